package com.fenrimex.jingle.di.module

import com.fenrimex.jingle.business.goods_fable.FableDetailAct
import com.fenrimex.jingle.business.goodsevaluate.EvaluateContract
import com.fenrimex.jingle.business.goodsunlock.UnlockContract
import com.fenrimex.jingle.business.link.LinkContract
import com.fenrimex.jingle.model.GoodsEvaluateModel
import com.fenrimex.jingle.model.GoodsModel
import com.fenrimex.jingle.model.LinkModel

/**
 * FableDetailAct serves three contracts, so it must implement all three view interfaces. Each cast
 * fails on its own with ClassCastException.
 */
class FableDetailModule{

    /**
     * This EvaluateContract is from goodsevaluate, not from business.evaluate.
     */
    fun asGoodsFableView(act: FableDetailAct): EvaluateContract.View2 {
        return act as EvaluateContract.View2
    }

    fun asGoodsFableModel(model: GoodsEvaluateModel): EvaluateContract.Model {
        return model as EvaluateContract.Model
    }

    fun asFableView(act: FableDetailAct): UnlockContract.View2 {
        return act as UnlockContract.View2
    }

    fun asFableModel(model: GoodsModel): UnlockContract.Model {
        return model as UnlockContract.Model
    }

    fun asFableExtraView(act: FableDetailAct): LinkContract.LinkView {
        return act as LinkContract.LinkView
    }

    fun asFableExtraModel(model: LinkModel): LinkContract.LinkModel {
        return model as LinkContract.LinkModel
    }

}
