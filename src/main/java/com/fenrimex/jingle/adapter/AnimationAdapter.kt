package com.fenrimex.jingle.adapter

import android.app.Activity
import android.view.View
import android.view.animation.TranslateAnimation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenrimex.jingle.R
import com.fenrimex.jingle.model.bean.GoodsBean
import com.fenrimex.jingle.util.DensityUtils
import com.fenrimex.jingle.util.ImageLoader

class AnimationAdapter : BaseQuickAdapter<GoodsBean.Item, BaseViewHolder>(R.layout.item_animation) {

    /**
     * Position of the row currently shown shifted up, or null when no row is.
     */
    private var expandedPosition: Int? = null
    /**
     * Position to shift up on its next bind; consumed (set back to null) once applied.
     */
    private var pendingPosition: Int? = null
    /**
     * Row left by the last setPendingPosition, collapsed on its next bind whenever that comes.
     */
    private var collapsePosition: Int? = null

    override fun convert(helper: BaseViewHolder, item: GoodsBean.Item) {
        bindAnimationItem(helper, item)
    }

    protected fun bindAnimationItem(helper: BaseViewHolder, item: GoodsBean.Item) {
        ImageLoader.loadImage(mContext as Activity, helper.getView(R.id.iv_icon), item.image,
                R.drawable.default_animation)
        val position = helper.layoutPosition
        // Collapse runs before expand so a row that is both collapsing and pending is reset first,
        // then shifted up again. A recycled view of another row drops its shift.
        if (collapsePosition != null && collapsePosition == position) {
            translateView(helper.getView(R.id.root), false)
            collapsePosition = null
        } else helper.getView<View>(R.id.root).clearAnimation()
        if (pendingPosition != null && pendingPosition == position) {
            translateView(helper.getView(R.id.root), true)
            expandedPosition = pendingPosition
            pendingPosition = null
        } else if (expandedPosition == position) {
            // a plain rebind, such as scrolling back to it, keeps the expanded row shifted
            translateView(helper.getView(R.id.root), true)
        }
    }

    override fun setNewData(data: MutableList<GoodsBean.Item>?) {
        expandedPosition = null
        collapsePosition = null
        // After new data, the first row expands on its first bind.
        pendingPosition = 0
        super.setNewData(data)
    }

    /**
     * Rebinding the old expanded row collapses it, and rebinding the new row expands it.
     */
    fun setPendingPosition(position: Int) {
        pendingPosition = position
        if (expandedPosition != null) {
            collapsePosition = expandedPosition
            expandedPosition = null
            notifyItemChanged(collapsePosition as Int)
        }
        if (pendingPosition != null) {
            notifyItemChanged(pendingPosition as Int)
        }
    }

    fun getExpandedPosition(): Int? {
        return expandedPosition
    }

    private fun translateView(view: View?, isDown: Boolean) {
        // Shift distance is 42dp in pixels; isDown true moves the view from 0 to -d (upward),
        // false returns it from -d to 0.
        val d = DensityUtils.dpToPx(42f).toFloat()
        val translateAnimation: TranslateAnimation = if (isDown) {
            TranslateAnimation(0f, 0f, 0f, -d)
        } else {
            TranslateAnimation(0f, 0f, -d, 0f)
        }
        // Keeps the view at its end offset once the 500 ms animation finishes, so an expanded row
        // stays shifted.
        translateAnimation.fillAfter = true
        translateAnimation.duration = 500
        view?.startAnimation(translateAnimation)
    }

}
