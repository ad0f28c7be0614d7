/*
 * Binds ReadResourceBean.Item entries to item_read_want rows. convert forwards to bindItem, which
 * loads the cover through ImageLoader with default_fable as the fallback and sets the name and
 * author texts.
 */
package com.fenrimex.jingle.adapter

import android.app.Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenrimex.jingle.R
import com.fenrimex.jingle.model.bean.ReadResourceBean
import com.fenrimex.jingle.util.ImageLoader

class ReadResourceAdapter : BaseQuickAdapter<ReadResourceBean.Item, BaseViewHolder>(R.layout.item_read_want) {

    override fun convert(helper: BaseViewHolder, item: ReadResourceBean.Item) {
        bindItem(helper, item)
    }

    /**
     * Unlike the other reading adapters that register iv_action, this one registers no child views
     * for click callbacks.
     */
    protected fun bindItem(helper: BaseViewHolder, item: ReadResourceBean.Item) {
        ImageLoader.loadImage(mContext as Activity, helper.getView(R.id.iv_icon), item.image, R.drawable.default_fable)
        helper.setText(R.id.tv_name, item.name)
            .setText(R.id.tv_author, item.author)
    }
}
