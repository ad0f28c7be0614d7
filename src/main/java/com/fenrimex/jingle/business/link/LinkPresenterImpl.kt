package com.fenrimex.jingle.business.link

import com.fenrimex.jingle.base.BasePresenter
import com.fenrimex.jingle.net.NetCallback

class LinkPresenterImpl(mView: LinkContract.View, mModel: LinkContract.Model) :
        BasePresenter<LinkContract.View, LinkContract.Model>(mView, mModel), LinkContract.LinkPresenter {


    fun loadLink(link: String) {
        // Nothing is requested when model is null.
        model?.fetchLink(link)
                ?.b(io.a.j.a.b())
                ?.a(io.a.a.b.a.a())
                ?.a(BasePresenter.ShowLoadingOnSubscribe(this, true))
                ?.a(BasePresenter.HideLoadingOnFinally(this, true))
                ?.a(object : NetCallback<String>() {
                    override fun onSuccess(s: String?) {
                        // A null payload is dropped, so the view is updated only when the response
                        // carries content.
                        s?.let { view?.showLink(link, it) }
                    }
                })
    }

}
