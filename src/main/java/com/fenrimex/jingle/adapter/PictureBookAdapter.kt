/*
 * Binds GoodsBean.Item entries into item_picturebook rows. convert forwards to bindItem, which
 * loads the cover with default_picturebook as the fallback and sets the name.
 */
package com.fenrimex.jingle.adapter

import android.app.Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenrimex.jingle.R
import com.fenrimex.jingle.model.bean.GoodsBean
import com.fenrimex.jingle.util.ImageLoader

class PictureBookAdapter : BaseQuickAdapter<GoodsBean.Item, BaseViewHolder>(R.layout.item_picturebook) {
    
    override fun convert(helper: BaseViewHolder, item: GoodsBean.Item) {
        bindItem(helper, item)
    }
    
    protected fun bindItem(helper: BaseViewHolder, item: GoodsBean.Item) {
        ImageLoader.loadImage(mContext as Activity, helper.getView(R.id.iv_icon), item.image, R.drawable.default_picturebook)
        helper.setText(R.id.tv_name, item.name)
            .setVisible(R.id.iv_lock, item.lockedStatus == 3)
        
    }
}
