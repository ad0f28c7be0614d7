/*
 * Shows a course-locked notice, fixed at 270dp wide with wrap-content height, whose only button
 * dismisses it.
 */
package com.fenrimex.jingle.dialog

import android.view.ViewGroup
import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BaseDialogFragment
import com.fenrimex.jingle.util.DensityUtils
import kotlinx.android.synthetic.main.dlg_course_lock.*

class CourseLockDialog : BaseDialogFragment() {

    override fun getLayoutId(): Int = R.layout.dlg_course_lock

    override fun initView() {
        btn_confirm.setOnClickListener { dismiss() }
    }

    override fun initData() {

    }

    // The width and height passed in are ignored in favour of the fixed size.
    override fun initSize(width: Int?, height: Int?) {
        super.initSize(DensityUtils.dpToPx(270f), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

}
