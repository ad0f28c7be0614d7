package com.fenrimex.jingle.popupwindow

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BasePopupWindow
import com.fenrimex.jingle.model.bean.CourseBean

/**
 * pop 预约下一节课: shown above the tree node that waits for booking (status 5).
 */
class TreeSubscribePop(context: Activity) : BasePopupWindow(context) {

    private var onSubscribe: () -> Unit = {}

    override fun getLayoutId() = R.layout.dlg_tree_demo

    override fun initViews() {
        contentView.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        contentView.findViewById<ImageView>(R.id.iv_subscribe).setOnClickListener {
            dismiss()
            onSubscribe()
        }
    }

    fun setOnSubscribe(subscribe: () -> Unit) = apply {
        onSubscribe = subscribe
    }

    /**
     * The class waiting to be booked; its name goes into tv_name when the layout has one.
     */
    fun setCourseItem(item: CourseBean.Item?) = apply {
        contentView.findViewById<TextView?>(R.id.tv_name)?.text = item?.courseName
    }
}
