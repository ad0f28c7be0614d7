/*
 * Shows reading moments from ReadBean.Item in item_read_moment rows, pairing the reader's avatar
 * and nickname with the book cover, title, author, score and counts. bindItem loads both images
 * through ImageLoader, each with its own fallback drawable, and registers iv_action so taps reach
 * the adapter's child-click listener.
 */
package com.fenrimex.jingle.adapter

import android.app.Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenrimex.jingle.R
import com.fenrimex.jingle.model.bean.ReadBean
import com.fenrimex.jingle.util.ImageLoader
import java.text.SimpleDateFormat

class ReadMomentAdapter : BaseQuickAdapter<ReadBean.Item, BaseViewHolder>(R.layout.item_read_moment) {
    
    private val mFormat: SimpleDateFormat by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm") }
    
    override fun convert(helper: BaseViewHolder, item: ReadBean.Item) {
        bindItem(helper, item)
    }
    
    protected fun bindItem(helper: BaseViewHolder, item: ReadBean.Item) {
        helper.addOnClickListener(R.id.iv_action)
        ImageLoader.loadImage(mContext as Activity, helper.getView(R.id.iv_avatar), item.avatarImg, R.drawable.student_avatar_default_icon)
        ImageLoader.loadImage(mContext as Activity, helper.getView(R.id.iv_icon), item.image, R.drawable.default_fable)
        helper.setText(R.id.tv_name, item.name)
            .setText(R.id.tv_author, item.author)
            .setText(R.id.tv_user_name, item.nickName)
            .setText(R.id.tv_evaluate, item.evaluateCount.toString())
            .setText(R.id.tv_listener, item.viewCount.toString())
            .setText(R.id.tv_score, item.score.toString())
    }
}
