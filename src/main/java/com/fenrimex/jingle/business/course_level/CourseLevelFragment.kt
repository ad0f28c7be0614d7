/*
 * Shows the course level screen: three level icons open the course tree, lock overlays open a lock
 * dialog, and a demo button branches on the demo status. The presenter loads the level in initData
 * and again on the subscribe_success bus event. showCourseLevel then hides lock overlays and
 * caches the level that the demo button and the userUpdate handler read. Cancelling a subscribed
 * item goes from the subscribed dialog through CourseActionHandler back to the presenter.
 */
package com.fenrimex.jingle.business.course_level

import android.view.View
import com.gyf.barlibrary.ImmersionBar
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BaseMvpFragment
import com.fenrimex.jingle.business.course_schedule.ScheduleAct
import com.fenrimex.jingle.business.course_tree.TreeAct
import com.fenrimex.jingle.business.grade.GradeAct
import com.fenrimex.jingle.dialog.CourseLockDialog as CourseLockDlg
import com.fenrimex.jingle.dialog.SubscribeDialog as TreeActionSubscribedDlg
import com.fenrimex.jingle.manager.CourseActionHandler
import com.fenrimex.jingle.manager.UserInfoManager
import com.fenrimex.jingle.model.bean.CourseBean
import com.fenrimex.jingle.model.bean.UserBean
import com.fenrimex.jingle.util.ToastUtils
import com.fenrimex.jingle.view.subscribe.SubscribeAct
import kotlinx.android.synthetic.main.act_course.*

class CourseLevelFragment : BaseMvpFragment<CoursePresenterImpl>(), CourseLevelContract.View {
    override fun getLayoutId(): Int {
        return R.layout.act_course
    }

    override fun initViews() {
        iv_schedule.setOnClickListener {
            ScheduleAct.start(hostContext)
        }

        // The int passed to TreeAct is 0 for low, 1 for middle and 2 for high, the same order as
        // the lock flags in showCourseLevel.
        iv_course_high.setOnClickListener {
            TreeAct.start(hostContext, 2)
        }
        iv_course_middle.setOnClickListener {
            TreeAct.start(hostContext, 1)
        }
        iv_course_low.setOnClickListener {
            TreeAct.start(hostContext, 0)
        }

        iv_course_high_lock.setOnClickListener {
            mLockDlg.show(hostContext)
        }
        iv_course_middle_lock.setOnClickListener {
            mLockDlg.show(hostContext)
        }
        iv_course_low_lock.setOnClickListener {
            mLockDlg.show(hostContext)
        }

        iv_demo.setOnClickListener {
            // courseLevel stays null until the first load, so taps before then do nothing, and so
            // does any status outside 0 to 2.
            when (courseLevel?.demoStatus) {
                0 ->
                    GradeAct.start(hostContext, true)
                1 -> SubscribeAct.start(hostContext, 2)
                2 -> showSubscribedAction(courseLevel?.demo)
            }
        }

    }

    override fun initData() {
        mPresenter?.loadCourseLevel()
    }

    // The last loaded level; showCourseLevel writes it and demoStatusChanged changes its
    // demoStatus in place.
    private var courseLevel: CourseBean.CourseLevel? = null

    override fun isRegisterRxBus(): Boolean {
        return true
    }

    private val mLockDlg: CourseLockDlg by lazy { CourseLockDlg() }
    private val mActionSubscribeDlg: TreeActionSubscribedDlg by lazy { TreeActionSubscribedDlg() }

    // A type 2 item whose start time plus 25 minutes (1,500,000 ms) has passed shows a missed-demo
    // toast. For example, startDate 1,000,000 stays valid until currentTimeMillis passes
    // 2,500,000. A null item or any other item opens the dialog.
    private fun showSubscribedAction(item: CourseBean.Item?) {
        if (item != null &&
                item.type == 2 &&
                item.startDate + 25 * 60000 < System.currentTimeMillis()) {
            ToastUtils.showToast(R.string.error_demo_miss)
        } else {
            mActionSubscribeDlg.setCourseItem(item).setAction { type ->
                showItemAction(type, item)
            }.showDialog(fragmentManager, "completedAction")
        }
    }

    private fun showItemAction(type: Int, item: CourseBean.Item?) {
        // The trailing block cancels the item's subscription through the presenter and passes its
        // type, so that cancelling a type 2 item resets the user's demo status.
        CourseActionHandler.handleAction(hostContext, type, item) {
            if (item != null) {
                mPresenter?.cancelSubscription(item.id, item.type)
            }
        }
    }

    override fun onCancelSuccess(id: String) {

    }

    override fun showCourseLevel(data: CourseBean.CourseLevel) {

        // which of the low, middle and high lock icons get hidden for each level status
        var ls = when (data.levelStatus) {
            0 -> booleanArrayOf(true, false, false)
            1 -> booleanArrayOf(false, true, false)
            2 -> booleanArrayOf(false, false, true)
            3 -> booleanArrayOf(true, true, false)
            4 -> booleanArrayOf(false, true, true)
            5 -> booleanArrayOf(true, true, true)
            else -> booleanArrayOf(false, false, false)
        }
        // Example: levelStatus 3 gives true, true, false, which hides the low and middle locks and
        // leaves high locked; an unknown status hides none.
        if (ls[0])
            iv_course_low_lock.visibility = View.GONE
        if (ls[1])
            iv_course_middle_lock.visibility = View.GONE
        if (ls[2])
            iv_course_high_lock.visibility = View.GONE

        courseLevel = data
        // Demo status 3 hides the demo button, and any other value shows it.
        if (courseLevel?.demoStatus == 3) {
            iv_demo.visibility = View.GONE
        } else {
            iv_demo.visibility = View.VISIBLE
        }
    }

    @Subscribe(tags = [Tag("subscribe_success")])
    fun subscribeSucess(any: Any?) {
        mPresenter?.loadCourseLevel()
    }

    @Subscribe(tags = [Tag("userUpdate")])
    fun demoStatusChanged(any: Any?) {
        // Runs only once a level has loaded; a missing user or student falls back to demo status
        // 0.
        courseLevel?.run {
            val bean: UserBean? = UserInfoManager.mInstance.getUserBean()
            this.demoStatus = bean?.student?.demoStatus ?: 0
        }
    }

    companion object {}

    override fun initImmersionBar(): ImmersionBar {
        return ImmersionBar.with(this)
                .statusBarView(view_status_bar)
                .apply {
                    init()
                }
    }
}
