package com.fenrimex.jingle.di

import com.fenrimex.jingle.business.goods_fable.FableEvaluateAct
import com.fenrimex.jingle.business.goodsevaluate.EvaluateContract
import com.fenrimex.jingle.model.GoodsEvaluateModel

/**
 * 测评
 *
 */
class FableEvaluateModule {

    /**
     * Both casts throw ClassCastException unless FableEvaluateAct and GoodsEvaluateModel implement
     * these EvaluateContract types.
     */
    fun provideView(act: FableEvaluateAct): EvaluateContract.View2 {
        return act as EvaluateContract.View2
    }

    fun provideModel(model: GoodsEvaluateModel): EvaluateContract.Model {
        return model as EvaluateContract.Model
    }

}
