/*
 * Exposes FableEvaluateAct and GoodsEvaluateModel through the goods-evaluate contract. Each
 * provider returns its argument unchanged as the interface type, so code that needs the contract
 * gets this activity and model without naming their classes.
 */
package com.fenrimex.jingle.di

import com.fenrimex.jingle.business.goods_fable.FableEvaluateAct
import com.fenrimex.jingle.business.goods_evaluate.GoodsEvaluateContract
import com.fenrimex.jingle.model.GoodsEvaluateModel

/**
 * 测评
 *
 */
class FableEvaluateModule {

    /**
     * FableEvaluateAct and GoodsEvaluateModel implement
     * these GoodsEvaluateContract types.
     */
    fun provideView(act: FableEvaluateAct): GoodsEvaluateContract.View {
        return act
    }

    fun provideModel(model: GoodsEvaluateModel): GoodsEvaluateContract.Model {
        return model
    }

}
