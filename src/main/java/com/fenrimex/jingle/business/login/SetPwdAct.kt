/*
 * Screen for setting a new password for a given country code and mobile number. Starter.start puts
 * both values into the intent extras. Tapping complete sends them, with the two trimmed password
 * entries, to the presenter's updatePassword. Success then opens MainAct.
 */
package com.fenrimex.jingle.business.login

import android.content.Context
import android.content.Intent
import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BaseActivity
import com.fenrimex.jingle.business.main.MainAct
import com.fenrimex.jingle.business.user.UserContract
import com.fenrimex.jingle.business.user.UserPresenter
import kotlinx.android.synthetic.main.act_set_pwd.*

class SetPwdAct : BaseActivity<UserPresenter>(), UserContract.View {

    override fun getLayoutId() = R.layout.act_set_pwd

    override fun initView() {
        iv_back.setOnClickListener { onBackPressed() }
        iv_complete.setOnClickListener {
                // Both entries are trimmed, so surrounding spaces never become part of the
                // password. The extras are null if the screen was opened without Starter.start,
                // and nothing happens when presenter is null.
                presenter?.updatePassword(
                    intent.getStringExtra("countryCode"),
                    intent.getStringExtra("mobile"),
                    et_pwd_new.text.toString().trim(),
                    et_pwd_confirm.text.toString().trim())
        }
    }

    override fun initData() {
        setStatusBar()
    }

    override fun onSubmitSuccess() {
        MainAct.start(this)
    }

    companion object Starter {
        fun start(context: Context, countryCode: String, mobile: String) {
            // The extra keys must match the ones read in initView.
            context.startActivity(Intent(context, SetPwdAct::class.java)
                .putExtra("countryCode", countryCode)
                .putExtra("mobile", mobile))
        }
    }
}
