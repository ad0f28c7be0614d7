/*
 * Shows the course tree for one level as a vertical list of TreeBean rows and opens a popup or
 * dialog for whichever row is tapped. initData asks TreePresenter to load the tree, and showData
 * keeps the result in netData and turns it into one row per class. Every click handler later reads
 * netData to pick the course item and the action. Cancelling a course from a dialog goes back
 * through the presenter, and its onCancelSuccess reloads the whole tree, as the subscribe_success
 * bus event does, while userUpdate only patches demoStatus in the cached netData.
 */
package com.fenrimex.jingle.business.course_tree

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.fenrimex.jingle.R
import com.fenrimex.jingle.adapter.TreeAdapter
import com.fenrimex.jingle.base.BaseActivity
import com.fenrimex.jingle.business.grade.GradeAct
import com.fenrimex.jingle.dialog.ActionCompleteDialog as TreeActionCompletedDlg
import com.fenrimex.jingle.dialog.SubscribeDialog as TreeActionSubscribedDlg
import com.fenrimex.jingle.dialog.HintDialog as TreeHintDlg
import com.fenrimex.jingle.dialog.MissDialog as TreeMissDlg
import com.fenrimex.jingle.manager.CourseActionHandler
import com.fenrimex.jingle.manager.UserInfoManager
import com.fenrimex.jingle.model.bean.CourseBean
import com.fenrimex.jingle.model.bean.TreeBean
import com.fenrimex.jingle.dialog2.SubscribePopup as TreeDemoPop
import com.fenrimex.jingle.dialog2.TreeSubscribePop
import com.fenrimex.jingle.util.DensityUtils
import com.fenrimex.jingle.util.ToastUtils
import com.fenrimex.jingle.view.subscribe.SubscribeAct

/**
 * 课程树
 */
class TreeAct : BaseActivity<TreePresenter>(), TreeContract.View {
    override fun isFullScreen(): Boolean = true

    /**
     * Level passed by start under the "level" extra; 0 when the extra is absent.
     */
    private val mLevel by lazy { intent.getIntExtra("level", 0) }
    private val mDemoSubscribePop by lazy { TreeDemoPop(this) }
    private val mSubscribePop by lazy { TreeSubscribePop(this) }
    private val mMissDlg by lazy { TreeMissDlg() }
    private val mActionSubscribeDlg by lazy { TreeActionSubscribedDlg() }
    private val mActionCompleteDlg by lazy { TreeActionCompletedDlg() }
    private val mHintDlg by lazy { TreeHintDlg() }
    /**
     * Must be assigned before initView runs, since initView hands it to the RecyclerView and
     * attaches the click handler to it.
     */
    lateinit var mAdapter: TreeAdapter
    /**
     * Latest tree from showData; null until the first load succeeds.
     */
    private var netData: TreeBean.NetData? = null

    override fun getLayoutId(): Int = R.layout.act_tree

    override fun isEventBusEnabled(): Boolean = true

