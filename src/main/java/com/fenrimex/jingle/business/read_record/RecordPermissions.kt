/*
 * Checks the audio recording permission before calling the fragment's startRecording, and asks for
 * it through the fragment when it is missing. The fragment must forward its permission result to
 * onRequestPermissionsResult here.
 */
package com.fenrimex.jingle.business.read_record

import android.Manifest
import permissions.dispatcher.PermissionUtils

private val REQUEST_CODE: Int = 1

private val PERMISSIONS = arrayOf(Manifest.permission.RECORD_AUDIO)

fun requestRecordPermission(frg: ReadRecordFragment) = with(frg) {
    if (PermissionUtils.hasSelfPermissions(activity, *PERMISSIONS)) {
        startRecording()
    } else {
        requestPermissions(PERMISSIONS, REQUEST_CODE)
    }
}

fun onRequestPermissionsResult(frg: ReadRecordFragment, requestCode: Int, grantResults: IntArray) = with(frg) {
    when (requestCode) {
        REQUEST_CODE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                startRecording()
            } else {
                // If no rationale is shown after a refusal, asking again will not prompt the user,
                // so the never dialog is shown instead.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSIONS)) {
                    showRecordNeverDialog()
                } else {
                    showRecordDeniedDialog()
                }
            }
        }
    }
}
