/*
 * Main screen that swaps fragments inside fl_container under three tab views: study, read and
 * moment. Study shows the home fragment. Read shows the course-level fragment and moment shows the
 * mine fragment, but both require login and open LoginAct otherwise. Each fragment is built
 * lazily, added once, and afterwards only hidden or shown. The screen also starts an update check
 * whose result comes back through showUpdateDialog, and it exits the process on a second quick
 * back press.
 */
package com.fenrimex.jingle.business.main

import android.content.Context
import android.content.Intent
import android.os.Process
import android.widget.TextView
import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BaseActivity
import com.fenrimex.jingle.base.BaseMvpFragment
import com.fenrimex.jingle.business.course_level.CourseLevelFragment as CourseFrg
import com.fenrimex.jingle.business.home.HomeFragment as HomeFrg
import com.fenrimex.jingle.business.login.LoginAct
import com.fenrimex.jingle.business.mine.MineFragment as MineFrg
import com.fenrimex.jingle.business.news.NewsFragment as NewsFrg
import com.fenrimex.jingle.business.read.ReadFragment as ReadFrg
import com.fenrimex.jingle.dialog.AppUpdateDialog as AppUpdateDlg
import com.fenrimex.jingle.manager.UserInfoManager
import kotlinx.android.synthetic.main.act_main.*

class MainAct : BaseActivity<MainPresenter>(), MainContract.View {

    override fun getLayoutId() = R.layout.act_main

    override fun initView() {
        setStatusBar(statusBarColor = R.color.white)
        iv_study.setOnClickListener { switchTab(0) }
        iv_read.setOnClickListener {
            // When logged out, the login screen opens and the current tab and fragment stay as
            // they were.
            if (UserInfoManager.mInstance.isLoggedIn()) switchTab(1) else LoginAct.start(this)
        }
        iv_moment.setOnClickListener {
            if (UserInfoManager.mInstance.isLoggedIn()) switchTab(2) else LoginAct.start(this)
        }

        // The check runs asynchronously and only calls back when an update exists.
        presenter?.checkUpdate()
    }

    override fun initData() {
        // Selects tab 0 at startup; currentFrg is still null, so the home fragment is shown.
        iv_study.callOnClick()
    }

    private val mHomeFrg by lazy { HomeFrg() }
    private val mReadFrg by lazy { ReadFrg() }
    private val mCourseFrg by lazy { CourseFrg() }
    private val mNewsFrg by lazy { NewsFrg() }
    private val mMineFrg by lazy { MineFrg() }

    // Null until the first switchTab call.
    private var currentFrg: BaseMvpFragment<*>? = null
    private var selectedTab: TextView? = null
    // Indices other than 0, 1 and 2 are ignored, and re-selecting the current tab does nothing.
    fun switchTab(i: Int) {
        when (i) {
            0 -> {
                if (currentFrg != mHomeFrg) {
                    showFragment(mHomeFrg)
                    selectTab(iv_study)
                }
            }

            1 -> {
                if (currentFrg != mCourseFrg) {
                    showFragment(mCourseFrg)
                    selectTab(iv_read)
                }
            }

            2 -> {
                if (currentFrg != mMineFrg) {
                    showFragment(mMineFrg)
                    selectTab(iv_moment)
                }
            }
        }
    }

    private fun showFragment(fragment: BaseMvpFragment<*>) {
        if (currentFrg == fragment) return
        supportFragmentManager.beginTransaction().apply {
            // Adding only on first show keeps a single instance in the container, so later
            // switches keep its views and state.
            if (!fragment.isAdded) add(R.id.fl_container, fragment)
            currentFrg?.let { hide(it) }
            show(fragment)
            currentFrg = fragment
            commit()
        }
    }

    private fun selectTab(tab: TextView) {
        // Only one tab is marked selected at a time.
        if (tab == selectedTab) return
        tab.isSelected = true
        selectedTab?.isSelected = false
        selectedTab = tab
    }

    private var lastBackTime: Long = 0

    // A second back press within two seconds exits the app
    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        // lastBackTime starts at 0, so the first press always shows the message. For example, a
        // press at 10000 ms records the time, and one at 11500 ms (1500 ≤ 2000) exits. One at
        // 12500 ms would show the message again.
        if (currentTime - lastBackTime > 2000) {
            showMessage(R.string.main_exit)
            lastBackTime = currentTime
        } else {
            finish()
            // Ends the whole process, not just this activity.
            Process.killProcess(Process.myPid())
            System.exit(0)
        }
    }

    // Created once and reused on every showUpdateDialog call.
    private val mUpdateFrg by lazy { AppUpdateDlg() }
    override fun showUpdateDialog() {
        mUpdateFrg.showDialog(this)
    }

    companion object Starter {
        fun start(context: Context) {
            context.startActivity(Intent(context, MainAct::class.java))
        }
    }
}
