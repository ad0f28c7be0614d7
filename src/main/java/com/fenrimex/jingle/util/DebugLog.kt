/*
 * Writes info and debug messages to the Android log, wrapped in dashes, and only in debug builds.
 */
package com.fenrimex.jingle.util

import android.util.Log
import com.fenrimex.jingle.BuildConfig

object DebugLog {

    fun info(tag: String, msg: String) {
        if (BuildConfig.DEBUG) {
            Log.i(tag, "----------$msg----------")
        }
    }

    fun debug(tag: String, msg: String) {
        if (BuildConfig.DEBUG) {
            Log.d(tag, "----------$msg----------")
        }
    }
}
