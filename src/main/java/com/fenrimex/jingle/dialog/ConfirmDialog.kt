/*
 * Builds a titled confirm/cancel dialog through chained setters. The setters only store values in
 * fields; initData then copies them into the views, and the buttons dismiss before running their
 * callbacks. onStart fixes the window at 280dp wide.
 */
package com.fenrimex.jingle.dialog

import android.view.View
import android.view.ViewGroup
import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BaseDialogFragment
import com.fenrimex.jingle.util.DensityUtils
import kotlinx.android.synthetic.main.dlg_confirm.*

class ConfirmDialog : BaseDialogFragment() {

    // All of these fields are read only in initData or by the click handlers, so text or
    // visibility set after initData has run does not reach the views.
    private var titleText: String = ""
    private var contentText: String = ""
    private var confirmAction: () -> Unit = {}
    // Null means the confirm button keeps its layout text.
    private var confirmText: String? = null
    private var cancelAction: () -> Unit = {}
    // Null leaves the cancel button's layout visibility unchanged; true or false forces VISIBLE or
    // GONE.
    private var cancelVisible: Boolean? = null

    override fun getLayoutId(): Int = R.layout.dlg_confirm

    override fun initView() {
        tv_cancel.setOnClickListener {
            dismiss()
            cancelAction()
        }
        tv_confirm.setOnClickListener {
            dismiss()
            confirmAction()
        }
    }

    // Title and content are always written, so an unset one shows as empty text rather than any
    // layout default.
    override fun initData() {
        tv_content.apply {
            text = contentText
        }
        tv_title.apply {
            text = titleText
        }
        confirmText?.let {
            tv_confirm.text = it
        }
        cancelVisible?.let {
            tv_cancel.visibility = if (it) View.VISIBLE else View.GONE
        }
    }


    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(DensityUtils.dpToPx(280f), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    // The companion is named Builder, so construction reads ConfirmDialog.build() and chains from
    // there.
    companion object Builder {

        fun build(): ConfirmDialog{
            return ConfirmDialog()
        }
    }

    fun setTitle(title: String) : ConfirmDialog{
        this.titleText = title
        return this
    }

    fun setContent(content: String) : ConfirmDialog{
        this.contentText = content
        return this
    }

    // Passes a null text, so it also clears any label set by an earlier setConfirm call.
    fun showDialog(listener: () -> Unit) : ConfirmDialog{
        return this.setConfirm(listener, null)
    }

    fun setConfirm(listener: () -> Unit, text: String? = null): ConfirmDialog{
        this.confirmAction = listener
        this.confirmText = text
        return this
    }

    fun setCancel(listener: () -> Unit): ConfirmDialog{
        this.cancelAction = listener
        return this
    }

    fun setCancelVisible(visible: Boolean) : ConfirmDialog{
        this.cancelVisible = visible
        return this
    }

}
