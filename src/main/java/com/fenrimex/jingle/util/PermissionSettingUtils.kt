package com.fenrimex.jingle.util

import android.content.Context

object PermissionSettingUtils {

    fun open(context: Context) = AppSettings.openAppSettings(context)
}
