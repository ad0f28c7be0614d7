/*
 * Routes the app at launch once storage access is settled. The guide opens on the first run and
 * MainAct opens after that, and this screen finishes either way. Control goes from initData to
 * checkStoragePermission, and then either straight to openNextScreen or through the system
 * request. The request comes back through onRequestPermissionsResult and
 * onStoragePermissionResult, which end in openNextScreen or in one of the two dialogs. Both
 * dialogs use mConfirmDlg, a dagger Lazy, so the same ConfirmDialog is created only on first use.
 */
package com.fenrimex.jingle.business

import dagger.Lazy
import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BaseActivity
import com.fenrimex.jingle.base.Presenter
import com.fenrimex.jingle.business.main.MainAct
import com.fenrimex.jingle.manager.PrefsManager
import com.fenrimex.jingle.dialog.ConfirmDialog
import com.fenrimex.jingle.util.AppSettings
import javax.inject.Inject

class SplashAct : BaseActivity<Presenter>(){

    @Inject
    lateinit var mConfirmDlg: Lazy<ConfirmDialog>

    override fun getLayoutId(): Int {
        return  0
    }

    override fun initData() {
        // Routing waits for the storage permission; openNextScreen runs only after it is
        // granted.
        checkStoragePermission(this)
    }

    override fun initView() {

    }

    fun openNextScreen() {
        // The default of true means the guide is shown until GuideAct has stored false.
        val firstOpen = PrefsManager.mInstance.getValue("isFirst", true) as Boolean
        if (firstOpen) {
            GuideAct.start(this)
        } else {
            MainAct.start(this)
        }

        // Finishing keeps this screen off the back stack behind the guide or MainAct.
        finish()
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every permission result is forwarded here, and the checker acts only on its own request
        // code.
        onStoragePermissionResult(this, requestCode, grantResults)
    }

    /**
     * Confirming runs the check again, which asks for the permissions anew; cancelling closes the
     * screen, and the cancel button is hidden.
     */
    fun showDeniedDialog() {
        mConfirmDlg
                .get()
                .setTitle(getString(R.string.permission_title))
                .setContent(String.format(getString(R.string.permission_content_denied),
                        getString(R.string.permission_storage)))
                .setConfirm({
                    checkStoragePermission(this)
                }, getString(R.string.permission_confirm_denied))

                .setCancel {
                    finish()
                }
                .apply { setCancelVisible(false) }
                .show(supportFragmentManager, "storageDenied")
    }

    /**
     * When the system will no longer show the request, confirming opens the app's settings and
     * finishes this screen instead of asking again.
     */
    fun showNeverAskDialog() {
        mConfirmDlg
                .get()
                .setTitle(getString(R.string.permission_title))
                .setContent(String.format(getString(R.string.permission_content_never),
                        getString(R.string.permission_storage)))
                .setConfirm({
                    AppSettings.openAppSettings(this)
                    finish()
                }, getString(R.string.permission_confirm_never))

                .setCancel {
                    finish()
                }
                .apply { setCancelVisible(false) }
                .show(supportFragmentManager, "storageNever")
    }

}
