/*
 * Loads news through the model on an IO thread and passes the item list to the view on the main
 * thread, with a loading indicator around the request.
 */
package com.fenrimex.jingle.business.news

import com.fenrimex.jingle.base.BasePresenter
import com.fenrimex.jingle.base.BasePresenter.HideLoadingOnFinally
import com.fenrimex.jingle.base.BasePresenter.ShowLoadingOnSubscribe
import com.fenrimex.jingle.model.bean.NewsBean
import com.fenrimex.jingle.net.NetCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NewsPresenter(view: NewsContract.View, model: NewsContract.Model) :
    BasePresenter<NewsContract.View, NewsContract.Model>(view, model), NewsContract.NewsPresenterContract {

    fun loadNews() {
        // A null model skips the request and the loading indicator entirely.
        mModel?.getNews()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.doOnSubscribe(ShowLoadingOnSubscribe(this, true))
            ?.doFinally(HideLoadingOnFinally(this, true))
            ?.subscribe(object : NetCallback<NewsBean>() {

                override fun onSuccess(bean: NewsBean?) {
                    // A null bean still calls the view, passing a null list rather than skipping
                    // the update.
                    mView?.showNews(bean?.list)
                }
            })
    }
}
