package com.fenrimex.jingle.business.user

import android.Manifest
import android.content.Context
import e.a.a_2

/**
 * Only results with code 3 are handled here; the UserInfoAct helper uses 4.
 */
private const val REQUEST_CODE = 3

private val CAMERA_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)

fun StudentInfoDialog.requestCameraPermission() {
    if (a_2.a(activity as Context, *CAMERA_PERMISSIONS)) { // Have permission, do the thing!
        openCamera()
    } else { // Ask for one permission
        // The fragment's requestPermissions delivers the result to this dialog's
        // onRequestPermissionsResult.
        requestPermissions(CAMERA_PERMISSIONS, REQUEST_CODE)
    }
}

fun StudentInfoDialog.handleCameraPermissionResult(requestCode: Int, grantResults: IntArray) {
    if (requestCode == REQUEST_CODE) {
        if (a_2.a(*grantResults)) {
            openCamera()
        } else {
            if (!a_2.a(this, *CAMERA_PERMISSIONS)) {
                showCameraNeverDialog()
            } else {
                showCameraDeniedDialog()
            }
        }
    }
}
