package com.fenrimex.jingle.dialog2

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BasePopupWindow
import com.fenrimex.jingle.model.bean.CourseBean

/**
 * pop 预约: shown above the tree cell of the class waiting to be booked, with that class's name.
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

    fun setOnSubscribe(subscribe: () -> Unit): TreeSubscribePop {
        onSubscribe = subscribe
        return this
    }

    fun setCourseItem(item: CourseBean.Item?): TreeSubscribePop {
        contentView.findViewById<TextView>(R.id.tv_name).text = item?.courseName
        return this
    }
}
