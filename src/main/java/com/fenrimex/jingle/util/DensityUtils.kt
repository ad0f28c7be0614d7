/*
 * Converts density-independent pixels to whole pixels using the app's display density.
 */
package com.fenrimex.jingle.util

import com.fenrimex.jingle.base.BaseApp

object DensityUtils {
    fun dpToPx(dp: Float): Int {
        val scale = BaseApp.mInstance.resources.displayMetrics.density

        // Adding 0.5 rounds to nearest: 3dp at density 1.5 gives 4.5, plus 0.5 is 5.0, which
        // truncates to 5.
        return (dp * scale + 0.5f).toInt()
    }


}
