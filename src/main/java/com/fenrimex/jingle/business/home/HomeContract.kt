/*
 * Pairs the home banner source with its view: the Model emits an Observable of wrapped banner
 * lists, and the View receives the possibly null list to show.
 */
package com.fenrimex.jingle.business.home

import com.fenrimex.jingle.base.BaseView
import com.fenrimex.jingle.base.Releasable
import com.fenrimex.jingle.model.bean.BannerBean
import com.fenrimex.jingle.net.NetData
import io.reactivex.Observable

/**
 * 首页
 */

class HomeContract {
    //加载首页banners
    interface Model : Releasable {
        fun loadBanners(): Observable<NetData<List<BannerBean>>>

    }

    interface View : BaseView {
        fun showBanners(banners: List<BannerBean>?)
    }
}
