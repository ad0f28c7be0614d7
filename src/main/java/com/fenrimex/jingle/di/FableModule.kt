package com.fenrimex.jingle.di

import com.fenrimex.jingle.business.goods_fable.FableAct
import com.fenrimex.jingle.business.goodsunlock.UnlockContract
import com.fenrimex.jingle.model.GoodsModel

class FableModule {

    /**
     * FableAct must implement UnlockContract.View2, or this cast throws ClassCastException.
     */
    fun provideView(act: FableAct): UnlockContract.View {
        return act as UnlockContract.View
    }

    fun provideModel(model: GoodsModel): UnlockContract.Model {
        return model as UnlockContract.Model
    }

}
