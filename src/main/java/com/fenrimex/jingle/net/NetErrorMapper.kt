/*
 * Maps a failure thrown during a request to one of three string resources: network, data or
 * unknown error.
 */
package com.fenrimex.jingle.net

import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.fenrimex.jingle.R
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.UnknownHostException
import java.text.ParseException

/**
 * 网络异常码处理类
 */
object NetErrorMapper {


    /**
     * HTTP status errors, unknown hosts and refused connections give the network message. Gson and
     * org.json parse failures and ParseException give the data message. Anything else, such as a
     * socket timeout, gives the unknown message.
     */
    fun mapErrorToResId(e: Throwable): Int {
        return when (e) {
            // Http 错误，返回网络异常
            is HttpException -> R.string.error_network_error
            is UnknownHostException -> R.string.error_network_error
            is ConnectException -> R.string.error_network_error
            // 数据异常
            is JsonParseException -> R.string.error_data
            is JsonSyntaxException -> R.string.error_data
            is JSONException -> R.string.error_data
            is ParseException -> R.string.error_data
            // 未知异常
            else -> R.string.error_unknown
        }
    }

}
