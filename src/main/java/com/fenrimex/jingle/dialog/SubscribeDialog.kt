/*
 * Shows a subscribed course's name and start time, with buttons that dismiss the dialog and then
 * report a code to the caller's callback: 3 from iv_preview, 5 from iv_go_class and 6 from
 * iv_cancel. The preview button is hidden when the item's type is 2. setCourseItem and setAction
 * return the dialog so they can be chained. The item is read in initView to choose the preview
 * visibility and in initData to fill the text.
 */
package com.fenrimex.jingle.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BaseDialogFragment
import com.fenrimex.jingle.model.bean.CourseBean
import java.text.SimpleDateFormat
import java.util.Calendar

class SubscribeDialog : BaseDialogFragment() {

    private var courseItem: CourseBean.Item? = null

    private var action: (Int) -> Unit = {}
    private val dateFormat by lazy { SimpleDateFormat("HH:mm yyyy.MM.dd") }
    private val weekArray by lazy { baseContext.resources.getStringArray(R.array.weeK_array) }
    override fun initView() {
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismissDialog() }

        requireView().findViewById<ImageView>(R.id.iv_preview).setOnClickListener {
            dismissDialog()
            action(3)
        }

        requireView().findViewById<ImageView>(R.id.iv_go_class).setOnClickListener {
            dismissDialog()
            action(5)
        }

        requireView().findViewById<ImageView>(R.id.iv_cancel).setOnClickListener {
            dismissDialog()
            action(6)
        }

        // A null item, or any type other than 2, leaves the preview button visible.
        when (courseItem?.type) {
            2 -> {
                requireView().findViewById<ImageView>(R.id.iv_preview).visibility = View.GONE
            }
            else -> {
                requireView().findViewById<ImageView>(R.id.iv_preview).visibility = View.VISIBLE
            }
        }
    }

    override fun initData() {
        val tvName = requireView().findViewById<TextView>(R.id.tv_name)
        tvName.text = courseItem?.courseName

        val tvTime = requireView().findViewById<TextView>(R.id.tv_time)
        // With no item or no start date, the time falls back to 0L, so the epoch instant is
        // formatted in the default time zone instead of failing.
        tvTime.text = formatTime(courseItem?.startDate?:0L)
    }

    private fun formatTime(l: Long) : String{
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = l
        // DAY_OF_WEEK values 1 to 7 map to indexes 0 to 6 of weeK_array; a Saturday gives 7 and so
        // index 6.
        val weekStr = weekArray[calendar.get(Calendar.DAY_OF_WEEK)-1]
        val time = dateFormat.format(l)
        return "周$weekStr $time"
    }


    fun setAction(action: (Int) -> Unit) = apply {
        this.action = action
    }

    fun setCourseItem(item: CourseBean.Item?) = apply {
        this.courseItem = item
    }


    override fun getLayoutId(): Int = R.layout.dlg_tree_action_subscribe

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
