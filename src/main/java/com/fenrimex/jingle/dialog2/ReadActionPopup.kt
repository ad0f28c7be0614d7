/*
 * A small fixed-size popup with share and delete buttons. Each button dismisses the popup and then
 * runs a caller-supplied callback, which is a no-op if none was set. showAtView places it to the
 * left of an anchor view, with the two bottoms lined up.
 */
package com.fenrimex.jingle.dialog2

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.fenrimex.jingle.base.BasePopupWindow
import com.fenrimex.jingle.R
import com.fenrimex.jingle.util.DensityUtils

/**
 *  pop 阅读分享|删除
 */
class ReadActionPopup(context: Activity) : BasePopupWindow(context) {
    private var onShare: () -> Unit = DefaultShareAction
    private var onDelete: () -> Unit = DefaultDeleteAction

    override fun getLayoutId(): Int {
        return R.layout.pop_read_action
    }

    override fun initViews() {
        contentView.run {
            // 分享
            findViewById<TextView>(R.id.tv_share).setOnClickListener {
                dismiss()
                onShare()
            }
            // 删除
            findViewById<TextView>(R.id.tv_delete).setOnClickListener {
                dismiss()
                onDelete()
            }
        }

        // Fixes the size at 129dp by 33dp, the same numbers showAtView uses as offsets.
        setWidth(DensityUtils.dpToPx(129f))
        setHeight(DensityUtils.dpToPx(33f))
    }

    /**
     *  分享
     */
    fun setOnShare(onShare: () -> Unit): ReadActionPopup {
        this.onShare = onShare
        return this
    }

    /**
     *  删除
     */
    fun setOnDelete(onDelete: () -> Unit): ReadActionPopup {
        this.onDelete = onDelete
        return this
    }

    fun showAtView(view: View) {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // The x offset puts the popup's right edge on the anchor's left edge, and the y offset
        // lines up the bottoms. At 3x density, an anchor at (500, 300) with a measured height of
        // 100 gives x 113 and y 301. The anchor must already be measured for measuredHeight to be
        // valid.
        this.showAtLocation(view, Gravity.NO_GRAVITY,
            location[0] - DensityUtils.dpToPx(129f),
            location[1] + view.measuredHeight - DensityUtils.dpToPx(33f))
    }

    /***************************** 私有数据 *******************************/

    /**
     *  默认 分享 事件
     */
    private object DefaultShareAction : () -> Unit {
        override fun invoke() {
            // do nothing
        }
    }

    /**
     *  默认 删除 事件
     */
    private object DefaultDeleteAction : () -> Unit {
        override fun invoke() {
        // do nothing
        }
    }

}
