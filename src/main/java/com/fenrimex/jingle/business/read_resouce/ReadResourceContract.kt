/*
 * Defines the roles of the resource list screens. The model fetches pages of ReadResourceBean
 * wrapped in NetData, with or without a search key. The presenter turns them into pages, and the
 * view shows them.
 */
package com.fenrimex.jingle.business.read_resouce

import com.fenrimex.jingle.base.BaseView
import com.fenrimex.jingle.base.Presenter
import com.fenrimex.jingle.base.Releasable
import com.fenrimex.jingle.model.bean.ReadResourceBean
import com.fenrimex.jingle.net.NetData
import io.reactivex.Observable

interface ReadResourceContract {
    interface Model : Releasable {

        fun fetchResources(page: Int, pageSize: Int): Observable<NetData<ReadResourceBean>>
        fun fetchResources(key: String, page: Int, pageSize: Int): Observable<NetData<ReadResourceBean>>
    }

    /**
     * Declares only searchList, because loadList exists on the concrete ReadResourcePresenter
     * alone, and the activities call it through that class.
     */
    interface ReadResourcePresenter : Presenter {
        fun searchList(query: String, refresh: Boolean = false)
    }

    interface View : BaseView {
        fun showList(list: List<ReadResourceBean.Item>?, refresh: Boolean, isEnd: Boolean)
    }
}
