/*
 * Base popup that inflates the subclass layout in its constructor, makes the window focusable and
 * closable by outside touches, and then lets the subclass wire its views.
 */
package com.fenrimex.jingle.base

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow

abstract class BasePopupWindow(protected val mContext: Activity) : PopupWindow(mContext) {
    private val mActivity = mContext

    val activity get() = mActivity

    //getLayoutId()

    abstract fun getLayoutId(): Int
    //findViewById() initView initListener

    abstract fun initViews()

    /**
     * The init block calls getLayoutId and initViews before subclass fields are initialized, so they
     * must not depend on subclass properties.
     */
    init {
        contentView = View.inflate(mActivity, getLayoutId(), null)
        initWindow()
        initViews()
    }

    private fun initWindow() {
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(0))
    }

    /**
     * Changes alpha for the whole activity window, so 0.5f dims everything behind the popup until
     * a caller sets it back.
     */
    fun setWindowAlpha(alpha: Float) {
        val window = mActivity.window
        window?.run {
            val lp = attributes
            lp.alpha = alpha
            attributes = lp
        }
    }

    fun showAbove(v: View, offset:Int) {
        contentView.measure(0, 0)
        val loc = IntArray(2)
        v.getLocationOnScreen(loc)
        // Centres the popup over v and ends it offset px above v's top: with v at x=100, width 80
        // and a popup 200 wide, x = 100-100+40 = 40.
        val x = loc[0] - contentView.measuredWidth / 2 + v.measuredWidth / 2
        val y = loc[1]- contentView.measuredHeight - offset
        showAtLocation(v, Gravity.NO_GRAVITY, x, y)
    }
}
