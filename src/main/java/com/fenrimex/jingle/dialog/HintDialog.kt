/*
 * Shows a single image that closes the dialog when tapped; setLayoutRes can swap in another
 * drawable id, which initData applies.
 */
package com.fenrimex.jingle.dialog

import android.widget.ImageView
import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BaseDialogFragment

class HintDialog : BaseDialogFragment() {

    private var layoutRes = 0

    override fun initView() {
        requireView().findViewById<ImageView>(R.id.iv_bg).setOnClickListener {
            dismissDialog()
        }
    }

    override fun initData() {
        // Zero means no resource was given, so the image from the layout stays as it is.
        if (layoutRes != 0) {
            requireView().findViewById<ImageView>(R.id.iv_bg).setImageResource(layoutRes)
        }
    }

    fun setLayoutRes(res: Int) = apply {
        layoutRes = res
    }

    override fun getLayoutId(): Int = R.layout.dlg_tree_hint

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
