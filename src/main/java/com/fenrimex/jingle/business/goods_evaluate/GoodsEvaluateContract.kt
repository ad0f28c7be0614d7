/*
 * Declares the MVP roles for goods reviews: the model loads the review list and submits new review
 * text for a goods id, and the view shows the list or a submit confirmation. The presenter adds
 * nothing beyond the base presenter.
 */
package com.fenrimex.jingle.business.goods_evaluate

import com.google.gson.JsonElement
import com.fenrimex.jingle.base.BaseView
import com.fenrimex.jingle.base.Releasable
import com.fenrimex.jingle.model.bean.GoodsEvaluateBean
import com.fenrimex.jingle.net.NetData
import io.reactivex.Observable

interface GoodsEvaluateContract {

    interface View: BaseView {
        fun showEvaluateList(list: List<GoodsEvaluateBean?>?)

        fun showSubmitSuccess()
    }

    interface Presenter: com.fenrimex.jingle.base.Presenter {

    }

    interface Model: Releasable {
        fun submitEvaluate(goodsId: Int, content: String): Observable<NetData<JsonElement>>
        fun getEvaluateList(goodsId: Int): Observable<NetData<List<GoodsEvaluateBean?>?>>
    }
}
