/*
 * Runs the same camera permission flow for UserInfoAct but asks through ActivityCompat, so the
 * result reaches the activity. The handler acts only on its own request code and otherwise does
 * nothing.
 */
package com.fenrimex.jingle.business.user

import android.Manifest
import android.content.Context
import android.support.v4.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * File-private like the code 3 in CameraPermissionHelper, so both share the package without
 * clashing and their results stay apart.
 */
private const val REQUEST_CODE = 4

private val CAMERA_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)

fun UserInfoAct.requestCameraPermission() {
    if (PermissionUtils.hasSelfPermissions(this as Context, *CAMERA_PERMISSIONS)) { // Have permission, do the thing!
        openCamera()
    } else { // Ask for one permission
        ActivityCompat.requestPermissions(this, CAMERA_PERMISSIONS, REQUEST_CODE)
    }
}

fun UserInfoAct.handleCameraPermissionResult(requestCode: Int, grantResults: IntArray) {
    if (requestCode == REQUEST_CODE) {
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            openCamera()
        } else {
            // No rationale after a denial means further prompts are blocked, so the never-ask
            // dialog is shown instead of the rationale.
            if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *CAMERA_PERMISSIONS)) {
                showCameraNeverAskDialog()
            } else {
                showCameraRationale()
            }
        }
    }
}
