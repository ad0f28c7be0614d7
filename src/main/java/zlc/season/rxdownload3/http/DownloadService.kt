/*
 * Retrofit interface for download requests. Each call takes a Range header value and a full URL
 * that replaces the base URL. Each returns a Maybe of the raw response.
 */
package zlc.season.rxdownload3.http

import io.reactivex.Maybe
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadService {

    @HEAD
    fun fetch(@Header("Range") range: String, @Url url: String): Maybe<Response<Void>>

    @GET
    @Streaming
    fun download(@Header("Range") range: String, @Url url: String): Maybe<Response<ResponseBody>>

    @GET
    fun headInfo(@Header("Range") range: String, @Url url: String): Maybe<Response<Void>>

}
