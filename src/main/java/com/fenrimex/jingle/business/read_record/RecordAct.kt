/*
 * Shows two tabs in one container: a sample video page and a recording page. Both get the same
 * item that start puts in the intent. Tab clicks restyle the headers and call switchFragment,
 * which adds a fragment on first use and after that only hides and shows it, so each page keeps
 * its state. initData clicks the sample tab to pick the first page. Leaving the record tab and
 * pressing back both hand their action to the record fragment's confirmExit instead of acting
 * directly.
 */
package com.fenrimex.jingle.business.read_record

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BaseActivity
import com.fenrimex.jingle.base.BaseMvpFragment
import com.fenrimex.jingle.base.Presenter
import com.fenrimex.jingle.model.bean.ReadResourceBean
import kotlinx.android.synthetic.main.act_record.*
import java.io.Serializable

class RecordAct : BaseActivity<Presenter>() {

    private var currentFragment: BaseMvpFragment<*>? = null
    /**
     * Read lazily from the "data" extra, which start puts in the intent.
     */
    private val mData by lazy { intent.getSerializableExtra("data") }

    private val mSampleFrg by lazy {
        ReadVideoFragment().apply { arguments = Bundle().apply { putSerializable("data", mData) } }
    }

    /**
     * Created lazily, but first touched by the sample tab's confirmExit call from initData, before
     * it has ever been added to the container.
     */
    private val mRecordFrg by lazy {
        ReadRecordFragment().apply { arguments = Bundle().apply { putSerializable("data", mData) } }
    }

    override fun initView() {
        setStatusBar(statusBarColor = R.color.white)

        iv_back.setOnClickListener { onBackPressed() }
        tv_sample.setOnClickListener {
            if (currentFragment === mSampleFrg) return@setOnClickListener
            // Leaving the record tab goes through the record fragment's exit check
            mRecordFrg.confirmExit({
                line_sample.visibility = View.VISIBLE
                tv_sample.setTextColor(ContextCompat.getColor(this, R.color.green_7BD9E2))
                tv_sample.setTextSize(17f)

                line_record.visibility = View.GONE
                tv_record.setTextColor(ContextCompat.getColor(this, R.color.black))
                tv_record.setTextSize(15f)

                switchFragment(mSampleFrg)
            })
        }
        tv_record.setOnClickListener {
            if (currentFragment === mRecordFrg) return@setOnClickListener
            line_sample.visibility = View.GONE
            tv_sample.setTextColor(ContextCompat.getColor(this, R.color.black))
            tv_sample.setTextSize(15f)

            line_record.visibility = View.VISIBLE
            tv_record.setTextColor(ContextCompat.getColor(this, R.color.green_7BD9E2))
            tv_record.setTextSize(17f)
            switchFragment(mRecordFrg)
        }
    }

    override fun initData() {
        // currentFragment is still null here, so the guard passes and the sample tab becomes the
        // first page shown.
        tv_sample.callOnClick()
    }

    override fun getLayoutId() = R.layout.act_record

    override fun needsInjection(): Boolean = false

    private fun switchFragment(to: BaseMvpFragment<*>) {
        if (currentFragment === to) {
            return
        }

        val transaction = supportFragmentManager.beginTransaction()
        // Adding a fragment that is already added throws, so later switches only toggle
        // visibility.
        if (!to.isAdded) {
            transaction.add(R.id.fl_container, to)
        }

        currentFragment?.let { transaction.hide(it) }

        transaction.show(to)
        currentFragment = to
        transaction.commit()
    }

    override fun onBackPressed() {
        mRecordFrg.confirmExit({ finish() }, true)
    }

    companion object {
        fun start(context: Context, data: ReadResourceBean.Item) {
            val intent = Intent(context, RecordAct::class.java)
            intent.putExtra("data", data as Serializable)
            context.startActivity(intent)
        }

    }
}
