/*
 * Shows read items in a RecyclerView backed by ReadMomentAdapter, always passing 1 to getReadList
 * on the ReadPresenterImpl. initData and pull-to-refresh request with true, so showReadList
 * replaces the data; load-more requests with false, so it appends. The SwipeRefreshLayout spinner
 * follows showLoading and hideLoading. Tapping a row opens ReadDetailAct with 1, the same value
 * used for the list requests.
 */
package com.fenrimex.jingle.business.read_new

import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import com.fenrimex.jingle.R
import com.fenrimex.jingle.adapter.ReadMomentAdapter
import com.fenrimex.jingle.base.BaseActivity
import com.fenrimex.jingle.business.read.ReadContract
import com.fenrimex.jingle.business.read.ReadPresenterImpl
import com.fenrimex.jingle.business.read_detail.ReadDetailAct
import com.fenrimex.jingle.model.bean.ReadBean

class ReadMomentAct : BaseActivity<ReadPresenterImpl>(), ReadContract.View {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ReadMomentAct::class.java))
        }
    }

    private val mAdapter by lazy { ReadMomentAdapter() }

    override fun getLayoutId() = R.layout.act_read_moment

    override fun initView() {
        setStatusBar(statusBarColor = R.color.white)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }

        findViewById<RecyclerView>(R.id.rv_read).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = mAdapter
            // false fetches the following page, which is appended rather than replacing earlier
            // rows.
            mAdapter.setOnLoadMoreListener({ presenter?.getReadList(1, false) }, it)
        }

        findViewById<SwipeRefreshLayout>(R.id.refresh_read).setColorSchemeColors(
                ContextCompat.getColor(this, R.color.green_0FCED3))
        findViewById<SwipeRefreshLayout>(R.id.refresh_read).setOnRefreshListener {
            // true restarts from the first page, and the adapter data is then replaced.
            presenter?.getReadList(1, true)
        }

        // position indexes the adapter's current data, so the item opened is the one shown at that
        // row.
        mAdapter.setOnItemClickListener { _, _, position ->
            ReadDetailAct.start(this, mAdapter.data[position] as ReadBean.Item,1)
        }
    }

    override fun initData() {
        presenter?.getReadList(1, true)
    }

    override fun showLoading(count: Int?) {
        findViewById<SwipeRefreshLayout>(R.id.refresh_read).isRefreshing = true
    }

    override fun hideLoading() {
        findViewById<SwipeRefreshLayout>(R.id.refresh_read).isRefreshing = false
    }

    /**
     * A null list on refresh empties the adapter, and on load-more it adds nothing. isLastPage
     * decides whether load-more ends or is re-armed for another page.
     */
    override fun showReadList(list: List<ReadBean.Item>?, isRefresh: Boolean, isLastPage: Boolean) {
        if (isRefresh) mAdapter.setNewData(list)
        else list?.let { mAdapter.addData(it) }

        if (isLastPage) mAdapter.loadMoreEnd()
        else mAdapter.loadMoreComplete()

        list?.let {
            if (it.isNotEmpty()) {
            }
        }
    }

}
