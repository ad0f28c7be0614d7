package com.fenrimex.jingle.dialog2

import android.app.Activity
import android.widget.TextView
import com.fenrimex.jingle.R
import com.fenrimex.jingle.model.bean.CourseBean

/**
 * pop 预约: the subscribe pop shown above the tree cell of the class waiting to be booked, with that class's name.
 */
class TreeSubscribePop(context: Activity) : SubscribePopup(context) {

    override fun setOnSubscribe(subscribe: () -> Unit): TreeSubscribePop {
        super.setOnSubscribe(subscribe)
        return this
    }

    fun setCourseItem(item: CourseBean.Item?): TreeSubscribePop {
        contentView.findViewById<TextView>(R.id.tv_name).text = item?.courseName
        return this
    }
}
