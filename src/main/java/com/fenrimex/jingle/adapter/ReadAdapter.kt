/*
 * Binds reading records from ReadBean.Item into item_read rows: the reader's avatar and nickname,
 * the book cover, score, title, author and the evaluation and view counts. The mode field, set
 * from outside through setMode, decides on each bind whether the iv_action button appears.
 */
package com.fenrimex.jingle.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenrimex.jingle.R
import com.fenrimex.jingle.model.bean.ReadBean
import com.fenrimex.jingle.util.ImageLoader
import java.text.SimpleDateFormat

/**
 * Adapter for read info
 */
class ReadAdapter : BaseQuickAdapter<ReadBean.Item, BaseViewHolder>(R.layout.item_read) {

    /**
     * Only the value 2 shows iv_action, and the default 0 hides it. setMode does not refresh the
     * list, so rows already on screen keep their state until they are rebound.
     */
    private var mode: Int = 0

    private val mFormat: SimpleDateFormat by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm") }

    override fun convert(helper: BaseViewHolder, item: ReadBean.Item) {
        bindItem(helper, item)
    }

    protected fun bindItem(helper: BaseViewHolder, item: ReadBean.Item) {
        helper.getView<ImageView>(R.id.iv_action).visibility = if (mode == 2) View.VISIBLE else View.GONE
        helper.addOnClickListener(R.id.iv_action)
        ImageLoader.loadImage(mContext as Activity, helper.getView(R.id.iv_avatar), item.avatarImg, R.drawable.student_avatar_default_icon)
        ImageLoader.loadImage(mContext as Activity, helper.getView(R.id.iv_read), item.image, R.drawable.default_fable)
        helper.setText(R.id.tv_name, item.nickName)
            .setText(R.id.tv_time, mFormat.format(item.createDate))
            .setText(R.id.tv_score, "${item.score}分")
            .setText(R.id.tv_read_name, item.name)
            .setText(R.id.tv_read_author, item.author)
            .setText(R.id.tv_evaluate_num, item.evaluateCount.toString())
            .setText(R.id.tv_listener_num, item.viewCount.toString())
    }

    fun setMode(mode: Int) {
        this.mode = mode
    }
}
