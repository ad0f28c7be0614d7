/*
 * Drives the booking screen's two network calls. Each call subscribes on the io scheduler and
 * delivers results on the main thread. Loading is shown when the call starts and hidden in
 * doFinally, so it is hidden after success, error or disposal alike. A null model skips the call
 * silently.
 */
package com.fenrimex.jingle.view.subscribe

import android.text.TextUtils
import com.google.gson.JsonElement
import com.hwangjr.rxbus.RxBus
import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BasePresenter
import com.fenrimex.jingle.base.BasePresenter.HideLoadingOnFinally
import com.fenrimex.jingle.base.BasePresenter.ShowLoadingOnSubscribe
import com.fenrimex.jingle.model.bean.SubscribeTimeBean
import com.fenrimex.jingle.net.NetCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SubscribePresenterImpl(view: SubscribeContract.View, model: SubscribeContract.Model) : BasePresenter<SubscribeContract.View, SubscribeContract.Model>(view, model), SubscribeContract.SubscribePresenter {
    fun loadTimes(date: String, type: Int, topicId: Int) {
        model?.getTimes(date, type, topicId)?.also {
            it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(ShowLoadingOnSubscribe(this, true))
                .doFinally(HideLoadingOnFinally(this, true))
                .subscribe(object : NetCallback<List<SubscribeTimeBean>>() {
                    override fun onSuccess(o: List<SubscribeTimeBean>?) {
                        // A null payload is shown as an empty list, which clears the slot grid
                        // rather than keeping the previous date's slots.
                        view?.showTimes(o ?: emptyList())
                    }
                })
        }
    }

    fun subscribe(date: String, time: String, type: Int, topicId: Int) {
        // This check repeats the activity's submit check, so an empty slot never reaches the
        // model.
        if (TextUtils.isEmpty(time)) {
            view?.showMessage(R.string.error_subscribe_empty)
            return
        }
        model?.subscribe("$date $time", type, topicId)?.also {
            it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(ShowLoadingOnSubscribe(this, true))
                .doFinally(HideLoadingOnFinally(this, true))
                .subscribe(object : NetCallback<JsonElement>() {
                    override fun onSuccess(o: JsonElement?) {
                        view?.showMessage(R.string.success_subscribe)
                        // Only type 2 updates the model's type on success; other types leave it
                        // unchanged.
                        when (type) {
                            2 -> model?.setType(2)
                            else -> {}
                        }
                        view?.close()
                        // After closing, this posts the type under the "subscribe_success" tag to
                        // whatever RxBus subscribers listen for it.
                        RxBus.get().post("subscribe_success", type)
                    }
                })
        }
    }

}
