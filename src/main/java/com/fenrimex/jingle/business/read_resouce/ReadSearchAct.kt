/*
 * Searches resources by a typed key and shows the matches in a two-column grid through
 * ReadResourcePresenter.searchList. Nothing loads when the screen opens. Each tap on the search
 * button runs a fresh page-one search, or clears the grid when the trimmed key is empty. No
 * load-more listener is set, so this screen fetches only the first page of a search. An empty
 * result shows a placeholder layout. Tapping a row opens its record screen for a logged-in user,
 * otherwise the login screen.
 */
package com.fenrimex.jingle.business.read_resouce

import android.content.Context
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.fenrimex.jingle.R
import com.fenrimex.jingle.adapter.ReadResourceAdapter
import com.fenrimex.jingle.base.BaseActivity
import com.fenrimex.jingle.business.login.LoginAct
import com.fenrimex.jingle.business.read_record.RecordAct
import com.fenrimex.jingle.business.read_resouce.ReadResourceContract.View as ReadResourceView
import com.fenrimex.jingle.manager.UserInfoManager
import com.fenrimex.jingle.model.bean.ReadResourceBean
import android.view.ViewGroup

class ReadSearchAct : BaseActivity<ReadResourcePresenter>(), ReadResourceView {

    companion object Launcher {
        fun start(context: Context) {
            val intent = Intent(context, ReadSearchAct::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Must be assigned before initView runs. Unlike ReadResourceAct, this class neither calls
     * ReadScreensInjector nor overrides needsInjection.
     */
    lateinit var mAdapter: ReadResourceAdapter

    override fun getLayoutId(): Int {
        return R.layout.act_read_search
    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onBackPressed()
        }
        findViewById<TextView>(R.id.tv_search).setOnClickListener {
            // Trimmed, so a key of only spaces counts as empty and clears the grid instead of
            // searching.
            val key = findViewById<EditText>(R.id.et_search).text.trim().toString()
            if (TextUtils.isEmpty(key)) mAdapter.setNewData(null)
            else presenter?.searchList(key, true)
        }

        findViewById<RecyclerView>(R.id.rv_read).layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.rv_read).adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (UserInfoManager.mInstance.isLoggedIn()) {
                RecordAct.start(this, mAdapter.data[position])
            } else {
                LoginAct.start(this)
            }
        }
    }

    override fun initData() {
    }

    /**
     * Same replace-or-append handling as ReadResourceAct, plus a placeholder when a page comes
     * back null or empty.
     */
    override fun showList(list: List<ReadResourceBean.Item>?, refresh: Boolean, isEnd: Boolean) {
        if (refresh)
            mAdapter.setNewData(list)
        else
            list?.let { mAdapter.addData(list) }
        if (isEnd) mAdapter.loadMoreEnd()
        else mAdapter.loadMoreComplete()

        if (list == null || list.isEmpty())
            showEmptyView()
    }

    private fun showEmptyView() {
        // The empty view is set only once, and later empty results reuse it. The RecyclerView's
        // parent is passed as the ViewGroup the layout is inflated against.
        if (mAdapter.emptyView == null) {
            mAdapter.setEmptyView(R.layout.empty_read_search, findViewById<RecyclerView>(R.id.rv_read).parent as ViewGroup)
        }
    }
}
