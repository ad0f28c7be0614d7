/*
 * Shows a home-screen notice that closes through its close icon; initData does nothing.
 */
package com.fenrimex.jingle.dialog

import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BaseDialogFragment
import kotlinx.android.synthetic.main.dlg_home_notice.*

class HomeNoticeDialog : BaseDialogFragment() {

    override fun getLayoutId(): Int = R.layout.dlg_home_notice

    override fun initView() {
        // Only dismisses; no callback is run.
        iv_close.setOnClickListener { dismiss() }
    }

    override fun initData() {
    }
}
