/*
 * A booking screen where the user picks a date from a horizontal list and a time slot from a
 * four-column grid, then confirms the booking. initData titles the screen from the "type" extra,
 * fills the date list from mDateList and asks the presenter for the slots of the selected date,
 * which come back through showTimes. Tapping a date selects it and reloads the slots. Submit opens
 * a confirm dialog, and confirming calls presenter.subscribe, which ends with close. mDateList,
 * both adapters and mConfirmDlg are lateinit and must be assigned before initView and initData
 * read them.
 */
package com.fenrimex.jingle.view.subscribe

import android.content.Context
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.widget.LinearLayout
import dagger.Lazy
import com.fenrimex.jingle.R
import com.fenrimex.jingle.adapter.SubscribeDateAdapter
import com.fenrimex.jingle.adapter.SubscribeTimeAdapter
import com.fenrimex.jingle.base.BaseActivity
import com.fenrimex.jingle.dialog.ConfirmDialog
import com.fenrimex.jingle.model.bean.SubscribeTimeBean
import kotlinx.android.synthetic.main.act_subscribe_time.*
import java.util.Calendar

class SubscribeAct : BaseActivity<SubscribePresenterImpl>(), SubscribeContract.View {

    lateinit var mDateList: List<Calendar>
    lateinit var mDateAdapter: SubscribeDateAdapter
    lateinit var mTimeAdapter: SubscribeTimeAdapter
    lateinit var mConfirmDlg: Lazy<ConfirmDialog>

    /**
     * A missing extra falls back to 0, so a launch without "type" gets the first title case.
     */
    private val mType by lazy { intent.getIntExtra("type", 0) }
    private val mTopicId by lazy { intent.getIntExtra("topicId", 0) }
    /**
     * The dialog is built on the first valid submit and reused for later submits, with only its
     * content text changed.
     */
    private val mSubscribeDlg by lazy { createConfirmDialog() }

    /**
     * The confirm lambda reads the adapters' selections at click time, so it sees the current date
     * and slot, not those present when the dialog was built.
     */
    private fun createConfirmDialog(): ConfirmDialog = mConfirmDlg.get()
            .setTitle(getString(R.string.subscribe_confirm_title))
            .setConfirm({ presenter?.subscribe(mDateAdapter.selectedDate, mTimeAdapter.getSelectedHhmm(), mType, mTopicId) })

    override fun getLayoutId(): Int = R.layout.act_subscribe_time

    override fun initView() {
        setStatusBar(statusBarColor = R.color.white)
        tb_title.setNavigationOnClickListener { finish() }
        btn_submit.setOnClickListener {
            // An empty hhmm string means no slot is selected, so a message is shown instead of the
            // dialog.
            if (mTimeAdapter.getSelectedHhmm().isNotEmpty()) {
                mSubscribeDlg.setContent("${mDateAdapter.selectedDate} ${mDateAdapter.weekLabel} ${mTimeAdapter.getSelectedHhmm()}")
                mSubscribeDlg.show(supportFragmentManager, "subscribe")
            }
            else showMessage(R.string.error_subscribe_empty)
        }
        // A zero change duration makes item-change updates apply instantly when the selection
        // moves.
        rv_date.itemAnimator?.also { it.changeDuration = 0L }
        mDateAdapter.setOnItemClickListener { adapter, view, position ->
            mDateAdapter.setSelectedPosition(position)
            // Each date tap replaces the slot grid with the slots for the newly selected date.
            presenter?.loadTimes(mDateAdapter.selectedDate, mType, mTopicId)
        }
        rv_time.itemAnimator?.also { it.changeDuration = 0L }
        mTimeAdapter.setOnItemClickListener { adapter, view, position ->
            mTimeAdapter.setSelectedPosition(position)
        }
    }

    override fun initData() {
        // Types 0, 1 and 2 map to course-type titles, and any other value leaves the title empty.
        tb_title.title = when (mType) {
            0 -> getString(R.string.course_type_required)
            1 -> getString(R.string.course_type_elective)
            2 -> getString(R.string.course_type_demo)
            else -> ""
        }
        rv_date.layoutManager = LinearLayoutManager(this).apply { orientation = LinearLayout.HORIZONTAL }
        rv_date.adapter = mDateAdapter.apply { setNewData(mDateList) }
        rv_time.layoutManager = GridLayoutManager(this, 4)
        rv_time.adapter = mTimeAdapter
        // Loads the slots for the adapter's default selection, since no date has been tapped yet.
        presenter?.loadTimes(mDateAdapter.selectedDate, mType, mTopicId)
    }

    override fun showTimes(list: List<SubscribeTimeBean>) {
        mTimeAdapter.setNewData(list)
    }

    override fun close() {
        finish()
    }

    companion object Launcher {
        /**
         * topicId defaults to 0, the same fallback SubscribeAct uses when it reads the extra.
         */
        fun start(
                context: Context,
                type: Int,
                topicId: Int = 0
        ) {
            context.startActivity(Intent(context, SubscribeAct::class.java)
                    .putExtra("type", type)
                    .putExtra("topicId", topicId))
        }
    }
}
