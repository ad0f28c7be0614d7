/*
 * loadLink fetches through the model on the IO scheduler and delivers the result on the main
 * thread, showing loading on subscribe and hiding it in doFinally, so it hides after success,
 * error or disposal. A null model, observable or payload skips the update silently.
 */
package com.fenrimex.jingle.business.link

import com.fenrimex.jingle.base.BasePresenter
import com.fenrimex.jingle.net.NetCallback

class LinkPresenterImpl(mView: LinkContract.View, mModel: LinkContract.Model) :
        BasePresenter<LinkContract.View, LinkContract.Model>(mView, mModel), LinkContract.LinkPresenter {


    fun loadLink(link: String) {
        model?.fetchLink(link)
                ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                ?.doOnSubscribe(BasePresenter.ShowLoadingOnSubscribe(this, true))
                ?.doFinally(BasePresenter.HideLoadingOnFinally(this, true))
                ?.subscribe(object : NetCallback<String>() {
                    override fun onSuccess(s: String?) {
                        s?.let { view?.showLink(link, it) }
                    }
                })
    }

}
