/*
 * Runs the login screen, which switches between password login and verification-code login. The
 * login button stays enabled only while the fields for the current mode pass the InputValidator
 * checks. Login goes through UserPresenter, and success opens MainAct. Code sending goes through
 * verifyPresenter, whose callbacks drive the countdown on the send button. The country code is
 * picked in CountryCodeAct and comes back through onActivityResult. loginType is the shared state:
 * toggleLoginType changes it, and both the button check and the login request read it.
 */
package com.fenrimex.jingle.business.login

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BaseActivity
import com.fenrimex.jingle.business.countrycode.CountryCodeAct
import com.fenrimex.jingle.business.main.MainAct
import com.fenrimex.jingle.business.register.RegisterAct
import com.fenrimex.jingle.business.user.UserContract
import com.fenrimex.jingle.business.user.UserPresenter
import com.fenrimex.jingle.business.verify.VerifyCodePresenter
import com.fenrimex.jingle.business.verify.VerifyContract
import com.fenrimex.jingle.util.InputValidator
import kotlinx.android.synthetic.main.act_login.*

class LoginAct : BaseActivity<UserPresenter>(), VerifyContract.View, UserContract.View {
    // Login mode, where 0 means password and 2 means verification code. toggleLoginType switches
    // only between these two values, and the login call passes it on unchanged.
    private var loginType = 0

    @JvmField
    var verifyPresenter: VerifyCodePresenter? = null

    override fun initView() {
        iv_close.setOnClickListener {
            onBackPressed()
        }
        tv_country_code.setOnClickListener {
            // Request code 0 is the value onActivityResult matches to read the chosen country
            // code.
            CountryCodeAct.start(this, 0)
        }
        tv_change_type.setOnClickListener {
            toggleLoginType()
        }
        tv_send_verify.setOnClickListener {
            // Because of the safe call, nothing is sent while verifyPresenter is null.
            verifyPresenter?.sendVerifyCode(tv_country_code.text.toString(), et_mobile.text.trim().toString(), 5)
        }
        iv_login.setOnClickListener {
            // Both the password and the code are read and sent whatever the mode, and loginType
            // goes along with them.
            val countryCode = tv_country_code.text.toString()
            val mobile = et_mobile.text.trim().toString()
            val pwd = et_pwd.text?.trim().toString()
            val verify = et_verify.text.trim().toString()
            presenter?.login(countryCode, mobile, pwd, verify, loginType)
        }
        tv_register.setOnClickListener {
            RegisterAct.start(this)
        }
        tv_forget.setOnClickListener {
            FindPwdAct.start(this)
        }
        // Swaps the iv_title image on focus: the closed-eye picture while the password field has
        // focus, the open-eye one otherwise.
        et_pwd.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                iv_title.setImageResource(R.drawable.login_eye_close)
            } else {
                iv_title.setImageResource(R.drawable.login_eye_open)
            }
        }
        // Each of the three watchers re-checks the login button after every edit, so the button
        // follows the fields as the user types.
        et_mobile.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let { updateLoginButtonState() }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        et_pwd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let { updateLoginButtonState() }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        et_verify.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let { updateLoginButtonState() }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    override fun initData() {
        setStatusBar()
    }

    override fun getLayoutId(): Int {
        return R.layout.act_login
    }

    private fun updateLoginButtonState() {
        var enable: Boolean
        // Example: in mode 0, a valid mobile with a password that InputValidator rejects leaves
        // the button disabled. After a switch to code mode, the same mobile plus any non-blank
        // code enables it, and the password is ignored.
        if (loginType == 0) {
            enable = InputValidator.isValidUsername(et_mobile.text.trim().toString()) &&
                    InputValidator.isValidPassword(et_pwd.text?.trim().toString())
        } else {
            enable = InputValidator.isValidUsername(et_mobile.text.trim().toString()) &&
                    et_verify.text.trim().isNotEmpty()
        }
        iv_login.isEnabled = enable
    }

    private fun toggleLoginType() {
        if (loginType == 0) {
            //切换到验证码登录
            et_pwd.visibility = View.GONE
            et_verify.visibility = View.VISIBLE
            tv_send_verify.visibility = View.VISIBLE
            tv_change_type.text = getString(R.string.login_type_pwd)
            loginType = 2
        } else {
            et_pwd.visibility = View.VISIBLE
            et_verify.visibility = View.GONE
            tv_send_verify.visibility = View.GONE
            tv_change_type.text = getString(R.string.login_type_verify)
            loginType = 0
        }
        // Re-checks at once, because switching mode changes which fields count even though none
        // was edited.
        updateLoginButtonState()
    }

    override fun onSubmitSuccess() {
        MainAct.start(this)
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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores a return without data. A result whose "code" extra is "44" shows as "+44".
        if (requestCode == 0 && data != null) {
            tv_country_code.text = "+${data.getStringExtra("code")}"
        }
    }

    override fun onVerifySuccess() {
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, LoginAct::class.java))
        }
    }
}
