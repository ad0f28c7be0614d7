/*
 * A 125dp by 48dp popup whose whole content view acts as one delete button: a tap dismisses it and
 * then runs the callback set through setOnDelete, which is a no-op by default.
 */
package com.fenrimex.jingle.dialog2

import android.app.Activity
import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BasePopupWindow
import com.fenrimex.jingle.util.DensityUtils

/**
 *  pop 阅读删除
 */
class ReadDeletePopup(context: Activity) : BasePopupWindow(context) {
    private var onDelete: () -> Unit = DefaultDeleteClickAction

    override fun getLayoutId(): Int {
        return R.layout.pop_read_delete
    }

    override fun initViews() {

        setWidth(DensityUtils.dpToPx(125f))
        setHeight(DensityUtils.dpToPx(48f))
        // Puts the listener on the root content view, so a tap anywhere inside the popup counts as
        // delete.
        contentView.setOnClickListener {
            dismiss()
            onDelete()
        }
    }


    fun setOnDelete(onDelete: () -> Unit): ReadDeletePopup {
        this.onDelete = onDelete
        return this
    }

    /***************************** 私有数据 *******************************/

    /**
     *  默认 删除 事件
     */
    private object DefaultDeleteClickAction : () -> Unit {
        override fun invoke() {
            // do nothing
        }
    }

}
