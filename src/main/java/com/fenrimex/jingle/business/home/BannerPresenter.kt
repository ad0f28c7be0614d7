/*
 * Loads home banners through the model on an IO thread and delivers them to the view on the main
 * thread, showing a loading indicator while the request runs.
 */
package com.fenrimex.jingle.business.home

import com.fenrimex.jingle.base.BasePresenter
import com.fenrimex.jingle.base.BasePresenter.HideLoadingOnFinally
import com.fenrimex.jingle.base.BasePresenter.ShowLoadingOnSubscribe
import com.fenrimex.jingle.model.bean.BannerBean
import com.fenrimex.jingle.net.NetCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BannerPresenter(mView: HomeContract.View, mModel: HomeContract.Model) : BasePresenter<HomeContract.View, HomeContract.Model>(mView, mModel) {

    fun loadBanners() {
        // A null model skips the whole chain, so no loading is shown; doFinally hides the
        // indicator after success, error or disposal alike.
        mModel?.loadBanners()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.doOnSubscribe(ShowLoadingOnSubscribe(this, true))
            ?.doFinally(HideLoadingOnFinally(this, true))
            ?.subscribe(object : NetCallback<List<BannerBean>>() {

                override fun onSuccess(list: List<BannerBean>?) {
                    mView?.showBanners(list)
                }
            })
    }
}
