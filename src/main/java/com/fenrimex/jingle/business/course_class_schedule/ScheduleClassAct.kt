/*
 * Shows the calendar and day timetable for the one course class passed in the launching intent.
 * Month changes ask the presenter for adjacent months and date selection asks for that day's
 * courses. The presenter answers through showSchemeDates, showCourses and openLiveClass. Tapping a
 * course with status 0 or 4 opens an action dialog whose action loads that course by timetable id.
 * Every tap also records selectedItem, which openLiveClass reads when the url is empty.
 */
package com.fenrimex.jingle.business.course_class_schedule

import dagger.Lazy
import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import com.haibin.calendarview.CalendarView
import com.fenrimex.jingle.R
import com.fenrimex.jingle.adapter.CourseScheduleAdapter
import com.fenrimex.jingle.base.BaseActivity
import com.fenrimex.jingle.dialog.ConfirmDialog
import com.fenrimex.jingle.dialog.CourseActionDialog
import com.fenrimex.jingle.model.bean.CourseBean
import com.fenrimex.jingle.model.bean.CourseClassBean
import com.fenrimex.jingle.manager.ClassInLauncher
import com.fenrimex.jingle.manager.CourseActionHandler
import kotlinx.android.synthetic.main.act_schedule_class.*
import java.text.SimpleDateFormat
import java.util.Calendar

class ScheduleClassAct : BaseActivity<CourseClassSchedulePresenter>(), CalendarView.OnCalendarSelectListener, ScheduleClassContract.View {

    private var selectedItem: CourseBean.Item? = null

    lateinit var adapter: CourseScheduleAdapter

    lateinit var dialogProvider: Lazy<ConfirmDialog>

    override fun getLayoutId(): Int = R.layout.act_schedule_class

    /**
     * Formats selected dates and parses scheme date strings using the same pattern and the default
     * locale and time zone. Any incoming string that does not match the pattern makes parse throw
     * ParseException.
     */
    private val dateFormatDelegate: SimpleDateFormat by lazy { SimpleDateFormat("yyyy-MM-dd") }

    /**
     * A single-element action list, shared by the status 0 and status 4 branches.
     */
    private val actionListDelegate: IntArray by lazy { intArrayOf(5) }

    /**
     * One dialog instance is reused across taps. setActions and setItemAction reconfigure it each
     * time, so the most recent tap's item is the one acted on.
     */
    private val actionDlgDelegate: CourseActionDialog by lazy { CourseActionDialog.build() }

    override fun initData() {
    }

    override fun initView() {
        iv_back
            .setOnClickListener {
                finish()
            }

        calendar_view.setOnCalendarSelectListener(this)
        calendar_view.setOnMonthChangeListener(object : CalendarView.OnMonthChangeListener {
            override fun onMonthChange(year: Int, month: Int) {
                tv_year.text = "$year"
                tv_month.text = "$month"
                // The class id comes from the intent extra, so every request targets the class
                // this screen was started with.
                presenter?.loadAdjacentMonths(itemDelegate.id, year, month)
            }
        })

        with(rv_course) {
            layoutManager = LinearLayoutManager(this@ScheduleClassAct)
            adapter = this@ScheduleClassAct.adapter
        }
        adapter.setOnItemChildClickListener { _, _, position ->
            val item: CourseBean.Item = adapter.data[position] as CourseBean.Item
            // Statuses other than 0 and 4 open no dialog but still replace selectedItem below.
            when (item.status) {
                0 -> {
                    showActionDialog(item, actionListDelegate)
                }
                4 -> {
                    //先发请求再跳转
                    showActionDialog(item, actionListDelegate)
                }
                else -> {
                }
            }
            // openLiveClass reads this when the url is empty, so an empty url needs a prior
            // tap.
            selectedItem = item
        }
    }

    private fun showActionDialog(item: CourseBean.Item, actionList: IntArray) {
        actionDlgDelegate.setActions(actionList)
            .setItemAction {
                // The lambda captures item, so the timetable id is the one from the tap that
                // opened the dialog.
                presenter?.loadCourseById(item.timetableId)
            }
            .showDialog(supportFragmentManager, "action")
    }

    override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar?) {
    }

    override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar, isClick: Boolean) {
        presenter?.let {
            val id = itemDelegate.id
            val date = dateFormatDelegate.format(calendar.timeInMillis)
            it.loadDayCourses(id, date)
        }
    }

    override fun showSchemeDates(list: List<String>?) {
        // Keys are each scheme calendar's toString, so duplicate date strings collapse into one
        // entry. A null list passes an empty map.
        val dateMap = mutableMapOf<String, com.haibin.calendarview.Calendar>()
        if (list != null) {
            for (dateStr: String in list) {
                val color = ContextCompat.getColor(this, R.color.green_0FCED3)
                val date = dateFormatDelegate.parse(dateStr).time
                val schemeCalendar = createSchemeCalendar(color, date)
                dateMap[schemeCalendar.toString()] = schemeCalendar
            }
        }
        calendar_view.setSchemeDate(dateMap)
    }

    override fun showCourses(list: List<CourseBean.Item>?) {
        adapter.setNewData(list)
        // A null or empty list installs the empty view, and showEmptyView inflates it only on
        // first need.
        if (list.isNullOrEmpty()) {
            showEmptyView()
        }
    }

    override fun openLiveClass(s: String?) {
        if (TextUtils.isEmpty(s)) {
            // Throws a NullPointerException if no course has been tapped since the activity
            // started.
            CourseActionHandler.showGotoClassError(this, selectedItem!!.startDate)
        } else {
            ClassInLauncher.launch(this, s!!)
        }

    }

    private fun createSchemeCalendar(color: Int, timeInMillis: Long): com.haibin.calendarview.Calendar {
        return com.haibin.calendarview.Calendar().apply {
            // Inside this inner apply, setTimeInMillis and get act on java.util.Calendar. setYear,
            // setMonth, setDay and setSchemeColor resolve to the outer library Calendar.
            Calendar.getInstance().apply {
                setTimeInMillis(timeInMillis)
                setYear(get(Calendar.YEAR))
                // Calendar.MONTH is zero-based, so January (0) becomes 1 here.
                setMonth(get(Calendar.MONTH) + 1)
                setDay(get(Calendar.DAY_OF_MONTH))
                setSchemeColor(color)
            }
        }
    }

    companion object {
        fun start(context: Context, data: CourseClassBean.Item) {
            with(Intent(context, ScheduleClassAct::class.java)) {
                // Stored as a Serializable extra under "data", which itemDelegate reads back.
                putExtra("data", data)
                context.startActivity(this)
            }
        }
    }

    /**
     * Read lazily, on first use after the intent is available. If the extra is absent, the
     * non-null cast throws on that first access.
     */
    private val itemDelegate: CourseClassBean.Item by lazy {
        intent.getSerializableExtra("data") as CourseClassBean.Item
    }

    private fun showEmptyView() {
        if (adapter.emptyView == null) {
            adapter.setEmptyView(View.inflate(this, R.layout.empty_item_schedule, null))
        }
    }

}
