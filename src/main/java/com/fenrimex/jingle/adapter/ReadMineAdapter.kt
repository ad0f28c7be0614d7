/*
 * Lists the user's own reading records from ReadBean.Item in item_read_mine rows. bindItem
 * registers iv_action for child clicks, loads the cover with default_fable as the fallback, and
 * fills in the time, score, title, author and the evaluation and view counts.
 */
package com.fenrimex.jingle.adapter

import android.app.Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenrimex.jingle.R
import com.fenrimex.jingle.model.bean.ReadBean
import com.fenrimex.jingle.util.ImageLoader
import java.text.SimpleDateFormat

class ReadMineAdapter : BaseQuickAdapter<ReadBean.Item, BaseViewHolder>(R.layout.item_read_mine) {
    
    private val mFormat: SimpleDateFormat by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm") }
    
    override fun convert(helper: BaseViewHolder, item: ReadBean.Item) {
        bindItem(helper, item)
    }
    
    protected fun bindItem(helper: BaseViewHolder, item: ReadBean.Item) {
        // Registering on every bind lets BaseQuickAdapter route iv_action taps to whatever item
        // child click listener the host sets.
        helper.addOnClickListener(R.id.iv_action)
        ImageLoader.loadImage(mContext as Activity, helper.getView(R.id.iv_icon), item.image, R.drawable.default_fable)
        helper.setText(R.id.tv_time, mFormat.format(item.createDate))
            .setText(R.id.tv_score, item.score.toString())
            .setText(R.id.tv_name, item.name)
            .setText(R.id.tv_author, item.author)
            .setText(R.id.tv_evaluate, item.evaluateCount.toString())
            .setText(R.id.tv_listener, item.viewCount.toString())
    }
}
