/*
 * Renders news rows from NewsBean.Item in item_news. convert forwards each item to bindItem, which
 * sets the title and a combined source and date line, then loads the thumbnail through ImageLoader
 * with default_fable as the fallback.
 */
package com.fenrimex.jingle.adapter

import android.app.Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenrimex.jingle.R
import com.fenrimex.jingle.model.bean.NewsBean
import com.fenrimex.jingle.util.ImageLoader
import java.text.SimpleDateFormat

/**
 * 新闻列表对应的adapter
 */
class NewsAdapter : BaseQuickAdapter<NewsBean.Item, BaseViewHolder>(R.layout.item_news) {
    
    /**
     * Built on first use and reused for every row, this formatter gives day precision only: a
     * four-digit year, then a two-digit month and day.
     */
    private val mFormat: SimpleDateFormat by lazy { SimpleDateFormat("yyyy-MM-dd") }
    
    override fun convert(helper: BaseViewHolder, item: NewsBean.Item) {
        bindItem(helper, item)
    }
    
    protected fun bindItem(helper: BaseViewHolder, item: NewsBean.Item) {
        helper.setText(R.id.tv_title, item.newsTitle)
            .setText(R.id.tv_time, item.linkSiteName + "  " + mFormat.format(item.releaseTime))
        ImageLoader.loadImage(mContext as Activity, helper.getView(R.id.riv_icon), item.imgUrl, R.drawable.default_fable)
    }
}
