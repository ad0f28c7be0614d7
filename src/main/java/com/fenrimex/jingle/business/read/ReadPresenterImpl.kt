/*
 * Loads the reading list page by page and passes each page to the view. getReadList resets the
 * page counter on refresh, runs the request on an IO thread and delivers results on the main
 * thread, and shows loading only for refreshes. The page is advanced after each successful
 * response. isEndReached decides whether more pages remain, using the server's total when one is
 * given and otherwise a short page.
 */
package com.fenrimex.jingle.business.read

import com.fenrimex.jingle.base.BasePresenter
import com.fenrimex.jingle.base.BasePresenter.HideLoadingOnFinally
import com.fenrimex.jingle.base.BasePresenter.ShowLoadingOnSubscribe
import com.fenrimex.jingle.model.bean.ReadBean
import com.fenrimex.jingle.net.NetCallback
import com.fenrimex.jingle.util.ToastUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ReadPresenterImpl(mView: ReadContract.View, mModel: ReadContract.Model) : BasePresenter<ReadContract.View, ReadContract.Model>(mView, mModel), ReadContract.ReadPresenter {
    private var page: Int = 1
    private var pageSize = 10
    private var totalCount: Int? = null
    override fun getReadList(type: Int, isRefresh: Boolean, count: Int?) {
        if (isRefresh) {
            page = 1
        }
        // A non-null count replaces pageSize and stays in effect for later calls that pass none.
        pageSize = count ?: pageSize
        model?.loadRead(type, page, pageSize)?.also {
            it.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .run {
                        if (isRefresh) {
                            doOnSubscribe(ShowLoadingOnSubscribe(this@ReadPresenterImpl, isRefresh))
                                    .doFinally(HideLoadingOnFinally(this@ReadPresenterImpl, isRefresh))
                        } else {
                            this
                        }
                    }
                    .subscribe(object : NetCallback<ReadBean>() {
                        override fun onSuccess(t: ReadBean?) {
                            // A null body is ignored: the view is not updated and the page does
                            // not advance.
                            t ?: return
                            totalCount = t.total
                            with(t.list) {
                                view?.showReadList(this, isRefresh, isEndReached(this?.size))
                            }
                            // Incremented after showReadList, so during isEndReached page still
                            // holds the number of the page just loaded.
                            page++
                        }
                        override fun showErrorMessage(code: Int, errorMsg: String) {
                            ToastUtils.showToast(errorMsg)
                        }
                    })
        }
    }

    /**
     * Null or 0 items means the end. With a total, the end is reached when the items before this
     * page plus this page's count equal the total. Example: total 25, pageSize 10, page 3, count 5
     * gives 2*10+5 = 25, so true. Without a total, fewer than pageSize items means the end.
     */
    private fun isEndReached(count: Int?): Boolean {
        return when (count) {
            null,
            0 -> true
            else -> totalCount?.let { (page - 1) * pageSize + count == it } ?: (count < pageSize)
        }
    }
}
