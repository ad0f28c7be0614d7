/*
 * Shows a 270dp-wide menu with share and delete entries. Each entry dismisses the dialog and then
 * runs the callback stored by its chaining setter.
 */
package com.fenrimex.jingle.dialog

import android.view.ViewGroup
import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BaseDialogFragment
import com.fenrimex.jingle.util.DensityUtils
import kotlinx.android.synthetic.main.dlg_read_action.*

class ReadActionDialog : BaseDialogFragment() {

    override fun getLayoutId(): Int = R.layout.dlg_read_action

    override fun initView() {
        tv_share.setOnClickListener {
            dismiss()
            shareAction()
        }
        tv_delete.setOnClickListener {
            dismiss()
            deleteAction()
        }
    }

    override fun initData() {
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(DensityUtils.dpToPx(270f), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    // Both default to no-ops, so an entry whose setter was never called only dismisses.
    private var shareAction: () -> Unit = {}
    private var deleteAction: () -> Unit = {}


    // Only stores the share callback and returns this for chaining.
    fun showDialog(onShare: () -> Unit): ReadActionDialog {
        this.shareAction = onShare
        return this
    }

    fun setDeleteAction(onDelete: () -> Unit): ReadActionDialog {
        this.deleteAction = onDelete
        return this
    }

}
