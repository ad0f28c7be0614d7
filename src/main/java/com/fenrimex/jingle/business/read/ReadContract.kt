/*
 * Defines the reading-list screen contract: the view shows pages of items, the presenter requests
 * a page by type and refresh flag with an optional page size, and the model returns the paged
 * network response.
 */
package com.fenrimex.jingle.business.read

import com.fenrimex.jingle.base.BaseView
import com.fenrimex.jingle.base.Presenter
import com.fenrimex.jingle.base.Releasable
import com.fenrimex.jingle.model.bean.ReadBean
import com.fenrimex.jingle.net.NetData

import io.reactivex.Observable

interface ReadContract {
    interface View: BaseView {
        fun showReadList(list: List<ReadBean.Item>?, isRefresh: Boolean, loadEnd: Boolean)
    }
    interface ReadPresenter: Presenter {
        /**
         * 获取朗读列表
         * @param type 朗读类型
         * @param refresh 是否刷新
         */
        fun getReadList(type: Int, refresh: Boolean, count: Int? = null)
    }
    interface Model: Releasable {
        /**
         * pageNum counts from 1 and pageSize is the number of items per page, as sent by
         * ReadPresenterImpl.
         */
        fun loadRead(type: Int, pageNum: Int, pageSize: Int): Observable<NetData<ReadBean>>
    }
}
