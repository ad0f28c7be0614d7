package com.fenrimex.jingle.business.user

import android.Manifest
import android.content.Context
import android.support.v4.app.ActivityCompat
import e.a.a_2

/**
 * Code 4 keeps these results apart from the dialog helper's 3; any other code is ignored.
 */
private const val REQUEST_CODE = 4

private val CAMERA_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)

fun UserInfoAct.requestCameraPermission() {
    if (a_2.a(this as Context, *CAMERA_PERMISSIONS)) { // Have permission, do the thing!
        openCamera()
    } else { // Ask for one permission
        // ActivityCompat delivers the result to UserInfoAct's own onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, CAMERA_PERMISSIONS, REQUEST_CODE)
    }
}

fun UserInfoAct.handleCameraPermissionResult(requestCode: Int, grantResults: IntArray) {
    if (requestCode == REQUEST_CODE) {
        if (a_2.a(*grantResults)) {
            openCamera()
        } else {
            if (!a_2.a(this, *CAMERA_PERMISSIONS)) {
                showCameraNeverAskDialog()
            } else {
                showCameraRationale()
            }
        }
    }
}
