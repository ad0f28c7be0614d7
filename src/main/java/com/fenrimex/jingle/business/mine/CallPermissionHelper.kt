/*
 * Checks for the phone-call permission for MineFragment and passes the outcome back to it. A
 * granted permission leads to callPhone and a refusal leads to one of two dialogs. The fragment
 * must forward its onRequestPermissionsResult to handleCallPermissionResult so the flow can
 * finish.
 */
package com.fenrimex.jingle.business.mine

import android.Manifest
import permissions.dispatcher.PermissionUtils

/**
 * 拨打电话权限申请工具类
 */
object CallPermissionHelper {
    /**
     * 权限请求码
     */
    private const val REQUEST_CALL_PHONE = 0

    private val callPermissions = arrayOf(
            // 拨打电话
            Manifest.permission.CALL_PHONE)


    /**
     * 申请拨打电话权限
     */
    fun requestCallPermission(mineFragment: MineFragment) {
        if (PermissionUtils.hasSelfPermissions(mineFragment.activity, *callPermissions)) {
            mineFragment.callPhone()
        } else {
            mineFragment.requestPermissions(callPermissions, REQUEST_CALL_PHONE)
        }
    }

    /**
     * 接收拨打电话权限申请结果的处理
     */
    fun handleCallPermissionResult(mineFragment: MineFragment, requestCode: Int, grantResults: IntArray) {
        // Results with any other request code are ignored, so the fragment's other permission
        // requests are left alone.
        when (requestCode) {
            REQUEST_CALL_PHONE -> {
                if (PermissionUtils.verifyPermissions(*grantResults)) {
                    mineFragment.callPhone()
                } else {
                    // A false rationale flag after a refusal means the user chose not to be asked
                    // again, so showCallNever is used; otherwise asking again can still work.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(mineFragment, *callPermissions)) {
                        mineFragment.showCallNever()
                    } else {
                        mineFragment.showCallDenied()
                    }
                }
            }
        }
    }

}
