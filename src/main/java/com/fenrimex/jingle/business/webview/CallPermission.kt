/*
 * Extension functions on WebViewAct put the hotline call behind the CALL_PHONE runtime permission.
 * callPhone dials at once when the permission is held, and otherwise requests it under request
 * code 5. handlePermissionResult, fed from the activity's permission callback, dials on grant; on
 * denial it shows one of two dialogs, depending on whether the system would still show a
 * rationale.
 */
package com.fenrimex.jingle.business.webview

import android.Manifest
import android.support.v4.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_CODE_CALL_PHONE = 5

private val PERMISSIONS_CALL_PHONE = arrayOf(Manifest.permission.CALL_PHONE)

fun WebViewAct.callPhone() {

    if (PermissionUtils.hasSelfPermissions(this, *PERMISSIONS_CALL_PHONE)) {
        // 有权限，直接拨打电话
        callHotline()

    } else {
        // 没有权限，申请权限。
        ActivityCompat.requestPermissions(this, PERMISSIONS_CALL_PHONE, REQUEST_CODE_CALL_PHONE)
    }
}

fun WebViewAct.handlePermissionResult(requestCode: Int, grantResults: IntArray) {

    when (requestCode) {

        // Other request codes match no branch and are ignored.
        REQUEST_CODE_CALL_PHONE -> {

            if (PermissionUtils.verifyPermissions(*grantResults)) {

                // 有权限，直接拨打电话
                callHotline()

            } else {

                // 权限被拒绝！
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSIONS_CALL_PHONE)) {
                    // 拒绝且选择了“永不再提示”

                    showCallNeverDialog()

                } else {

                    showCallDeniedDialog()
                }
            }
        }
    }
}
