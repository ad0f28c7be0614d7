/*
 * Shows a loading dialog whose text can be replaced by a string resource id and whose background
 * is dimmed to half strength.
 */
package com.fenrimex.jingle.dialog

import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BaseDialogFragment
import kotlinx.android.synthetic.main.dlg_loading.*

class LoadingDialog : BaseDialogFragment() {

    override fun getLayoutId(): Int = R.layout.dlg_loading

    // A string resource id, not literal text; null keeps the layout's text.
    private var message: Int? = null

    // The message is applied only here, so setMessage must be called before initView runs for it
    // to appear.
    override fun initView() {
        message?.let {
            tv_text.setText(it)
        }
    }

    override fun initData() {
    }

    fun setMessage(msg: Int?) : LoadingDialog {
        message = msg
        return this
    }

    override fun onStart() {
        super.onStart()
        // Raises dimAmount to 0.5 on the window's attributes and writes them back, since the
        // change is applied only when the attributes are reassigned.
        dialog?.window?.let { window ->
            val lp = window.attributes
            lp.dimAmount = 0.5f
            window.attributes = lp
        }
    }

}
