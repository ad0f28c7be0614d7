/*
 * Screen with three course levels (low, middle, high) and a demo button. initData asks the
 * presenter for the level data, and showCourseLevel hides the lock icons of unlocked levels and
 * stores the data in level. The demo button's click reads level's demoStatus to choose its route.
 * RxBus events either reload the levels or patch the stored demoStatus from the current user info.
 */
package com.fenrimex.jingle.business.course

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.fenrimex.jingle.R
import com.fenrimex.jingle.dialog.CourseLockDialog as CourseLockDlg
import com.fenrimex.jingle.dialog.SubscribeDialog as TreeActionSubscribedDlg
import com.fenrimex.jingle.base.BaseActivity
import com.fenrimex.jingle.business.course_schedule.ScheduleAct
import com.fenrimex.jingle.business.course_tree.TreeAct
import com.fenrimex.jingle.business.grade.GradeAct
import com.fenrimex.jingle.business.course_level.CourseLevelContract
import com.fenrimex.jingle.business.course_level.CoursePresenterImpl
import com.fenrimex.jingle.di.ReadScreensInjector
import com.fenrimex.jingle.manager.CourseActionHandler
import com.fenrimex.jingle.manager.UserInfoManager
import com.fenrimex.jingle.model.bean.CourseBean
import com.fenrimex.jingle.util.ToastUtils
import com.fenrimex.jingle.view.subscribe.SubscribeAct
import kotlinx.android.synthetic.main.act_course.*

class CourseAct : BaseActivity<CoursePresenterImpl>(), CourseLevelContract.View {

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, CourseAct::class.java))
        }
    }


    // Not in DaggerAppComponent's activity map; wired like CourseLevelFragment before initView runs.
    override fun needsInjection() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        ReadScreensInjector.inject(this)
        super.onCreate(savedInstanceState)
    }

    // Both dialogs are built on first use and then reused for every later click.
    private val mLockDlg: CourseLockDlg by lazy { CourseLockDlg() }
    private val mActionSubscribeDlg: TreeActionSubscribedDlg by lazy { TreeActionSubscribedDlg() }

    private fun checkAndOpenItem(item: CourseBean.Item?) {

        // Only a type 2 item is refused. For example, with startDate 1000000 it is refused once
        // the clock passes 2500000. A null item or any other type goes to the dialog.
        if (item != null && item.type == 2 && item.startDate + 1500000 < System.currentTimeMillis()) {
            ToastUtils.showToast(R.string.error_demo_miss)
        } else {
            // The dialog reports a status Int through setAction, which is forwarded to
            // openCourseItem together with the same item.
            mActionSubscribeDlg.setCourseItem(item)
                    .setAction { openCourseItem(it, item) }
                    .show(supportFragmentManager, "completedAction")

        }
    }

    // The status is passed to CourseActionHandler, and the lambda is handed over as its cancel
    // callback.
    private fun openCourseItem(status: Int, item: CourseBean.Item?) {
        // The booking is cancelled by id and type only when the item is non-null.
        CourseActionHandler.handleAction(this, status, item, {
            item?.run {
                presenter?.cancelSubscription(id, type)
            }
        })


    }

    override fun onCancelSuccess(id: String) {
    }

    // Stays null until the first showCourseLevel. While null, the demo click matches no branch and
    // does nothing.
    private var level: CourseBean.CourseLevel? = null

    override fun showCourseLevel(data: CourseBean.CourseLevel) {
        // Each array entry means low, middle and high are unlocked, in that order. For example,
        // status 4 gives false, true, true: the middle and high locks are hidden and the low lock
        // stays. Unknown values unlock nothing.
        val levels = when (data.levelStatus) {
            0 -> booleanArrayOf(true, false, false)
            1 -> booleanArrayOf(false, true, false)
            2 -> booleanArrayOf(false, false, true)
            3 -> booleanArrayOf(true, true, false)
            4 -> booleanArrayOf(false, true, true)
            5 -> booleanArrayOf(true, true, true)

            else -> booleanArrayOf(false, false, false)
        }
        // Locks are only ever set to GONE here, so a later call never makes a hidden lock visible
        // again.
        if (levels[0]) iv_course_low_lock.visibility = View.GONE
        if (levels[1]) iv_course_middle_lock.visibility = View.GONE
        if (levels[2]) iv_course_high_lock.visibility = View.GONE

        // 体验状态为 3 时隐藏体验按钮
        level = data
        if (level?.demoStatus == 3) iv_demo.visibility = View.GONE
        else iv_demo.visibility = View.VISIBLE
    }

    // A successful subscription triggers a fresh level load, which re-runs showCourseLevel.
    @Subscribe(tags = [Tag("subscribe_success")])
    fun subscribeSucess(subscribe: Any) {
        presenter?.loadCourseLevel()
    }

    @Subscribe(tags = [Tag("userUpdate")])
    fun demoStatusChanged(any: Any) {
        // Only the stored demoStatus changes, falling back to 0 when there is no user or student.
        // iv_demo's visibility is not recomputed until the next showCourseLevel.
        if (level != null) {
            level!!.demoStatus = UserInfoManager.mInstance.getUserBean()?.student?.demoStatus ?: 0
        }
    }


    override fun initData() {
        presenter?.loadCourseLevel()
    }

    override fun initView() {
        iv_back.setOnClickListener { finish() }
        iv_schedule.setOnClickListener { ScheduleAct.start(this) }


        // 高年级
        iv_course_high.setOnClickListener { TreeAct.start(this, 2) }

        // 中年级
        iv_course_middle.setOnClickListener { TreeAct.start(this, 1) }

        // 低年级课程
        iv_course_low.setOnClickListener { TreeAct.start(this, 0) }


        // Tapping any lock icon that is still visible shows the shared lock dialog instead of
        // opening the level.
        iv_course_high_lock.setOnClickListener { mLockDlg.show(this) }
        iv_course_middle_lock.setOnClickListener { mLockDlg.show(this) }
        iv_course_low_lock.setOnClickListener { mLockDlg.show(this) }

        iv_demo.setOnClickListener {
            // Status 0 opens GradeAct, 1 opens SubscribeAct with 2, and 2 checks the demo item.
            // Status 3, or a null level, does nothing.
            when (level?.demoStatus) {
                0 -> GradeAct.start(this, true)
                1 -> SubscribeAct.start(this, 2)
                2 -> checkAndOpenItem(level?.demo)
            }
        }
    }

    fun isStatusBarEnabled(): Boolean = true

    fun isToolbarEnabled() = true

    override fun getLayoutId() = R.layout.act_course

}
