/*
 * Rewrites outgoing requests into a single-field shape. POST form fields are folded into one JSON
 * string, together with a token, language, client tag and version, and sent as the form field
 * "data". GET query parameters are copied into an extra "data" query parameter. Requests using any
 * other method pass through unchanged.
 */
package com.fenrimex.jingle.net

import com.fenrimex.jingle.manager.UserInfoManager
import com.fenrimex.jingle.util.JsonUtils
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okio.Buffer
import org.json.JSONObject
import java.io.IOException
import java.nio.charset.Charset
import java.util.Locale

object CommonParamsInterceptor {

    /**
     * The default map is rebuilt on every call, so a changed token shows up on the next request.
     * addFormBody also mutates this map.
     */
    fun addCommonParams(request: Request, commonParams: MutableMap<String, Any?> = buildCommonParams()): Request {
        var addCommonParamsRequest: Request = request
        when (request.method) {
            "GET" -> {
                addCommonParamsRequest = addJsonBody(request, commonParams)
            }

            "POST" -> {
                addCommonParamsRequest = addFormBody(request, commonParams)
            }
        }
        return addCommonParamsRequest
    }

    /**
     * token is null when no user is stored. version is the fixed int 10.
     */
    private fun buildCommonParams(): MutableMap<String, Any?> {
        val token = UserInfoManager.mInstance.getUserBean()?.userToken
        return mutableMapOf(
            "token" to token,
            "lang" to Locale.getDefault().language,
            "clientInfo" to "android",
            "version" to 10,
        )
    }

    /**
     * Example: fields page=1&rows=10 become data={...,"data":{"page":"1","rows":"10"}}. Values
     * stay strings as FormBody decodes them, and a repeated name keeps its last value.
     */
    private fun addFormBody(request: Request, map: MutableMap<String, Any?>): Request {
        // 获取原始FormBody中的键值对参数
        val body: RequestBody? = request.body
        var keyValueMap: MutableMap<String, Any>? = null
        if (body is FormBody) {
            keyValueMap = mutableMapOf()
            for (i in 0 until body.size) {
                val name = body.name(i)
                val value = body.value(i)
                keyValueMap[name] = value
            }
        } else if (body?.contentType() == null) {
            // A body without a content type gets an empty data object. Any other typed body leaves
            // keyValueMap null, so the request is returned untouched.
            keyValueMap = mapOf<String, Any>().toMutableMap()
        }
        return keyValueMap?.let {
            map["data"] = it
            val formBody = FormBody.Builder(Charset.forName("UTF-8")).add("data", JsonUtils.toJson(map)).build()
            request.newBuilder().post(RequestBody.create("application/x-www-form-urlencoded;charset=UTF-8".toMediaTypeOrNull(), bodyToString(formBody))).build()
        } ?: request
    }

    /**
     * Example: ?page=1 gains data={"page":"1"}, and the original query parameters stay in place.
     */
    private fun addJsonBody(request: Request, map: MutableMap<String, Any?>): Request {
        //put old json params
        val dataJson = JSONObject()
        val httpUrl: HttpUrl = request.url
        for (i in 0 until httpUrl.querySize) {
            dataJson.put(httpUrl.queryParameterName(i), httpUrl.queryParameterValue(i))
        }

        val url = request.url.newBuilder().addQueryParameter("data", dataJson.toString()).build()
        return request.newBuilder().url(url).build()
    }

    private fun bodyToString(body: RequestBody?): String {
        return try {
            val buffer = Buffer()
            if (body != null) body.writeTo(buffer) else return ""
            buffer.readUtf8()
        } catch (e: IOException) {
            "did not work"
        }
    }
}
