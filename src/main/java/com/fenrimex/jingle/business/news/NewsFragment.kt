/*
 * Lists news items vertically, asks the presenter to load them, and puts the result into the
 * adapter when the presenter calls showNews.
 */
package com.fenrimex.jingle.business.news

import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import com.fenrimex.jingle.R
import com.fenrimex.jingle.adapter.NewsAdapter
import com.fenrimex.jingle.base.BaseMvpFragment
import com.fenrimex.jingle.business.webview.WebViewAct
import com.fenrimex.jingle.model.bean.NewsBean
import kotlinx.android.synthetic.main.frg_news.*

class NewsFragment : BaseMvpFragment<NewsPresenter>(), NewsContract.View {

    // Must be assigned before initViews runs, or the first access throws because the property is
    // lateinit.
    lateinit var mAdapter: NewsAdapter

    override fun getLayoutId(): Int {
        return R.layout.frg_news
    }

    override fun initViews() {
        rv_news.layoutManager = LinearLayoutManager(hostContext)
        rv_news.adapter = mAdapter
        // Open the news article in the web view when it has a link
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.data[position]
            // isEmpty is true for both a null and an empty link, so such items ignore taps.
            if (!TextUtils.isEmpty(item.newsUrl)) {
                WebViewAct.launch(hostContext, item.newsUrl)
            }
        }
    }

    override fun initData() {
        mPresenter?.loadNews()
    }

    override fun showNews(list: List<NewsBean.Item>?) {
        mAdapter.setNewData(list)
    }
}
