/*
 * Shows readable resources in a two-column grid, loading them page by page through
 * ReadResourcePresenter.loadList. initData and pull-to-refresh ask for page one, and reaching the
 * end of the grid asks for the next page. The presenter answers through showList, which replaces
 * or appends rows and tells the adapter whether more pages remain. It also calls showLoading and
 * hideLoading, which drive the swipe spinner. Tapping a row opens its record screen for a
 * logged-in user, otherwise the login screen.
 */
package com.fenrimex.jingle.business.read_resouce

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenrimex.jingle.R
import com.fenrimex.jingle.adapter.ReadResourceAdapter
import com.fenrimex.jingle.base.BaseActivity
import com.fenrimex.jingle.business.login.LoginAct
import com.fenrimex.jingle.business.read_record.RecordAct
import com.fenrimex.jingle.di.ReadScreensInjector
import com.fenrimex.jingle.business.read_resouce.ReadResourceContract.View as ReadResourceView
import com.fenrimex.jingle.manager.UserInfoManager
import com.fenrimex.jingle.model.bean.ReadResourceBean

class ReadResourceAct : BaseActivity<ReadResourcePresenter>(), ReadResourceView {

    companion object Launcher {
        /**
         * No extras are passed, because the screen fetches its own data in initData.
         */
        fun start(context: Context) {
            val intent = Intent(context, ReadResourceAct::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * lateinit, so it must be assigned before initView reads it, or the access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: ReadResourceAdapter

    // Not in DaggerAppComponent's activity map; wired like ReadSearchAct before initView runs.
    override fun needsInjection() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Comes before super.onCreate so the injected members exist by the time initView uses
        // mAdapter and presenter.
        ReadScreensInjector.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return R.layout.act_read_list
    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onBackPressed()
        }

        findViewById<ImageView>(R.id.iv_search).setOnClickListener {
            ReadSearchAct.start(this)
        }

        findViewById<RecyclerView>(R.id.rv_read).layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.rv_read).adapter = mAdapter
        // loadList(false) fetches the page after the last one loaded, and showList ends each such
        // load with loadMoreComplete or loadMoreEnd.
        mAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            presenter?.loadList(false)
        }, findViewById(R.id.rv_read))

        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (UserInfoManager.mInstance.isLoggedIn()) {
                // position indexes the adapter's current data, so it picks the item of the tapped
                // row.
                RecordAct.start(this, mAdapter.data[position])
            } else {
                LoginAct.start(this)
            }
        }

        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
                .setColorSchemeColors(ContextCompat.getColor(this, R.color.green_0FCED3))
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
            presenter?.loadList(true)
        }
    }

    override fun initData() {
        presenter?.loadList(true)
    }

    /**
     * On refresh the list replaces the rows, otherwise a non-null list is appended. isEnd true
     * calls loadMoreEnd, which stops further load-more. false calls loadMoreComplete, so the next
     * page can be requested.
     */
    override fun showList(list: List<ReadResourceBean.Item>?, refresh: Boolean, isEnd: Boolean) {
        if (refresh)
            mAdapter.setNewData(list)
        else
            list?.let { mAdapter.addData(list) }
        if (isEnd) mAdapter.loadMoreEnd()
        else mAdapter.loadMoreComplete()
    }

    override fun showLoading(msg: Int?) {
        // msg is ignored, and the swipe spinner is the only loading indicator; the presenter shows
        // it only for refreshes.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = true
    }

    override fun hideLoading() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
    }
}
