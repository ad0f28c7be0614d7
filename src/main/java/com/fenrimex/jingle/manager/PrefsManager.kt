/*
 * A lazily created singleton over SharedPreferences. Each file name is opened once and then reused
 * from a map. Reads and writes pick the typed getter or putter from the runtime type of the value.
 * All keys live in the default file unless a caller names another. Writes use commit, so each put
 * or remove finishes its write before returning.
 */
package com.fenrimex.jingle.manager

import android.content.Context
import android.content.SharedPreferences
import com.fenrimex.jingle.base.BaseApp

class PrefsManager private constructor() {

    companion object {
        val mInstance by lazy { PrefsManager() }
    }

    /**
     * Keyed by file name; entries are added on first use and never removed.
     */
    private val spCache = mutableMapOf<String , SharedPreferences>()

    private fun getPrefs(fileName: String): SharedPreferences {
        if (spCache.containsKey(fileName))
            return spCache[fileName]!!
        val sp = BaseApp.mInstance.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        spCache[fileName] = sp
        return sp
    }

    /**
     * The type of defaultValue chooses the getter, so it has to match the type stored under key or
     * the platform getter throws ClassCastException. A null or unsupported default reads a String
     * with a null default. For example, getValue("userBean", null) returns the stored JSON or
     * null.
     */
    fun getValue(key: String, defaultValue: Any?, fileName: String = "com.fenrimex.jingle"): Any? {
        return when (defaultValue) {
            is String -> getPrefs(fileName).getString(key, defaultValue)
            is Int -> getPrefs(fileName).getInt(key, defaultValue)
            is Boolean -> getPrefs(fileName).getBoolean(key, defaultValue)
            is Long -> getPrefs(fileName).getLong(key, defaultValue)
            is Float -> getPrefs(fileName).getFloat(key, defaultValue)
            else -> getPrefs(fileName).getString(key, null)
        }
    }

    fun putValue(key:String, any: Any , fileName: String = "com.fenrimex.jingle") {
        var editor = getPrefs(fileName).edit()
        // Types not listed are saved as toString(), so a later getValue returns them as a String,
        // not the original type.
        when (any) {
            is String -> editor.putString(key, any)
            is Int -> editor.putInt(key, any)
            is Boolean -> editor.putBoolean(key, any)
            is Long -> editor.putLong(key, any)
            is Float -> editor.putFloat(key, any)
            else -> editor.putString(key, any.toString())
        }
        // commit() writes on the calling thread, and its Boolean result is not checked.
        editor.commit()
    }

    fun removeValue(key: String, fileName: String = "com.fenrimex.jingle") {
        getPrefs(fileName).edit().remove(key).commit()
    }

}
