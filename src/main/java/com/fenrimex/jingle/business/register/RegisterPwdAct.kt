/*
 * Final registration step: it takes the country code, mobile number and area name from the
 * launching intent, collects a password and an invite code, and asks a UserPresenter to register.
 * start and the register click share the intent extra keys, so the two must stay in sync. A text
 * watcher gates the register button on password validity, and onSubmitSuccess moves on to
 * GradeAct.
 */
package com.fenrimex.jingle.business.register

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BaseActivity
import com.fenrimex.jingle.business.grade.GradeAct
import com.fenrimex.jingle.business.login.LoginAct
import com.fenrimex.jingle.business.user.UserContract
import com.fenrimex.jingle.business.user.UserPresenter
import com.fenrimex.jingle.business.webview.WebViewAct
import com.fenrimex.jingle.util.InputValidator
import com.fenrimex.jingle.widget.EditTextPwd

class RegisterPwdAct : BaseActivity<UserPresenter>(), UserContract.View {

    companion object {
        /**
         * Packs the three values under the keys "countryCode", "mobile" and "areaName", which the
         * register click reads back unchanged. RegisterAct passes the country code with its "+"
         * prefix.
         */
        fun start(context: Context, countryCode: String, mobile: String, countryName: String) {
            Intent(context, RegisterPwdAct::class.java)
                .apply {
                    putExtra("countryCode", countryCode)
                    putExtra("mobile", mobile)
                    putExtra("areaName", countryName)
                }
                .run {
                    context.startActivity(this)
                }
        }
    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.tv_login).setOnClickListener { LoginAct.start(this) }

        findViewById<Button>(R.id.iv_register).setOnClickListener {
            // Combines the intent values with the trimmed password and invite code. Only the
            // password gates the button, so the invite code may still be empty when this runs.
            presenter?.register(
                intent.getStringExtra("countryCode"),
                intent.getStringExtra("mobile"),
                findViewById<EditTextPwd>(R.id.et_pwd).text?.trim().toString(),
                intent.getStringExtra("areaName"),
                findViewById<EditText>(R.id.et_invite_code).text.trim().toString()
            )
        }
        // Opens the registration agreement document in the in-app web view, titled with a string
        // resource.
        findViewById<TextView>(R.id.tv_agreement).setOnClickListener {
            WebViewAct.launch(
                this,
                "https://www.app.example/img/doc/%E8%B5%9B%E9%85%B7%E9%9B%85%E5%9C%A8%E7%BA%BF%E6%B3%A8%E5%86%8C%E5%8D%8F%E8%AE%AE.pdf",
                title = getString(R.string.register_agreement_title)
            )
        }
        // Swaps the iv_title image on focus changes: the closed-eye drawable while the password
        // field has focus, and the open-eye drawable once it loses focus.
        findViewById<EditTextPwd>(R.id.et_pwd).onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    findViewById<ImageView>(R.id.iv_title).setImageResource(R.drawable.login_eye_close)
                } else {
                    findViewById<ImageView>(R.id.iv_title).setImageResource(R.drawable.login_eye_open)
                }
            }
        // Re-checks the trimmed password after each edit. The register button is disabled whenever
        // InputValidator.isValidPassword rejects the current text.
        findViewById<EditTextPwd>(R.id.et_pwd).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                p0?.let {
                    findViewById<Button>(R.id.iv_register).isEnabled =
                        InputValidator.isValidPassword(
                            findViewById<EditTextPwd>(R.id.et_pwd).text?.trim().toString()
                        )
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })
    }

    override fun initData() {
        setStatusBar()
    }

    override fun getLayoutId(): Int {
        return R.layout.act_register_pwd
    }

    /**
     * Runs through UserContract.View after a successful submission and opens GradeAct; this screen
     * is not finished here.
     */
    override fun onSubmitSuccess() {
        GradeAct.start(this@RegisterPwdAct)
    }
}
