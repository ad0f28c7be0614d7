/*
 * Shows a dialog naming a course, with a close button and four image buttons. Each of the four
 * dismisses the dialog and then passes a fixed code, 1 to 4, to a callback the caller supplies.
 * setCourseItem and setAction both return the dialog itself, so callers can chain them.
 */
package com.fenrimex.jingle.dialog

import android.widget.ImageView
import android.widget.TextView
import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BaseDialogFragment
import com.fenrimex.jingle.model.bean.CourseBean

class ActionCompleteDialog : BaseDialogFragment(){

    private var courseItem: CourseBean.Item? = null

    /**
     * Defaults to a no-op, so if setAction is never called the four buttons still dismiss the
     * dialog but report nothing.
     */
    private var action: (Int) -> Unit = {}
    override fun initView() {
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismissDialog() }

        requireView().findViewById<ImageView>(R.id.iv_evaluation).setOnClickListener {
            dismissDialog()
            action(1)
        }

        requireView().findViewById<ImageView>(R.id.iv_evaluate).setOnClickListener {
            dismissDialog()
            action(2)
        }

        requireView().findViewById<ImageView>(R.id.iv_preview).setOnClickListener {
            dismissDialog()
            action(3)
        }

        requireView().findViewById<ImageView>(R.id.iv_review).setOnClickListener {
            dismissDialog()
            action(4)
        }
    }

    override fun initData() {
        val tvName = requireView().findViewById<TextView>(R.id.tv_name)
        // With no item set, the name text is set to null.
        tvName.text = courseItem?.courseName
    }

    fun setAction(action: (Int) -> Unit) = apply {
        this.action = action
    }

    fun setCourseItem(item: CourseBean.Item?) = apply {
        this.courseItem = item
    }


    override fun getLayoutId(): Int = R.layout.dlg_tree_action_complete

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
