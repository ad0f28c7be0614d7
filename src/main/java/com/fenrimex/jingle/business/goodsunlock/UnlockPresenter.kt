/*
 * Loads pages of goods for a category and unlocks single items, and hands the results to the view
 * on the main thread. getList keeps the page counter and page size between calls. A refresh
 * restarts at page 1 with a loading indicator, while a load-more continues from the stored page
 * without one. unlock shows loading, then notifies the view and broadcasts the id on RxBus.
 */
package com.fenrimex.jingle.business.goodsunlock

import com.google.gson.JsonElement
import com.hwangjr.rxbus.RxBus
import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BasePresenter
import com.fenrimex.jingle.model.bean.GoodsBean
import com.fenrimex.jingle.net.NetCallback
import com.fenrimex.jingle.util.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UnlockPresenter(mView: UnlockContract.View, mModel: UnlockContract.Model) :
        BasePresenter<UnlockContract.View, UnlockContract.Model>(mView, mModel), UnlockContract.Presenter {

    /**
     * Total count reported by the last successful page; when set, it decides the end of the list
     * in isEndOfList.
     */
    private var total: Int? = null
    private var page = 1
    private var pageSize = 10

    override fun getList(categoryType: Int, isRefresh: Boolean, pageSize: Int?) {
        page = if (isRefresh) 1 else page

        // A size that is passed in stays in effect for later calls, including load-more calls that
        // pass none.
        if (pageSize != null) this.pageSize = pageSize

        model
                ?.getGoodsList(categoryType, page, this.pageSize)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.let {
                    if (isRefresh) it.doOnSubscribe(ShowLoadingOnSubscribe(this, true))
                            .doFinally(HideLoadingOnFinally(this, true))
                    else it
                }
                ?.subscribe(object : NetCallback<GoodsBean?>() {
                    override fun onSuccess(result: GoodsBean?) {
                        if (result == null) return
                        total = result?.total
                        view?.showGoodsList(result?.list, isRefresh, isEndOfList(result?.list?.size), categoryType)
                        // Advanced after the view call, so isEndOfList sees the page that was just
                        // loaded; errors and null results leave it unchanged, so the next load
                        // asks for the same page again.
                        page++
                    }

                    override fun showErrorMessage(code: Int, errorMsg: String) {
                        view?.showError()
                        ToastUtils.showToast(errorMsg)
                    }
                })
    }

    private fun isEndOfList(count: Int?): Boolean {
        if (count == null || count == 0) return true

        // With a total of 25, page size 10 and a third page that returns 5 items: 5 + 2*10 = 25,
        // so the end is reached. Without a total, a page shorter than pageSize marks the end.
        return if (total != null) count + (page - 1) * pageSize == total else count < pageSize
    }

    fun unlock(id: Int) {
        model
                ?.unlockGoods(id)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.doOnSubscribe(ShowLoadingOnSubscribe(this, true))
                ?.doFinally(HideLoadingOnFinally(this, true))
                ?.subscribe(object : NetCallback<JsonElement?>() {
                    override fun onSuccess(result: JsonElement?) {
                        view?.showMessage(R.string.success_unlock)
                        view?.onUnlockSuccess(id)
                        // Posts the unlocked id under the "unlock_success" tag to any RxBus
                        // subscriber of that tag.
                        RxBus.get().post("unlock_success", id)
                    }

                })
    }
}
