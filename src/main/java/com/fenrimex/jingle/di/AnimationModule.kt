/*
 * Supplies the unlock contract's view and model by returning the given AnimationAct and GoodsModel
 * unchanged, typed as their contract interfaces. No new instance is created here.
 */
package com.fenrimex.jingle.di

import com.fenrimex.jingle.business.goods_animation.AnimationAct
import com.fenrimex.jingle.business.goodsunlock.UnlockContract
import com.fenrimex.jingle.model.GoodsModel

/**
 * 视频
 *
 */
class AnimationModule {

    /**
     * AnimationAct and GoodsModel implement
     * these UnlockContract types.
     */
    fun provideView(act: AnimationAct): UnlockContract.View {
        return act
    }

    fun provideModel(model: GoodsModel): UnlockContract.Model {
        return model
    }

}
