package com.fenrimex.jingle.adapter

import android.app.Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenrimex.jingle.R
import com.fenrimex.jingle.model.bean.GoodsBean
import com.fenrimex.jingle.util.ImageLoader

/**
 * Binds each fable item to a row with its cover image, its name and a lock badge. The cover loads
 * through ImageLoader with the default_animation drawable as the fallback.
 */
class FableAdapter : BaseQuickAdapter<GoodsBean.Item, BaseViewHolder>(R.layout.item_fable) {

    override fun convert(helper: BaseViewHolder, item: GoodsBean.Item) {
        bindFableItem(helper, item)
    }

    protected fun bindFableItem(helper: BaseViewHolder, item: GoodsBean.Item) {
        ImageLoader.loadImage(mContext as Activity, helper.getView(R.id.riv_icon), item.image,
                R.drawable.default_animation)
        // The lock badge appears only when lockedStatus is 3. It is reset on every bind, so
        // recycled rows never keep a stale badge.
        helper.setText(R.id.tv_name, item.name)
                .setVisible(R.id.iv_lock, item.lockedStatus == 3)
    }

}
