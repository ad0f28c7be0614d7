/*
 * Pages evaluations and the item through the model, checks and submits a new evaluation, and
 * deletes the item. Each request runs on an I/O thread and reports on the main thread. Only a
 * successful load advances page, so a second call made before the first succeeds asks for the same
 * page. Successful submits and deletes are also posted on RxBus with the readId.
 */
package com.fenrimex.jingle.business.read_detail

import android.app.Activity
import com.google.gson.JsonElement
import com.blankj.utilcode.util.KeyboardUtils
import com.hwangjr.rxbus.RxBus
import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BasePresenter
import com.fenrimex.jingle.base.BasePresenter.HideLoadingOnFinally
import com.fenrimex.jingle.base.BasePresenter.ShowLoadingOnSubscribe
import com.fenrimex.jingle.model.bean.ReadDetailBean
import com.fenrimex.jingle.net.NetCallback
import com.fenrimex.jingle.util.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ReadDetailPresenter(mView: ReadDetailContract.View, mModel: ReadDetailContract.Model)
    : BasePresenter<ReadDetailContract.View, ReadDetailContract.Model>(mView, mModel), ReadDetailContract.ReadDetailPresenter {

    /**
     * When non-null, isLastPage compares it with the number of items loaded so far; while null, it
     * falls back to comparing against the page size.
     */
    private var totalCount: Int? = null
    /**
     * Next page to request, 1-based. A refresh resets it, and each successful load increments it.
     */
    private var page = 1
    private var pageSize = 10

    /**
     * It is called before page++, so page is still the page just loaded. Example with totalCount
     * 25 and pageSize 10: on page 3, a result of 5 gives (3-1)*10+5 = 25, so this is the last
     * page. A null or empty result also counts as last.
     */
    private fun isLastPage(size: Int?): Boolean {
        if (size == null || size == 0) return true
        val curCount = totalCount
        if (curCount != null) {
            val total = (page - 1) * pageSize + size
            return total == curCount
        } else {
            // With no total known, a short page such as 7 of 10 ends paging, while a full page of
            // 10 assumes there are more.
            return size < pageSize
        }

    }

    fun loadEvaluations(uid: Int, readId: Int, refresh: Boolean) {
        if (refresh) {
            page = 1
        }
        model?.getReadDetail(uid, readId, page, pageSize)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.let {
                    // Only a refresh shows and hides the loading indicator; loading later pages
                    // shows none.
                    if (refresh) {
                        it.doOnSubscribe(ShowLoadingOnSubscribe(this, refresh))
                                .doFinally(HideLoadingOnFinally(this, refresh))
                    } else {
                        it
                    }
                }
                ?.subscribe(object : NetCallback<ReadDetailBean>() {
                    override fun onSuccess(response: ReadDetailBean?) {
                        response?.let {
                            view?.showEvaluations(it.list, refresh, isLastPage(it.list?.size))
                            view?.showDetail(it)
                            page++
                        }
                    }

                    // Errors only show a toast; page stays the same, so a retry asks for the same
                    // page.
                    override fun showErrorMessage(code: Int, errorMsg: String) {
                        ToastUtils.showToast(errorMsg)
                    }

                })
    }

    fun submitEvaluate(readId: Int, content: String, score: Int) {
        // A score of 0 or content shorter than 6 characters stops here, before any request or
        // keyboard change.
        if (score == 0) {
            view?.showMessage(R.string.error_read_evaluate_score)
            return
        }

        if (content.length < 6) {
            view?.showMessage(R.string.error_read_evaluate_content)
            return
        }
        (view as? Activity)?.let { KeyboardUtils.hideSoftInput(it) }

        model?.submitEvaluate(readId, content, score)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.doOnSubscribe(ShowLoadingOnSubscribe(this, true))
                ?.doFinally(HideLoadingOnFinally(this, true))
                ?.subscribe(object : NetCallback<JsonElement>() {
                    override fun onSuccess(result: JsonElement?) {
                        view?.showMessage(R.string.success_evaluate)
                        view?.onEvaluateSuccess()
                        RxBus.get().post("readEvaluate", readId)
                    }
                })

    }

    fun deleteRead(readId: Int) {
        model?.deleteRead(readId)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.doOnSubscribe(ShowLoadingOnSubscribe(this, true))
                ?.doFinally(HideLoadingOnFinally(this, true))
                ?.subscribe(object : NetCallback<JsonElement>() {
                    override fun onSuccess(result: JsonElement?) {
                        view?.showMessage(R.string.success_delete)
                        view?.onDeleteSuccess()
                        RxBus.get().post("readDelete", readId)
                    }
                })
    }
}
