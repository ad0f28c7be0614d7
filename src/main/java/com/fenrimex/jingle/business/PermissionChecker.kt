/*
 * Runs SplashAct's storage-permission step. It checks the read and write storage permissions
 * together and continues at once when both are held. Otherwise it requests them, and SplashAct
 * passes the result back through onStoragePermissionResult. That function continues only when the
 * grants pass, and otherwise picks one of two dialogs.
 */
package com.fenrimex.jingle.business

import android.support.v4.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * This code links the request to its result; results with any other code fall through the when and
 * are ignored.
 */
private const val REQUEST_CODE_STORAGE = 2

private val STORAGE_PERMISSIONS = arrayOf("android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE")

fun checkStoragePermission(activity: SplashAct) {
    if (PermissionUtils.hasSelfPermissions(activity, *STORAGE_PERMISSIONS)) {
        activity.openNextScreen()
    } else {
        ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS,
                REQUEST_CODE_STORAGE)
    }
}

fun onStoragePermissionResult(activity: SplashAct,
                              requestCode: Int,
                              grantResults: IntArray) {
    when (requestCode) {
        // verifyPermissions checks every entry of grantResults, so a single denial leads to the
        // dialogs.
        REQUEST_CODE_STORAGE -> if (PermissionUtils.verifyPermissions(
                        *grantResults)) {
            activity.openNextScreen()
        } else {
            // Without a rationale to show, the user chose "never ask again"
            if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, *STORAGE_PERMISSIONS)) {
                activity.showNeverAskDialog()
            } else {
                activity.showDeniedDialog()
            }
        }
    }
}
