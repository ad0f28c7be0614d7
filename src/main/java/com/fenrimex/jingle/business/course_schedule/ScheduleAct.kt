/*
 * Activity showing a month calendar above a list of the selected day's courses. A month change
 * updates the year and month labels and asks the presenter for that month's schedule, which comes
 * back through showSchedule as coloured day markers. Selecting a day formats it as yyyy-MM-dd and
 * loads that day's courses into the adapter. Tapping a child view of a course opens an action
 * dialog whose action ids depend on the course's status and type. A cancel chosen there goes
 * through the presenter, which calls back onCourseCancelled to remove the row and, once the list
 * is empty, that day's marker.
 */
package com.fenrimex.jingle.business.course_schedule

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.haibin.calendarview.CalendarView
import com.fenrimex.jingle.R
import com.fenrimex.jingle.adapter.CourseAdapter
import com.fenrimex.jingle.base.BaseActivity
import com.fenrimex.jingle.dialog.ConfirmDialog
import com.fenrimex.jingle.dialog.CourseActionDialog as CourseActionDlg
import com.fenrimex.jingle.manager.CourseActionHandler
import com.fenrimex.jingle.model.bean.CourseBean

import dagger.Lazy

import kotlinx.android.synthetic.main.act_schedule.*

import java.text.SimpleDateFormat
import java.util.Calendar

import javax.inject.Inject

class ScheduleAct : BaseActivity<CourseSchedulePresenter>(), CalendarView.OnCalendarSelectListener, CourseScheduleContract.View {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ScheduleAct::class.java))
        }
    }

    override fun initView() {
        iv_back.setOnClickListener { finish() }
        calendar_view.setOnCalendarSelectListener(this)
        calendar_view.setOnMonthChangeListener { year, month ->
            tv_year.text = year.toString()
            tv_month.text = month.toString()
            presenter?.loadMonth(year, month, false)
        }

        rv_course.layoutManager = LinearLayoutManager(this)
        rv_course.adapter = mAdapter
        // Statuses 0 and 4 offer mActionList2, or mActionList3 for type 2. Status 1 offers
        // mActionList1 only for non-type-2 courses. Any other status opens nothing.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mAdapter.data[position]
            when (item.status) {
                0 -> showActionDialog(item, if (item.type != 2) mActionList2 else mActionList3)
                4 -> {
                    showActionDialog(item, if (item.type != 2) mActionList2 else mActionList3)
                }
                1 -> {
                    if (item.type != 2) showActionDialog(item, mActionList1)
                }
            }
        }
    }

    private fun showActionDialog(item: CourseBean.Item, actions: IntArray) {
        // One lazily built dialog is reused; each call replaces its actions and its item callback
        // before showing it.
        mActionDlg.setActions(actions).setItemAction {
            // The trailing lambda is the cancel step handed to the handler; it passes the item's
            // type so the presenter can decide whether to update the user.
            CourseActionHandler.handleAction(this@ScheduleAct, it, item) {
                presenter?.cancelCourse(item.id, item.type)
            }
        }.show(supportFragmentManager, "action")
    }

    override fun initData() {

    }

    /**
     * Not assigned in this class, so it must be set before initView runs, or the first access
     * throws.
     */
    lateinit var mAdapter: CourseAdapter
    override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar, isClick: Boolean) {
        // Uses the same pattern that showSchedule parses, so request days and marker days share
        // one format.
        presenter?.loadDay(mFormat.format(calendar.timeInMillis))
    }

    override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar?) {

    }

    override fun showSchedule(data: List<CourseBean.ScheduleDate>?) {
        val map = LinkedHashMap<String, com.haibin.calendarview.Calendar>()
        data?.forEach {
            // Status 0 marks the day yellow; every other status marks it green.
            val color = ContextCompat.getColor(this@ScheduleAct, if (it.status == 0) R.color.yellow_FA9628 else R.color.green_0FCED3)
            // parse throws if a date does not match yyyy-MM-dd.
            val schemeCalendar = createScheme(color, mFormat.parse(it.date).time)
            // Keyed by the marker's string form, so two entries for the same day leave only the
            // last one's colour.
            map[schemeCalendar.toString()] = schemeCalendar
        }
        calendar_view.setSchemeDate(map)
    }

    override fun showCourses(list: List<CourseBean.Item>?) {
        mAdapter.setNewData(list)
        // Both null and empty lists lead to the empty view.
        if (list.isNullOrEmpty()) {
            showEmptyView()
        }
    }

    override fun onCourseCancelled(id: String) {
        // Stops at the first matching id; the return also ends the iteration right after the list
        // was changed.
        mAdapter.data.forEachIndexed { index, item ->
            if (item.id == id) {
                // 更新日历标记
                mAdapter.notifyItemRemoved(index)
                mAdapter.data.removeAt(index)
                if (mAdapter.data.isEmpty()) {
                    // Built from the removed course's startDate, so it targets that day's marker;
                    // the marker stays while other courses remain in the list.
                    calendar_view.removeSchemeDate(createScheme(Color.TRANSPARENT, item.startDate))
                }

                return
            }
        }
    }


    /**
     * Converts epoch millis to the calendar's 1-based year, month and day in the device's default
     * time zone; the colour is the only other field set.
     */
    private fun createScheme(color: Int, timestamp: Long): com.haibin.calendarview.Calendar {
        val scheme = com.haibin.calendarview.Calendar()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        scheme.year = calendar.get(Calendar.YEAR)
        scheme.month = calendar.get(Calendar.MONTH) + 1
        scheme.day = calendar.get(Calendar.DATE)
        scheme.schemeColor = color
        return scheme
    }

    private fun showEmptyView() {
        // The empty view is inflated once and then kept on the adapter.
        if (mAdapter.emptyView == null) {
            mAdapter.setEmptyView(View.inflate(this, R.layout.empty_item_schedule, null))
        }
    }

    private val mFormat by lazy { SimpleDateFormat("yyyy-MM-dd") }
    /**
     * Action id sets for the dialog; the child-click listener chooses among these three by status
     * and type.
     */
    private val mActionList1 by lazy { intArrayOf(1, 2, 3, 4) }
    private val mActionList2 by lazy { intArrayOf(3, 5, 6) }
    private val mActionList3 by lazy { intArrayOf(5, 6) }
    private val mActionDlg by lazy { CourseActionDlg.build() }

    override fun getLayoutId(): Int {
        return R.layout.act_schedule
    }

    @Inject
    lateinit var mConfirmDlg: Lazy<ConfirmDialog>
}
