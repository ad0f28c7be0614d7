/*
 * A full-width popup that offers taking a photo, picking a local image, or cancelling. Callers
 * chain the setters after create() to supply the two actions, which default to no-ops. Each button
 * dismisses the popup first, and every dismissal sets the window alpha back to 1, whichever button
 * or gesture closed it.
 */
package com.fenrimex.jingle.dialog2

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BasePopupWindow

/**
 *  pop 拍照|本地图片 选择
 */
class PhotoSelectPopup(context: Activity) : BasePopupWindow(context) {
    /**
     * Each action starts as a no-op, so a button whose action was never set just closes the popup.
     */
    private var takePhotoAction: () -> Unit = DefaultTakePhotoAction
    private var selectImgAction: () -> Unit = DefaultSelectImgAction

    companion object {
        fun create(context: Activity) = PhotoSelectPopup(context)
    }

    override fun getLayoutId(): Int {
        return R.layout.pop_photo_select
    }

    override fun initViews() {

        width = ViewGroup.LayoutParams.MATCH_PARENT
        // Restores full window opacity on every dismissal, including cancel and outside taps.
        setOnDismissListener {
            setWindowAlpha(1f)
        }
        contentView.run {
            findViewById<TextView>(R.id.tv_take_photo).setOnClickListener {
                // Dismisses before running the action, so the action runs with the popup already
                // closed.
                dismiss()
                takePhotoAction()
            }
            findViewById<TextView>(R.id.tv_select).setOnClickListener {
                dismiss()
                selectImgAction()
            }
            findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     *  拍照
     */
    fun setTakePhotoAction(takePhoto: () -> Unit): PhotoSelectPopup {
        // Returns this so the calls can be chained after create().
        takePhotoAction = takePhoto
        return this
    }

    /**
     *  选择本地图片
     */
    fun setSelectImgAction(selectImg: () -> Unit): PhotoSelectPopup {
        selectImgAction = selectImg
        return this
    }

    /***************************** 私有数据 *******************************/

    /**
     * 默认 拍照事件
     */
    private object DefaultTakePhotoAction : () -> Unit {
        override fun invoke() {
            // 空实现
        }
    }

    /**
     * 默认 选择本地图片事件
     */
    private object DefaultSelectImgAction : () -> Unit {
        override fun invoke() {
            // 空实现
        }
    }
}
