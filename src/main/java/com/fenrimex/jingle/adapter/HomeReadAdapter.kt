/*
 * Binds each ReadBean.Item into an item_home_read row. convert hands the item to bindItem, which
 * starts the cover load through ImageLoader with default_fable as the fallback and fills in the
 * name, author and view count.
 */
package com.fenrimex.jingle.adapter

import android.app.Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenrimex.jingle.R
import com.fenrimex.jingle.model.bean.ReadBean
import com.fenrimex.jingle.util.ImageLoader

class HomeReadAdapter : BaseQuickAdapter<ReadBean.Item, BaseViewHolder>(R.layout.item_home_read) {
    
    override fun convert(helper: BaseViewHolder, item: ReadBean.Item) {
        bindItem(helper, item)
    }
    
    /**
     * mContext is cast to Activity for ImageLoader, so the list must be hosted with an Activity
     * context. The view count is turned into a string before it is passed to setText.
     */
    protected fun bindItem(helper: BaseViewHolder, item: ReadBean.Item) {
        ImageLoader.loadImage(mContext as Activity, helper.getView(R.id.iv_icon), item.image, R.drawable.default_fable)
        helper.setText(R.id.tv_name, item.name)
            .setText(R.id.tv_author, item.author)
            .setText(R.id.tv_listener_num, item.viewCount.toString())
    }
}
