/*
 * Password field with an eye icon at its right edge; tapping the icon switches the text between
 * shown and masked. The icon comes from the layout's right compound drawable, or a default
 * drawable is placed there. The view's selected state records whether the text is shown.
 */
package com.fenrimex.jingle.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatEditText
import android.text.Selection
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.MotionEvent
import com.fenrimex.jingle.R

class EditTextPwd @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle): AppCompatEditText(context, attrs, defStyleAttr) {

    private var eyeIcon: Drawable? = null

    init {
        initEyeIcon()
    }

    private fun initEyeIcon() {
        // Index 2 of compoundDrawables is the right-hand drawable.
        eyeIcon = compoundDrawables[2]
        if (null == eyeIcon) {
            eyeIcon = ContextCompat.getDrawable(context, R.drawable.login_pwd_selector)
            // setCompoundDrawables uses the drawable's existing bounds, so they are set to its
            // intrinsic size first.
            eyeIcon!!.setBounds(0, 0, eyeIcon!!.intrinsicWidth, eyeIcon!!.intrinsicHeight)
            // 设置图标位置
            setCompoundDrawables(null, null, eyeIcon, null)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (null != eyeIcon && MotionEvent.ACTION_DOWN == event.action) {
            // 判断点击的是否是右边区域
            if (event.x > width - paddingRight - eyeIcon!!.intrinsicWidth && event.x < width - paddingRight) {
                isSelected = !isSelected
                if (isSelected) {
                    // 可见
                    transformationMethod = HideReturnsTransformationMethod.getInstance()
                    postInvalidate()
                    // In both branches the cursor is placed at the end of the text after the
                    // toggle.
                    val charSequence = text
                    if (charSequence != null) {
                        Selection.setSelection(charSequence, charSequence.length)
                    }
                } else {
                    // 不可见
                    transformationMethod = PasswordTransformationMethod.getInstance()
                    postInvalidate()
                    val charSequence = text
                    setSelection(charSequence?.length ?: 0)

                }
            }
        }
        // The touch still goes to the default handling for focus and cursor placement.
        return super.onTouchEvent(event)
    }

}