    override fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        // reverseLayout is true, so the first row built in showData sits at the bottom and the
        // tree grows upward.
        findViewById<RecyclerView>(R.id.rv_tree).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true)
        findViewById<RecyclerView>(R.id.rv_tree).adapter = mAdapter
        mAdapter.setOnTreeItemClick { b, v ->
            if (b == null) {
                when (netData?.demoStatus) {
                    1 -> showDemoSubscribePop(v)
                    2 -> showSubscribedDialog(netData?.demo)
                }
            } else {
                // Statuses with no branch here, such as 3 or 4, ignore the tap.
                when (b.status) {
                    0 -> showSubscribedDialog(getItemAt(b.number))
                    1 -> showCompleteDialog(getItemAt(b.number))
                    2 -> mMissDlg.setCourseItem(getItemAt(b.number))
                            .setAction {
                                onItemClick(it, getItemAt(b.number))
                            }
                            .showDialog(this)
                    // Status 5 is only assigned to the row right after the list, whose course is
                    // waitAppClass.
                    5 -> showSubscribePop(v, netData?.waitAppClass)
                    6 -> mHintDlg.setLayoutRes(R.drawable.tree_dlg_not_subscribe)
                            .showDialog(this)
                    7 -> mHintDlg.setLayoutRes(R.drawable.tree_dlg_not_buy_bg)
                            .showDialog(this)
                }
            }
        }
    }

    override fun initData() {
        presenter?.loadTree(mLevel)
    }

    /**
     * position 不大于列表个数时取列表中倒序对应的课程，等于列表个数加一时取 waitAppClass，否则为 null
     */
    private fun getItemAt(position: Int): CourseBean.Item? {
        // Example with three list items: position 1 gives list[2], position 3 gives list[0],
        // position 4 gives waitAppClass and position 5 gives null.
        return if (position <= netData?.list?.size ?: 0) {
            netData?.list?.get(((netData?.list?.size ?: 0) - position))
        } else if (position == (netData?.list?.size ?: 0) + 1) {
            netData?.waitAppClass
        } else {
            null
        }
    }

    private fun showDemoSubscribePop(anchor: View) {
        mDemoSubscribePop.setOnSubscribe {
            when (netData) {
                null -> SubscribeAct.start(this, 2)
                else -> {
                    // demoStatus is read when the button is pressed, so a value patched by
                    // demoStatusChanged meanwhile is used; 0 opens GradeAct, and anything else
                    // opens SubscribeAct with 2.
                    if (netData?.demoStatus == 0) GradeAct.start(this, true)
                    else SubscribeAct.start(this, 2)
                }
            }
        }.showAbove(anchor, DensityUtils.dpToPx(24f))
    }

    private fun showSubscribePop(anchor: View, item: CourseBean.Item?) {
        // Same flow as the demo popup, except that SubscribeAct gets 0 and the popup also shows
        // the given item, with a 10dp offset instead of 24dp.
        mSubscribePop.setOnSubscribe {
            when (netData) {
                null -> SubscribeAct.start(this, 0)
                else -> {
                    if (netData?.demoStatus == 0) GradeAct.start(this, true)
                    else SubscribeAct.start(this, 0)
                }
            }
        }.setCourseItem(item)
                .showAbove(anchor, DensityUtils.dpToPx(10F))
    }

    private fun showSubscribedDialog(b: CourseBean.Item?) {
        // A type 2 item whose startDate is more than 60*25*1000 ms (25 minutes) in the past only
        // gets a toast; a null item fails the type check and still opens the dialog.
        if (b?.type == 2 && b.startDate + (60 * 25 * 1000) < System.currentTimeMillis()) {
            ToastUtils.showToast(R.string.error_demo_miss)
        } else {
            mActionSubscribeDlg.setCourseItem(b)
                    .setAction { onItemClick(it, b) }
                    .show(supportFragmentManager, "completedAction")
        }

    }

    private fun showCompleteDialog(b: CourseBean.Item?) {
        mActionCompleteDlg.setCourseItem(b)
                .setAction { onItemClick(it, b) }
                .show(supportFragmentManager, "completedAction")
    }

    private fun onItemClick(action: Int, b: CourseBean.Item?) {
        // The lambda is the cancel path handed to CourseActionHandler; for a null item it does
        // nothing, otherwise the presenter cancels and onCancelSuccess reloads the tree.
        CourseActionHandler.handleAction(this, action, b) {
            if (b != null) {
                presenter?.cancelSubscribe(b.id, b.type)
            }
        }
    }

    @Subscribe(tags = [Tag("subscribe_success")])
    fun subscribeSucess(success: Any?) {
        presenter?.loadTree(mLevel)
    }

    @Subscribe(tags = [Tag("userUpdate")])
    fun demoStatusChanged(success: Any?) {
        // Only the cached copy changes and rows are not rebuilt, so the demo entry's visibility
        // set in showData stays until the next load.
        netData?.let {
            it.demoStatus = UserInfoManager.mInstance.getUserBean()?.student?.demoStatus ?: 0
        }
    }

    override fun onCancelSuccess(id: String) {
        presenter?.loadTree(mLevel)
    }

    override fun showData(data: TreeBean.NetData) {
        netData = data
        val rowCount = mAdapter.computeRowCount(data.classTotal ?: 0)
        val rawData = ArrayList<TreeBean>()
        // One row per class, numbered from 1 to classTotal; a null or zero total gives an empty
        // list. Rows up to the list size take their status from the list read from its end, as in
        // getItemAt. The next row gets 5 if waitAppClass exists. Any other row gets 6 within
        // buyClassTotal, else 7. Example: a list of 2, classTotal 5, buyClassTotal 4 and no
        // waitAppClass give list[1], list[0], 6, 6, 7.
        for (i in 1..(data.classTotal?:0)) {
            val b = TreeBean(i,
                    when {
                        i <= data.list?.size ?: 0 -> {
                            data.list!!.get(data.list!!.size - i).status
                        }
                        i == (data.list?.size ?: 0) + 1 -> {
                            if (data.waitAppClass != null) 5
                            else if (i <= (data.buyClassTotal ?: 0)) 6
                            else 7
                        }
                        else -> {
                            if (i <= (data.buyClassTotal ?: 0)) 6
                            else 7
                        }
                    },
                    if (i == 1) 1 else if (i == rowCount) 3 else 2)
            rawData.add(b)
        }
        // The demo entry is hidden only when demoStatus is 3.
        mAdapter.setDemoVisible(netData == null || netData?.demoStatus != 3)
        mAdapter.setNewData(rawData)
    }

    companion object {
        fun start(context: Context, level: Int) {
            context.startActivity(Intent(context, TreeAct::class.java).apply { putExtra("level", level) })
        }
    }
}
