/*
 * Shows an update prompt that the user cannot dismiss; tapping anywhere on its view opens the app
 * store through AppMarketLauncher.
 */
package com.fenrimex.jingle.dialog

import android.view.View
import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BaseDialogFragment
import com.fenrimex.jingle.manager.AppMarketLauncher
import kotlinx.android.synthetic.main.dlg_app_update.*

class AppUpdateDialog : BaseDialogFragment() {

    override fun getLayoutId(): Int = R.layout.dlg_app_update

    override fun initView() {
        // With isCancelable false, back presses and outside taps do not close the dialog, and the
        // click handler never dismisses it.
        isCancelable = false
        requireView().setOnClickListener(UpdateClickListener)
    }

    override fun initData() {
    }

    // A singleton listener that holds no reference to the fragment.
    private object UpdateClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            AppMarketLauncher.openAppStore()
        }
    }

}
