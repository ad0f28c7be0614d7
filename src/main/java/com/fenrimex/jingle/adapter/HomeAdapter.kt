/*
 * Renders a list of drawable resource ids, one image per row. The row layout's root must be an
 * ImageView, since it is cast directly.
 */
package com.fenrimex.jingle.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenrimex.jingle.R

class HomeAdapter : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_home) {

    override fun convert(helper: BaseViewHolder, item: Int) {
        bindImageRes(helper, item)
    }

    protected fun bindImageRes(helper: BaseViewHolder, resId: Int) {
        (helper.itemView as ImageView).setImageResource(resId)
    }

}
