package com.fenrimex.jingle.adapter

import android.app.Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenrimex.jingle.R
import com.fenrimex.jingle.model.bean.GoodsBean
import com.fenrimex.jingle.util.ImageLoader

/**
 * Binds goods items to home-screen tiles, each with an image and a name. The image loads through
 * ImageLoader using the hosting Activity, which requires mContext to be an Activity, with
 * default_fable as the fallback drawable.
 */
class HomeAnimationAdapter : BaseQuickAdapter<GoodsBean.Item, BaseViewHolder>(R.layout.item_home_animation) {

    override fun convert(helper: BaseViewHolder, item: GoodsBean.Item) {
        bindHomeAnimationItem(helper, item)
    }

    protected fun bindHomeAnimationItem(helper: BaseViewHolder, item: GoodsBean.Item) {
        ImageLoader.loadImage(mContext as Activity, helper.getView(R.id.iv_icon), item.image,
                R.drawable.default_fable)
        helper.setText(R.id.tv_name, item.name)
    }

}
