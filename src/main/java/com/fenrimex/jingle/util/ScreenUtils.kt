package com.fenrimex.jingle.util

import com.fenrimex.jingle.base.BaseApp

/**
 * Returns the current display width in pixels from the application's resources.
 */
object ScreenUtils {
    fun getScreenWidth(): Int {
        return BaseApp.mInstance.resources.displayMetrics.widthPixels
    }
}
