/*
 * Fetches pages of resources, either the full list or those matching a search key, and hands each
 * page to the view. Both paths share page, pageSize and total. A refresh resets page to 1, and
 * each non-null response stores total and advances page. isLastPage uses these to tell the view
 * whether more pages remain. Only refreshes show and hide the loading indicator. A load-more that
 * fails or gets a null body is closed through endFailedLoadMore, so the next load-more retries the
 * same page.
 */
package com.fenrimex.jingle.business.read_resouce

import com.fenrimex.jingle.base.BasePresenter
import com.fenrimex.jingle.base.BasePresenter.HideLoadingOnFinally
import com.fenrimex.jingle.base.BasePresenter.ShowLoadingOnSubscribe
import com.fenrimex.jingle.business.read_resouce.ReadResourceContract.Model as ReadResourceModel
import com.fenrimex.jingle.business.read_resouce.ReadResourceContract.ReadResourcePresenter as ResourcePresenter
import com.fenrimex.jingle.business.read_resouce.ReadResourceContract.View as ReadResourceView
import com.fenrimex.jingle.model.bean.ReadResourceBean
import com.fenrimex.jingle.net.NetCallback
import com.fenrimex.jingle.util.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.schedulers.Schedulers.io

class ReadResourcePresenter(mView: ReadResourceView, mModel: ReadResourceModel) :
        BasePresenter<ReadResourceView, ReadResourceModel>(mView, mModel),
        ResourcePresenter {

    /**
     * Page to fetch next, counted from 1. It advances only after a non-null response, so a failure
     * leaves it on the page that failed.
     */
    private var page = 1
    private var pageSize = 10
    /**
     * Item count reported by the last response. It is null until one arrives or when the response
     * omits it, and then isLastPage compares against the page size instead.
     */
    private var total: Int? = null

    fun loadList(refresh: Boolean) {
        if (refresh) page = 1
        // The request runs on the io scheduler and its callbacks on the main thread, where the
        // view can be touched.
        model?.fetchResources(page, pageSize)?.subscribeOn(io())?.observeOn(mainThread())
                ?.let {
                    // A refresh gets the loading hooks attached, while a load-more keeps the bare
                    // stream, so the swipe spinner is not shown for it.
                    if (refresh) it.doOnSubscribe(ShowLoadingOnSubscribe(this@ReadResourcePresenter, refresh))
                            .doFinally(HideLoadingOnFinally(this@ReadResourcePresenter, refresh))
                    else return@let it
                }?.subscribe(object : NetCallback<ReadResourceBean>() {
                    override fun showErrorMessage(code: Int, errorMsg: String) {
                        ToastUtils.showToast(errorMsg)
                        endFailedLoadMore(refresh)
                    }

                    override fun onSuccess(t: ReadResourceBean?) {
                        // A null body leaves the page unchanged, and ends a load-more as a failure does.
                        t?.let {
                            total = it.total
                            // isLastPage runs before page++, so it sees the page just fetched.
                            // Its result is passed as isEnd.
                            view?.showList(it.list, refresh, isLastPage(it.list?.size))
                            page++
                        }
                        if (t == null) endFailedLoadMore(refresh)
                    }
                })
    }

    /**
     * Same flow as loadList, with the key passed to the model. Since page is shared, a search
     * refresh also resets the page that loadList would use next.
     */
    override fun searchList(query: String, refresh: Boolean) {
        if (refresh) page = 1
        model?.fetchResources(query, page, pageSize)?.subscribeOn(io())?.observeOn(mainThread())
                ?.let {
                    if (refresh) it.doOnSubscribe(ShowLoadingOnSubscribe(this@ReadResourcePresenter, refresh))
                            .doFinally(HideLoadingOnFinally(this@ReadResourcePresenter, refresh))
                    else return@let it
                }?.subscribe(object : NetCallback<ReadResourceBean>() {
                    override fun showErrorMessage(code: Int, errorMsg: String) {
                        ToastUtils.showToast(errorMsg)
                        endFailedLoadMore(refresh)
                    }

                    override fun onSuccess(t: ReadResourceBean?) {
                        t?.let {
                            total = it.total
                            view?.showList(it.list, refresh, isLastPage(it.list?.size))
                            page++
                        }
                        if (t == null) endFailedLoadMore(refresh)
                    }
                })
    }

    /**
     * A load-more that brought nothing ends its loading, so the next one asks for the same page
     * again. A refresh leaves the list as it is.
     */
    private fun endFailedLoadMore(refresh: Boolean) {
        // showList with a null list appends nothing and calls loadMoreComplete, so the adapter can
        // ask for the same page again.
        if (!refresh) view?.showList(null, false, false)
    }

    /**
     * With total known, the page is last when the items fetched so far reach it: total 25, page 3
     * and size 5 give 5 + 2 * 10 = 25, so true. Without total, a short page ends the list: size 7
     * < 10 is true, size 10 is false. A null or empty page is always last.
     */
    private fun isLastPage(size: Int?): Boolean {
        if (size == null || size == 0) return true
        return total?.let {
            size + (page - 1) * pageSize == it
        } ?: let {
            size < pageSize
        }
    }
}
