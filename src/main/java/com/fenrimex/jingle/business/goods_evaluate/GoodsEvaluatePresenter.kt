/*
 * Sends an evaluation for a goods item and fetches that item's evaluation list through the model.
 * Each request runs on the io scheduler, and its result is delivered on the Android main thread.
 * ShowLoadingOnSubscribe runs at subscribe time, and HideLoadingOnFinally runs when the stream
 * ends or is disposed. Each result reaches the view through NetCallback.onSuccess.
 */
package com.fenrimex.jingle.business.goods_evaluate

import com.google.gson.JsonElement
import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BasePresenter
import com.fenrimex.jingle.model.bean.GoodsEvaluateBean
import com.fenrimex.jingle.net.NetCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GoodsEvaluatePresenter(mView: GoodsEvaluateContract.View, mModel: GoodsEvaluateContract.Model) :
        BasePresenter<GoodsEvaluateContract.View, GoodsEvaluateContract.Model>(mView, mModel), GoodsEvaluateContract.Presenter {


    /**
     * Loading covers the request. On success the message is shown before the view is told. Error
     * handling is left to NetCallback.
     */
    fun submitEvaluate(goodsId: Int, content: String) {
        // With no model nothing is requested, and the loading hooks never run.
        model
                ?.submitEvaluate(goodsId, content)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.doOnSubscribe(ShowLoadingOnSubscribe(this, true))
                ?.doFinally(HideLoadingOnFinally(this, true))
                ?.subscribe(object : NetCallback<JsonElement?>() {
                    // Runs on the main thread because of observeOn, so the view may touch UI here.
                    override fun onSuccess(result: JsonElement?) {
                        // If the view is null, both calls are skipped.
                        view?.showMessage(R.string.success_evaluate)
                        view?.showSubmitSuccess()
                    }

                })
    }

    /**
     * Loading covers the request. The result, possibly null, goes to the view as is.
     */
    fun getEvaluateList(goodsId: Int) {
        // Same chain as submitEvaluate; only the request and the callback type differ.
        model
                ?.getEvaluateList(goodsId)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.doOnSubscribe(ShowLoadingOnSubscribe(this, true))
                ?.doFinally(HideLoadingOnFinally(this, true))
                ?.subscribe(object : NetCallback<List<GoodsEvaluateBean?>?>() {
                    override fun onSuccess(result: List<GoodsEvaluateBean?>?) {
                        view?.showEvaluateList(result)
                    }

                })
    }
}
