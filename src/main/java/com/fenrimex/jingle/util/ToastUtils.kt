/*
 * Shows centered toasts through one reused Toast, so a new message replaces the one on screen
 * rather than queuing behind it.
 */
package com.fenrimex.jingle.util

import android.view.Gravity
import android.widget.Toast
import com.fenrimex.jingle.base.BaseApp

object ToastUtils {

    private var toast: Toast? =null

    fun showToast(text: CharSequence) {
        showToast(text, Toast.LENGTH_SHORT)
    }

    fun showToast(resId: Int) {
        val text = BaseApp.mInstance.getText(resId)
        showToast(text, Toast.LENGTH_SHORT)
    }

    fun showToast(text: CharSequence, duration: Int) {

        // Gravity is set only on first creation; later calls change just the text and duration.
        if (toast == null) {
            toast = Toast.makeText(BaseApp.mInstance, text, duration)
            toast?.setGravity(Gravity.CENTER, 0, 0)
        } else {
            toast?.setText(text)
            toast?.duration = duration
        }
        toast?.show()
    }


}
