/*
 * An open popup from the dlg_tree_demo layout with a close button and a subscribe button. Both
 * buttons dismiss it, and subscribe then runs the callback set through setOnSubscribe, which is a
 * no-op until set.
 */
package com.fenrimex.jingle.dialog2

import android.app.Activity
import android.widget.ImageView
import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BasePopupWindow

/**
 * pop 订阅
 */
open class SubscribePopup(context: Activity) : BasePopupWindow(context) {
    private var onSubscribe: () -> Unit = DefaultSubscribeAction

    override fun getLayoutId() = R.layout.dlg_tree_demo

    override fun initViews() {
        contentView.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }

        // Dismisses before calling onSubscribe, so the callback always runs after the popup has
        // closed.
        contentView.findViewById<ImageView>(R.id.iv_subscribe).setOnClickListener {
            dismiss()
            onSubscribe()
        }
    }

    /**
     * 订阅事件
     */
    open fun setOnSubscribe(subscribe: () -> Unit): SubscribePopup {
        // Returns this so the call can be chained.
        onSubscribe = subscribe
        return this
    }

    /**************************** 私有数据 ****************************/
    /**
     *  默认 订阅事件
     */
    private object DefaultSubscribeAction : () -> Unit {
        override fun invoke() {
            // 空实现
        }
    }
}
