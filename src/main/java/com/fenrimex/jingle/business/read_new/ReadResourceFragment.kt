/*
 * Shows a paged list of read resources in a RecyclerView inside a swipe-refresh layout, with
 * ReadResourcePresenter doing the loading. initViews wires item clicks, load-more and
 * pull-to-refresh, and initData then asks for the first page with refresh set to true. The
 * presenter answers through showLoading, hideLoading and showList. Every request goes through a
 * null-safe mPresenter call, so nothing loads while the presenter is unset.
 */
package com.fenrimex.jingle.business.read_new

import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import com.fenrimex.jingle.R
import com.fenrimex.jingle.adapter.ReadResourceAdapter
import com.fenrimex.jingle.base.BaseMvpFragment
import com.fenrimex.jingle.business.login.LoginAct
import com.fenrimex.jingle.business.read_record.RecordAct
import com.fenrimex.jingle.business.read_resouce.ReadResourceContract
import com.fenrimex.jingle.business.read_resouce.ReadResourcePresenter
import com.fenrimex.jingle.manager.UserInfoManager
import com.fenrimex.jingle.model.bean.ReadResourceBean
import kotlinx.android.synthetic.main.frg_read_pager.*

class ReadResourceFragment : BaseMvpFragment<ReadResourcePresenter>(), ReadResourceContract.View {

    private val mAdapter: ReadResourceAdapter by lazy { ReadResourceAdapter() }

    override fun initViews() {
        rv_read.layoutManager = LinearLayoutManager(hostContext)
        rv_read.adapter = mAdapter

        // Login is checked at click time, so the same row opens RecordAct with its item once the
        // user is logged in, and LoginAct before that.
        mAdapter.setOnItemClickListener { _, _, position ->
            if (UserInfoManager.mInstance.isLoggedIn()) {
                RecordAct.start(hostContext, mAdapter.data[position] as ReadResourceBean.Item)
            } else {
                LoginAct.start(hostContext)
            }
        }

        mAdapter.setOnLoadMoreListener({
            mPresenter?.loadList(false)
        }, rv_read)

        refresh_read.setColorSchemeColors(ContextCompat.getColor(hostContext, R.color.green_0FCED3))
        refresh_read.setOnRefreshListener {
            mPresenter?.loadList(true)
        }
    }

    override fun initData() {
        mPresenter?.loadList(true)
    }

    override fun getLayoutId() = R.layout.frg_read_pager

    override fun showLoading(value: Int?) {
        refresh_read.isRefreshing = true
    }

    override fun hideLoading() {
        refresh_read.isRefreshing = false
    }

    override fun showList(list: List<ReadResourceBean.Item>?, refresh: Boolean, lastPage: Boolean) {
        if (refresh) {
            mAdapter.setNewData(list)
        } else {
            // A null page with refresh false adds nothing, but the load-more state below is still
            // updated.
            list?.run { mAdapter.addData(this) }
        }

        if (lastPage) mAdapter.loadMoreEnd() else mAdapter.loadMoreComplete()
    }

}
