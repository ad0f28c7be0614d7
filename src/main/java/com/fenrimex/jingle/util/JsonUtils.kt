/*
 * Serializes and parses JSON with one shared Gson that writes null fields instead of leaving them
 * out.
 */
package com.fenrimex.jingle.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.internal.`$Gson$Types`
import com.google.gson.reflect.TypeToken

object JsonUtils {

    val gson: Gson by lazy { GsonBuilder().serializeNulls().create() }


    fun toJson(o: Any?): String {
        return gson.toJson(o)
    }

    fun <T> fromJson(json: String, clazz: Class<T>): T? {
        return gson.fromJson(json, clazz)
    }

    inline fun <reified K, reified V> fromJsonToMap(json: String): Map<K, V> {
        // Reified K and V let Gson build the full Map<K, V> type at runtime, so entries parse as K
        // and V rather than Gson's default types.
        val type = `$Gson$Types`.newParameterizedTypeWithOwner(null, Map::class.java, object : TypeToken<K>() {}.type, object : TypeToken<V>() {}.type)

        return gson.fromJson(json, type)
    }
}
