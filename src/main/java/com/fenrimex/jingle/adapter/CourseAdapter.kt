/*
 * Binds course entries to the course row layout, showing start time, name, a space-joined level
 * line, a colored type badge and a colored status label. Each bind is independent: it reads only
 * the item and the adapter context, and taps on the menu icon are reported through the adapter's
 * child click listener. The type and status steps each pick from a fixed table of codes, and codes
 * outside a table leave that view as it was.
 */
package com.fenrimex.jingle.adapter

import android.graphics.drawable.GradientDrawable
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenrimex.jingle.R
import com.fenrimex.jingle.model.bean.CourseBean
import java.util.Calendar

class CourseAdapter : BaseQuickAdapter<CourseBean.Item, BaseViewHolder>(R.layout.item_course) {

    override fun convert(helper: BaseViewHolder, item: CourseBean.Item) {
        bindCourseItem(helper, item)
    }

    protected fun bindCourseItem(helper: BaseViewHolder, item: CourseBean.Item) {
        helper.setText(R.id.tv_time, formatStartDate(item.startDate))
                .setText(R.id.tv_name, item.courseName)
                .addOnClickListener(R.id.iv_menu)

        // An empty result hides tv_level, which is the case when all four name parts are empty.
        val level = buildLevelText(item)
        if (TextUtils.isEmpty(level)) {
            helper.setVisible(R.id.tv_level, false)
        } else {
            helper.setVisible(R.id.tv_level, true).setText(R.id.tv_level, level)
        }

        // Each entry holds the label string, the text color and the badge fill color, in that
        // order.
        val typeInfo = when (item.type) {
            0 -> intArrayOf(R.string.course_type_required, R.color.red_F06478, R.color.red_FCE0E4)
            1 -> intArrayOf(R.string.course_type_elective, R.color.green_0FCED3, R.color.green_CFF5F6)
            2 -> intArrayOf(R.string.course_type_demo, R.color.blue_0097E0, R.color.blue_CCEAF9)
            else -> null
        }
        // tv_type's background must be a GradientDrawable, or this cast throws; the fill is
        // recolored in place rather than replaced.
        typeInfo?.let {
            val view = helper.getView<TextView>(R.id.tv_type)
            view.setText(typeInfo[0])
            view.setTextColor(ContextCompat.getColor(mContext, typeInfo[1]))
            val bg = view.background
            (bg as GradientDrawable).setColor(ContextCompat.getColor(mContext, typeInfo[2]))
        }

        // Statuses 0 and 4 share the yellow color, 2 (missed) is red; other values leave
        // tv_status untouched.
        val statusInfo = when (item.status) {
            0 -> intArrayOf(R.string.course_status_subscribe, R.color.yellow_F08300)
            1 -> intArrayOf(R.string.course_status_had, R.color.green_0FCED3)
            2 -> intArrayOf(R.string.course_status_not, R.color.red_FF5252)
            4 -> intArrayOf(R.string.course_status_doing, R.color.yellow_F08300)
            else -> null
        }
        statusInfo?.let {
            val view = helper.getView<TextView>(R.id.tv_status)
            view.setText(statusInfo[0])
            view.setTextColor(ContextCompat.getColor(mContext, statusInfo[1]))
        }

    }

    /**
     * Reads the millis in the device's default time zone and zero-pads month, day, hour and minute
     * to two digits. For example, a moment on March 5, a Tuesday, at 9:07 gives "03.05 (周二)
     * 09:07".
     */
    private fun formatStartDate(date: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = date
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DATE)
        val weekday = calendar.get(Calendar.DAY_OF_WEEK)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)

        val monthString = if (month < 10) "0$month" else month.toString()
        val dayString = if (day < 10) "0$day" else day.toString()
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and each value maps to one weekday
        // character.
        val weekdayString = when (weekday) {
            1 -> "日"
            2 -> "一"
            3 -> "二"
            4 -> "三"
            5 -> "四"
            6 -> "五"
            7 -> "六"
            else -> ""
        }
        val hourString = if (hour < 10) "0$hour" else hour.toString()
        val minuteString = if (minute < 10) "0$minute" else minute.toString()
        return "$monthString.$dayString (周$weekdayString) $hourString:$minuteString"
    }

    /**
     * Joins levelName, unitName, lessonName and className, skipping empty ones and putting a space
     * before every part after the first. With only unitName "U2" and lessonName "L3" set, the
     * result is " U2 L3" with a leading space. The result is never null, and it is empty when
     * every part is empty.
     */
    private fun buildLevelText(item: CourseBean.Item): String? {
        var level: String? = ""
        if (!TextUtils.isEmpty(item.levelName)) {
            level += item.levelName
        }
        if (!TextUtils.isEmpty(item.unitName)) {
            level += " "
            level += item.unitName
        }
        if (!TextUtils.isEmpty(item.lessonName)) {
            level += " "
            level += item.lessonName
        }
        if (!TextUtils.isEmpty(item.className)) {
            level += " "
            level += item.className
        }
        return level
    }
}
