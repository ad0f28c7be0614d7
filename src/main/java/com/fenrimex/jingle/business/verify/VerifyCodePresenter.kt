/*
 * Handles verification codes for a screen. It checks the country code and mobile number, asks the
 * model to send or check a code, and reports back through the view. Requests run on the io
 * scheduler and deliver results on the main thread, with a loading indicator shown on subscribe
 * and hidden when the stream ends. A successful send starts a 60-second countdown that keeps the
 * view's send button disabled until it completes.
 */
package com.fenrimex.jingle.business.verify

import android.text.TextUtils
import com.google.gson.JsonElement
import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BasePresenter
import com.fenrimex.jingle.base.BasePresenter.HideLoadingOnFinally
import com.fenrimex.jingle.base.BasePresenter.ShowLoadingOnSubscribe
import com.fenrimex.jingle.net.NetCallback
import com.fenrimex.jingle.util.DebugLog
import com.fenrimex.jingle.util.InputValidator
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class VerifyCodePresenter(view: VerifyContract.View, model: VerifyContract.Model) : BasePresenter<VerifyContract.View, VerifyContract.Model>(view, model), VerifyContract.Presenter {
    fun sendVerifyCode(countryCode: String, mobile: String, type: Int) {
        if (!validateMobile(countryCode, mobile)) {
            return
        }
        // If model is null or returns no Observable, the safe-call chain stops, and nothing is
        // requested or shown.
        model?.requestVerifyCode(countryCode, mobile, type)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.doOnSubscribe(ShowLoadingOnSubscribe(this, true))
                ?.doFinally(HideLoadingOnFinally(this, true))
                ?.subscribe(object : NetCallback<JsonElement>() {
                    override fun onSuccess(t: JsonElement?) {
                        view?.showMessage(R.string.success_send_verify)
                        startCountdown()
                    }
                })
    }

    fun submitVerifyCode(countryCode: String, mobile: String, verifyCode: String) {
        if (!validateVerify(countryCode, mobile, verifyCode)) {
            return
        }
        model?.checkVerifyCode(countryCode, mobile, verifyCode)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.doOnSubscribe(ShowLoadingOnSubscribe(this, true))
                ?.doFinally(HideLoadingOnFinally(this, true))
                ?.subscribe(object : NetCallback<JsonElement>() {
                    override fun onSuccess(t: JsonElement?) {
                        view?.onVerifySuccess()
                    }
                })
    }

    /**
     * Checks in order for an empty country code, an empty mobile, then the mobile format, and
     * shows only the message for the first failure.
     */
    private fun validateMobile(countryCode: String, mobile: String): Boolean {
        if (TextUtils.isEmpty(countryCode)) {
            view?.showMessage(R.string.error_countrycode_empty)
        } else if (TextUtils.isEmpty(mobile)) {
            view?.showMessage(R.string.error_mobile_empty)
        } else if (!InputValidator.isValidUsername(mobile)) {
            view?.showMessage(R.string.error_mobile_format)
        } else {
            return true
        }
        return false
    }

    private fun validateVerify(countryCode: String, mobile: String, verifyCode: String): Boolean {
        // validateMobile already shows its own message, so a failure here only falls through to
        // return false.
        if (!validateMobile(countryCode, mobile)) {
        } else if (TextUtils.isEmpty(verifyCode)) {
            view?.showMessage(R.string.error_verify_empty)
        } else {
            return true
        }
        return false
    }

    private fun startCountdown() {
        val time = 60

        // Ticks start at once and come every second. take(61) gives t = 0..60, so the view shows
        // 60s down to 0s, and then onComplete re-enables the button and restores its text.
        Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS)
                .take(time + 1L)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view?.bindLifecycle())
                .doOnSubscribe { view?.disableSendButton() }
                .subscribe(object : Observer<Long> {
                    override fun onComplete() {
                        view?.enableSendButton()
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: Long) {
                        DebugLog.debug("VerifyCodePresenter", t.toString())
                        view?.showCountdown(time - t.toInt())
                    }

                    override fun onError(e: Throwable) {
                    }

                })
    }
}
