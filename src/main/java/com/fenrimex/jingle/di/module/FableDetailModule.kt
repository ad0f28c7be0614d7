/*
 * Lets FableDetailAct act as the view for GoodsEvaluateContract, UnlockContract and LinkContract,
 * and casts GoodsEvaluateModel, GoodsModel and LinkModel to the matching Model types. Each method
 * returns its argument unchanged, typed only as the interface, so one activity object serves all
 * three views.
 */
package com.fenrimex.jingle.di.module

import com.fenrimex.jingle.business.goods_fable.FableDetailAct
import com.fenrimex.jingle.business.goods_evaluate.GoodsEvaluateContract
import com.fenrimex.jingle.business.goodsunlock.UnlockContract
import com.fenrimex.jingle.business.link.LinkContract
import com.fenrimex.jingle.model.GoodsEvaluateModel
import com.fenrimex.jingle.model.GoodsModel
import com.fenrimex.jingle.model.LinkModel

class FableDetailModule{

    /**
     * Throws ClassCastException unless FableDetailAct implements this interface. The other five
     * casts behave the same way with their own types.
     */
    fun asGoodsFableView(act: FableDetailAct): GoodsEvaluateContract.View {
        return act as GoodsEvaluateContract.View
    }

    fun asGoodsFableModel(model: GoodsEvaluateModel): GoodsEvaluateContract.Model {
        return model as GoodsEvaluateContract.Model
    }

    fun asFableView(act: FableDetailAct): UnlockContract.View {
        return act as UnlockContract.View
    }

    fun asFableModel(model: GoodsModel): UnlockContract.Model {
        return model as UnlockContract.Model
    }

    fun asFableExtraView(act: FableDetailAct): LinkContract.View {
        return act as LinkContract.View
    }

    fun asFableExtraModel(model: LinkModel): LinkContract.Model {
        return model as LinkContract.Model
    }

}
