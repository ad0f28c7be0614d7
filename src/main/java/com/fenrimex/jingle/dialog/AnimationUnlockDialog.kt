/*
 * Shows an unlock prompt with a close icon plus share and pay buttons, each of which dismisses the
 * dialog. The caller supplies the share and pay callbacks through two chaining setters before the
 * buttons are tapped.
 */
package com.fenrimex.jingle.dialog

import android.view.ViewGroup
import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BaseDialogFragment
import com.fenrimex.jingle.util.DensityUtils
import kotlinx.android.synthetic.main.dlg_animation_unlock.*

class AnimationUnlockDialog : BaseDialogFragment() {

    override fun getLayoutId(): Int = R.layout.dlg_animation_unlock

    // Each button calls dismiss() before running its callback, so the callback runs after the
    // dialog has begun closing. The close icon runs no callback.
    override fun initView() {
        iv_close.setOnClickListener {
            dismiss()
        }
        btn_share.setOnClickListener {
            dismiss()
            shareAction()
        }
        btn_pay.setOnClickListener {
            dismiss()
            payAction()
        }
    }

    override fun initData() {
    }

    // The width and height passed in are ignored: the dialog is always sized 270dp wide with
    // wrap-content height.
    override fun initSize(width: Int?, height: Int?) {
        super.initSize(DensityUtils.dpToPx(270f), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    // Both callbacks default to no-ops, so a button whose setter was never called only dismisses.
    private var shareAction: () -> Unit = {}

    private var payAction: () -> Unit = {}

    // Only stores the share callback and returns this for chaining.
    fun showDialog(share: () -> Unit) : AnimationUnlockDialog {
        shareAction = share
        return this
    }

    fun getPayAction(pay: () -> Unit) : AnimationUnlockDialog {
        payAction = pay
        return this
    }


}
