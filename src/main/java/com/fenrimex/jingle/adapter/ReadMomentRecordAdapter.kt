/*
 * Renders each ReadBean.Item of item_read_moment_record as just the reader's avatar, loaded
 * through ImageLoader with student_avatar_default_icon as the fallback.
 */
package com.fenrimex.jingle.adapter

import android.app.Activity
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenrimex.jingle.R
import com.fenrimex.jingle.model.bean.ReadBean
import com.fenrimex.jingle.util.ImageLoader

class ReadMomentRecordAdapter : BaseQuickAdapter<ReadBean.Item, BaseViewHolder>(R.layout.item_read_moment_record) {
    
    override fun convert(helper: BaseViewHolder, item: ReadBean.Item) {
        bindItem(helper, item)
    }
    
    /**
     * The cast of itemView throws ClassCastException if the layout's root ever becomes anything
     * other than an ImageView.
     */
    protected fun bindItem(helper: BaseViewHolder, item: ReadBean.Item) {
        // 条目的根布局本身就是头像ImageView
        ImageLoader.loadImage(mContext as Activity, helper.itemView as ImageView, item.avatarImg, R.drawable.student_avatar_default_icon)
    }
}
