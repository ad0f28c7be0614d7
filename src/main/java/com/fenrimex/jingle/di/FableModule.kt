/*
 * Supplies FableAct as the unlock contract's view and GoodsModel as its model, returning each
 * argument unchanged.
 */
package com.fenrimex.jingle.di

import com.fenrimex.jingle.business.goods_fable.FableAct
import com.fenrimex.jingle.business.goodsunlock.UnlockContract
import com.fenrimex.jingle.model.GoodsModel

class FableModule {

    /**
     * FableAct implements UnlockContract.View.
     */
    fun provideView(act: FableAct): UnlockContract.View {
        return act
    }

    /**
     * This is the same mapping from GoodsModel to UnlockContract.Model that AnimationModule uses.
     */
    fun provideModel(model: GoodsModel): UnlockContract.Model {
        return model
    }

}
