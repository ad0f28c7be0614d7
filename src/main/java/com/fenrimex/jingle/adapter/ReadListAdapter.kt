/*
 * Shows each ReadResourceBean.Item in the item_read_list row layout. convert hands every row to
 * bindItemView, which loads the item's image into iv_icon through ImageLoader with default_fable
 * as the fallback drawable, then fills the count, name and author text views.
 */
package com.fenrimex.jingle.adapter

import android.app.Activity
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenrimex.jingle.R
import com.fenrimex.jingle.util.ImageLoader
import com.fenrimex.jingle.model.bean.ReadResourceBean

class ReadListAdapter : BaseQuickAdapter<ReadResourceBean.Item, BaseViewHolder>(R.layout.item_read_list) {
    override fun convert(helper: BaseViewHolder, item: ReadResourceBean.Item) {
        bindItemView(helper, item)
    }

    protected fun bindItemView(helper: BaseViewHolder, item: ReadResourceBean.Item) {
        (mContext as Activity).run {
            val iv: ImageView = helper.getView(R.id.iv_icon)

            ImageLoader.loadImage(this, iv, item.image, R.drawable.default_fable)
        }

        // count is turned into a String so the text setter receives a CharSequence rather than an
        // Int.
        helper.setText(R.id.tv_count, item.count.toString())
                .setText(R.id.tv_name, item.name)
                .setText(R.id.tv_author, item.author)
    }
}
