package com.fenrimex.jingle.adapter

import android.app.Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenrimex.jingle.R
import com.fenrimex.jingle.model.bean.GoodsEvaluateBean
import com.fenrimex.jingle.util.ImageLoader
import java.text.SimpleDateFormat

/**
 * Binds each user's evaluation to a row with avatar, user name, content and creation day. The
 * avatar falls back to the default student icon. One formatter is shared by every row this adapter
 * binds.
 */
class FableEvaluateAdapter : BaseQuickAdapter<GoodsEvaluateBean, BaseViewHolder>(R.layout.item_fable_evaluate) {
    /**
     * The pattern renders a four-digit year, then a two-digit month and day, separated by dots, in
     * the default locale and time zone.
     */
    private val dateFormat = SimpleDateFormat("yyyy.MM.dd")

    override fun convert(helper: BaseViewHolder, item: GoodsEvaluateBean) {
        bindEvaluateItem(helper, item)
    }

    protected fun bindEvaluateItem(helper: BaseViewHolder, item: GoodsEvaluateBean) {
        ImageLoader.loadImage(mContext as Activity, helper.getView(R.id.iv_avatar), item.userImage,
                R.drawable.student_avatar_default_icon)
        helper.setText(R.id.tv_name, item.userName)
                .setText(R.id.tv_content, item.content)
                .setText(R.id.tv_time, dateFormat.format(item.createDate))
    }

}
