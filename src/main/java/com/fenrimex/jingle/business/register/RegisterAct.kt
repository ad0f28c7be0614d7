/*
 * Collects a country, dialing code, mobile number and verification code for sign-up, then passes
 * them on to the second registration screen. Clicks go to a VerifyCodePresenter. Its results come
 * back through the VerifyContract.View overrides below, which drive the send button's countdown
 * and, on success, open RegisterPwdAct. The country and code pickers return through
 * onActivityResult with request codes 1 and 2. Both text watchers re-run one shared check, so the
 * next button follows the current input.
 */
package com.fenrimex.jingle.business.register

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BaseActivity
import com.fenrimex.jingle.business.countrycode.CountryCodeAct
import com.fenrimex.jingle.business.login.LoginAct
import com.fenrimex.jingle.business.verify.VerifyCodePresenter
import com.fenrimex.jingle.business.verify.VerifyContract
import com.fenrimex.jingle.util.InputValidator

class RegisterAct : BaseActivity<VerifyCodePresenter>(), VerifyContract.View {

    companion object {
        /**
         * Launches the screen with no extras, so every field starts as the layout defines it.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, RegisterAct::class.java))
        }
    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { onBackPressed() }
        // Request code 1 here and 2 below must match the branches in onActivityResult, which use
        // them to decide which label gets the picked value.
        findViewById<TextView>(R.id.tv_area_name).setOnClickListener {
            CountryCodeAct.startWithType(this, CountryCodeAct.TYPE_COUNTRY, 1)
        }
        findViewById<TextView>(R.id.tv_country_code).setOnClickListener {
            CountryCodeAct.start(this, 2)
        }
        findViewById<TextView>(R.id.tv_send_verify).setOnClickListener {
            // The country code label is sent as displayed, including the "+" that onActivityResult
            // adds after a pick. The number is trimmed so surrounding spaces never reach the
            // presenter. If presenter is null, the click does nothing.
            presenter?.sendVerifyCode(
                findViewById<TextView>(R.id.tv_country_code).text.toString(),
                findViewById<EditText>(R.id.et_mobile).text.trim().toString(),
                0
            )
        }
        findViewById<TextView>(R.id.tv_login).setOnClickListener {
            LoginAct.start(this)
        }
        findViewById<Button>(R.id.iv_next).setOnClickListener {
            // Sends the same code and number as the send action, plus the trimmed verification
            // code. A successful result arrives later through onVerifySuccess.
            presenter?.submitVerifyCode(
                findViewById<TextView>(R.id.tv_country_code).text.toString(),
                findViewById<EditText>(R.id.et_mobile).text.trim().toString(),
                findViewById<EditText>(R.id.et_verify).text.trim().toString()
            )
        }

        // Editing either field runs the same check against both values.
        findViewById<EditText>(R.id.et_mobile).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                s?.let { refreshNextButton() }
            }
        })

        findViewById<EditText>(R.id.et_verify).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                s?.let { refreshNextButton() }
            }
        })
    }

    override fun initData() {
        setStatusBar()
    }

    /**
     * Enables next only when the trimmed mobile passes InputValidator.isValidUsername and the
     * trimmed verification code is non-empty. For example, a code of three spaces trims to empty
     * and keeps the button disabled whatever the number is.
     */
    private fun refreshNextButton() {
        findViewById<Button>(R.id.iv_next).isEnabled = InputValidator.isValidUsername(
            findViewById<EditText>(R.id.et_mobile).text.trim().toString()
        ) && findViewById<EditText>(R.id.et_verify).text.trim().isNotEmpty()
    }

    override fun getLayoutId(): Int {
        return R.layout.act_register
    }

    override fun showCountdown(remainingSeconds: Int) {
        // Shows the seconds left with an "s" suffix, so 42 becomes "42s". enableSendButton later
        // restores the original label.
        findViewById<TextView>(R.id.tv_send_verify).text = "${remainingSeconds}s"
    }

    override fun disableSendButton() {
        findViewById<TextView>(R.id.tv_send_verify).isEnabled = false
    }

    override fun enableSendButton() {
        findViewById<TextView>(R.id.tv_send_verify).isEnabled = true
        findViewById<TextView>(R.id.tv_send_verify).text = getString(R.string.login_verify_send)
    }

    /**
     * Reads the fields again at success time, so any edits made after submitting are what
     * RegisterPwdAct receives.
     */
    override fun onVerifySuccess() {
        RegisterPwdAct.start(
            this,
            findViewById<TextView>(R.id.tv_country_code).text.toString(),
            findViewById<EditText>(R.id.et_mobile).text.trim().toString(),
            findViewById<TextView>(R.id.tv_area_name).text.toString()
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed pick leaves both labels untouched.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == 1 && data != null) {
            findViewById<TextView>(R.id.tv_area_name).text = data.getStringExtra("country")
        } else if (requestCode == 2 && data != null) {
            // Stores the code with a leading "+", so "86" becomes "+86". This displayed text is
            // what the send, submit and success paths later pass on.
            findViewById<TextView>(R.id.tv_country_code).text = "+" + data.getStringExtra("code")
        }
    }
}
