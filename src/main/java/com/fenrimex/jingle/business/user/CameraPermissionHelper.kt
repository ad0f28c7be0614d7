/*
 * Runs the camera permission flow for StudentInfoDialog. The request opens the camera at once if
 * the permission is held, and otherwise asks through the fragment. The result handler is fed from
 * the dialog's onRequestPermissionsResult; it opens the camera on a grant or shows one of two
 * denial dialogs.
 */
package com.fenrimex.jingle.business.user

import android.Manifest
import android.content.Context
import permissions.dispatcher.PermissionUtils

private const val REQUEST_CODE = 3

private val CAMERA_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)

fun StudentInfoDialog.requestCameraPermission() {
    if (PermissionUtils.hasSelfPermissions(activity as Context, *CAMERA_PERMISSIONS)) { // Have permission, do the thing!
        openCamera()
    } else { // Ask for one permission
        requestPermissions(CAMERA_PERMISSIONS, REQUEST_CODE)
    }
}

fun StudentInfoDialog.handleCameraPermissionResult(requestCode: Int, grantResults: IntArray) {
    if (requestCode == REQUEST_CODE) {
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            openCamera()
        } else {
            // After a denial, no rationale means the user chose not to be asked again, so only the
            // settings route is left.
            if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *CAMERA_PERMISSIONS)) {
                showCameraNeverDialog()
            } else {
                showCameraDeniedDialog()
            }
        }
    }
}
