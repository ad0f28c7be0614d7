/*
 * Shows the list of course classes and routes each tap either to that class's schedule or to a
 * lock dialog. initData attaches the adapter to the RecyclerView and asks the presenter to load.
 * The presenter then calls showCourseClasses, which replaces the adapter's data. The adapter field
 * must be assigned before initView or initData runs, or reading it throws.
 */
package com.fenrimex.jingle.business.course_class

import android.support.v7.widget.LinearLayoutManager
import com.fenrimex.jingle.R
import com.fenrimex.jingle.adapter.CourseClassAdapter
import com.fenrimex.jingle.base.BaseActivity
import com.fenrimex.jingle.business.course_class_schedule.ScheduleClassAct
import com.fenrimex.jingle.dialog.CourseLockDialog
import com.fenrimex.jingle.model.bean.CourseClassBean
import kotlinx.android.synthetic.main.act_course_class.*

class CourseClassAct : BaseActivity<CourseClassPresenter>(), CourseClassContract.View {

  lateinit var adapter: CourseClassAdapter

  private val lockDlgDelegate: CourseLockDialog by lazy { CourseLockDialog() }

  override fun isFullScreen(): Boolean = true

  override fun getLayoutId(): Int = R.layout.act_course_class

  override fun initView() {
    iv_back.setOnClickListener {
      finish()
    }
    adapter.setOnItemChildClickListener { _, _, position ->
      with(adapter.data[position] as CourseClassBean.Item) {
        // Only flag 1 opens the schedule screen for this item; any other value, including 0, shows
        // the lock dialog.
        if (flag == 1) {
          ScheduleClassAct.start(this@CourseClassAct, this)
        } else {
          lockDlgDelegate.showDialog(this@CourseClassAct)
        }
      }
    }
  }

  override fun initData() {
    with(rv_course_class) {
      layoutManager = LinearLayoutManager(this@CourseClassAct)
      // Inside with, a bare adapter is the RecyclerView's own property, so the right side needs
      // this@CourseClassAct to mean the activity's field.
      adapter = this@CourseClassAct.adapter
    }
    presenter?.loadCourseClasses()
  }

  override fun showCourseClasses(list: List<CourseClassBean.Item>?) {
    adapter.setNewData(list)
  }

  companion object
}
