/*
 * Lays out class tiles in a zigzag, putting items at even list positions to the left and odd ones
 * to the right. Each tile shows its remote image as a background, with a lock overlay on top when
 * the item is locked. indexOf returns the first equal element, so equal items land on the same
 * side.
 */
package com.fenrimex.jingle.adapter

import android.app.Activity
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenrimex.jingle.R
import com.fenrimex.jingle.model.bean.CourseClassBean
import com.fenrimex.jingle.util.ImageLoader

class CourseClassAdapter : BaseQuickAdapter<CourseClassBean.Item, BaseViewHolder>(R.layout.item_course_class) {

    override fun convert(helper: BaseViewHolder, item: CourseClassBean.Item) {
        bindClassItem(helper, item)
    }

    protected fun bindClassItem(helper: BaseViewHolder, item: CourseClassBean.Item) {
        helper.addOnClickListener(R.id.iv_icon)
        (helper.itemView as LinearLayout).gravity = if (mData.indexOf(item) % 2 == 0) Gravity.LEFT else Gravity.RIGHT
        ImageLoader.loadBackground(mContext as Activity, helper.getView(R.id.iv_icon),
                item.imgUrl, R.drawable.course_class_default)
        // The foreground is set on every bind: flag 0 shows the lock image, and any other value
        // clears it so a recycled view drops an earlier lock.
        if (item.flag == 0) {
            helper.getView<ImageView>(R.id.iv_icon).setImageResource(R.drawable.course_level_low_lock)
        } else {
            helper.getView<ImageView>(R.id.iv_icon).setImageBitmap(null)
        }
    }

}
