/*
 * Defines the news screen's contract: the model returns wrapped news data as an observable, and
 * the view receives its item list, which may be null.
 */
package com.fenrimex.jingle.business.news

import com.fenrimex.jingle.base.BaseView
import com.fenrimex.jingle.base.Presenter
import com.fenrimex.jingle.base.Releasable
import com.fenrimex.jingle.model.bean.NewsBean
import com.fenrimex.jingle.net.NetData
import io.reactivex.Observable

interface NewsContract {

    interface View : BaseView {

        fun showNews(list: List<NewsBean.Item>?)

    }

    interface NewsPresenterContract : Presenter

    interface Model : Releasable {

        fun getNews(): Observable<NetData<NewsBean>>?
    }
}
