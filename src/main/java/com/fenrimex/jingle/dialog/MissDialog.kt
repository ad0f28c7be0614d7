/*
 * Shows a course's name and start time, with a close button and one button that dismisses the
 * dialog and then reports code 3 to the caller's callback. The name and time are filled in
 * initView only when an item has been set; initData does nothing.
 */
package com.fenrimex.jingle.dialog

import android.widget.ImageView
import android.widget.TextView
import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BaseDialogFragment
import com.fenrimex.jingle.model.bean.CourseBean
import java.text.SimpleDateFormat
import java.util.Calendar

class MissDialog : BaseDialogFragment() {


    private var courseItem: CourseBean.Item? = null

    private var action: (Int) -> Unit = {}

    private val dateFormat by lazy { SimpleDateFormat("HH:mm yyyy.MM.dd") }

    /**
     * Indexed by Calendar day-of-week minus one, so it needs seven entries, with index 0 used for
     * Sunday.
     */
    private val weekArray by lazy { baseContext.resources.getStringArray(R.array.weeK_array) }

    override fun initView() {
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismissDialog() }

        requireView().findViewById<ImageView>(R.id.iv_preview).setOnClickListener {
            dismissDialog()
            action(3)
        }

        courseItem?.let { item ->
            requireView().findViewById<TextView>(R.id.tv_name).text = item.courseName

            requireView().findViewById<TextView>(R.id.tv_time).text = formatTime(item.startDate)
        }
    }

    fun setCourseItem (courseBean: CourseBean.Item?) = apply {
        this.courseItem = courseBean
    }


    private fun formatTime(startDate: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = startDate
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); a Wednesday gives 4, so index 3.
        val weekStr = weekArray[calendar.get(Calendar.DAY_OF_WEEK) - 1]
        val time = dateFormat.format(startDate)
        // The result is a fixed prefix, the weekday entry, a space, then the time and date in the
        // device's default time zone.
        return "周$weekStr $time"
    }

    fun setAction(action: (Int) -> Unit) = apply {
        this.action = action
    }

    override fun getLayoutId(): Int = R.layout.dlg_tree_miss

    override fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
