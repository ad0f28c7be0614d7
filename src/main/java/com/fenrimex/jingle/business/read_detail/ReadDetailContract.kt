/*
 * Declares the roles on the reading detail screen. The view renders paged evaluations and the
 * item, the releasable model returns network observables wrapped in NetData, and the presenter
 * interface is an empty marker.
 */
package com.fenrimex.jingle.business.read_detail

import com.google.gson.JsonElement
import com.fenrimex.jingle.base.BaseView
import com.fenrimex.jingle.base.Presenter
import com.fenrimex.jingle.base.Releasable
import com.fenrimex.jingle.model.bean.ReadDetailBean
import com.fenrimex.jingle.model.bean.ReadResourceBean
import com.fenrimex.jingle.net.NetData
import io.reactivex.Observable

interface ReadDetailContract {

    interface View : BaseView {
        /**
         * refresh is true when page 1 was reloaded; isLastPage tells the view whether to stop
         * asking for more pages.
         */
        fun showEvaluations(evaluations: List<ReadDetailBean.Evaluation>?, refresh: Boolean, isLastPage: Boolean)
        fun showDetail(item: ReadResourceBean.Item)

        fun onEvaluateSuccess()
        fun onDeleteSuccess()
    }

    interface Model : Releasable {
        /**
         * page is 1-based and advanced by the caller after each successful load.
         */
        fun getReadDetail(uid: Int, readId: Int, page: Int, pageSize: Int): Observable<NetData<ReadDetailBean>>

        fun submitEvaluate(readId: Int, content: String, score: Int): Observable<NetData<JsonElement>>

        fun deleteRead(readId: Int): Observable<NetData<JsonElement>>
    }

    interface ReadDetailPresenter : Presenter {

    }
}
