/*
 * Declares the verification-code contract. The model supplies send and check requests as nullable
 * Observables of NetData, and the view exposes the countdown, send-button and success callbacks
 * that VerifyCodePresenter calls.
 */
package com.fenrimex.jingle.business.verify

import com.google.gson.JsonElement
import com.fenrimex.jingle.base.BaseView
import com.fenrimex.jingle.base.Releasable
import com.fenrimex.jingle.net.NetData
import io.reactivex.Observable

interface VerifyContract {

    interface Model : Releasable {
        //发送验证码
        fun requestVerifyCode(countryCode: String, mobile: String, type: Int): Observable<NetData<JsonElement>>?

        //提交验证码
        fun checkVerifyCode(countryCode: String, mobile: String, verifyCode: String): Observable<NetData<JsonElement>>?
    }

    interface View : BaseView {
        fun showCountdown(seconds: Int)

        fun disableSendButton()

        fun enableSendButton()

        fun onVerifySuccess()
    }

    interface Presenter : com.fenrimex.jingle.base.Presenter
}
