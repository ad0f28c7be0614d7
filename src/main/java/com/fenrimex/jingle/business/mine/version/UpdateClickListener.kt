/*
 * Stateless, shared click handler that hands every click to AppMarketLauncher.openAppStore,
 * whichever view was clicked.
 */
package com.fenrimex.jingle.business.mine.version

import android.view.View
import com.fenrimex.jingle.manager.AppMarketLauncher

internal object UpdateClickListener: View.OnClickListener {
    override fun onClick(v: View) {
        AppMarketLauncher.openAppStore()
    }
}
