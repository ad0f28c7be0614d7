/*
 * Screen with a feedback text box and a character counter; the back icon and the submit button
 * both only close the screen, and nothing typed is sent anywhere in this code.
 */
package com.fenrimex.jingle.business.mine.help

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BaseActivity
import com.fenrimex.jingle.base.Presenter
import kotlinx.android.synthetic.main.act_mine_help.*

class HelpAct : BaseActivity<Presenter>() {

    // The base Presenter type is only a placeholder here, since this screen needs no presenter
    // injected.
    override fun needsInjection() = false

    override fun getLayoutId() = R.layout.act_mine_help

    override fun initView() {
        iv_back.setOnClickListener { finish() }
        tv_submit.setOnClickListener { finish() }

        et_feedback.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // Recomputed after every edit, so typing 12 characters shows 12/240.
                    tv_num.text = "${s.length}/240"
                }
            }

        })
    }

    override fun initData() {
    }

    companion object {

        /**
         * Opens this screen from the given Context; no extras are passed.
         */
        fun start(context: Context) {
            val intent = Intent(context, HelpAct::class.java)
            context.startActivity(intent)
        }
    }
}
