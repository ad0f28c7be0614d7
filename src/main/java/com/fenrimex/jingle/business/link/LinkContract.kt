package com.fenrimex.jingle.business.link

import com.fenrimex.jingle.base.BaseView
import com.fenrimex.jingle.base.Presenter
import com.fenrimex.jingle.base.Releasable
import com.fenrimex.jingle.net.NetData
import io.a.m

interface LinkContract {

    interface View : BaseView {
        fun showLink(link: String, content: String)
    }

    interface Model : Releasable {
        /**
         * Receives the requested link together with the content fetched for it.
         */
        fun fetchLink(link: String?): m<NetData<String>>
    }

    interface LinkPresenter : Presenter
}
