/*
 * Drives the password-recovery screen. The user asks for a verification code for a country code
 * and mobile number, then submits it, and VerifyCodePresenter validates the input, calls the
 * server and reports back to this screen. Those callbacks run the countdown on the send button
 * and, once the code is accepted, open SetPwdAct with the same number.
 */
package com.fenrimex.jingle.business.login

import android.content.Context
import android.content.Intent
import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BaseActivity
import com.fenrimex.jingle.business.verify.VerifyCodePresenter
import com.fenrimex.jingle.business.verify.VerifyContract
import kotlinx.android.synthetic.main.act_find_pwd.*

class FindPwdAct : BaseActivity<VerifyCodePresenter>(), VerifyContract.View {
    override fun initView() {
        tv_send_verify.setOnClickListener {
            // Passes type 2 to the request, while the login screen sends 5 for the same call.
            presenter?.sendVerifyCode(tv_country_code.text.toString(), et_mobile.text.trim().toString(), 2)
        }
        iv_back.setOnClickListener { onBackPressed() }
        iv_next.setOnClickListener {
            presenter?.submitVerifyCode(tv_country_code.text.toString(),
                    et_mobile.text.trim().toString(), et_verify.text.trim().toString())
        }
    }

    override fun initData() {
        setStatusBar()
    }

    override fun getLayoutId(): Int {
        return R.layout.act_find_pwd
    }

    override fun showCountdown(seconds: Int) {
        tv_send_verify.text = "${seconds}s"
    }

    override fun disableSendButton() {
        tv_send_verify.isEnabled = false
    }

    override fun enableSendButton() {
        tv_send_verify.isEnabled = true
        tv_send_verify.text = getString(R.string.login_verify_send)
    }

    override fun onVerifySuccess() {
        // Reads the fields again when the callback arrives, so SetPwdAct gets whatever the fields
        // hold at that moment.
        SetPwdAct.start(this, tv_country_code.text.toString(), et_mobile.text.trim().toString())
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, FindPwdAct::class.java))
        }
    }
}
