/*
 * Builds the networking stack in dependency order: the two interceptor providers feed
 * provideOkHttpClient, its client feeds provideRetrofit, and Retrofit creates the ApiService.
 * Retrofit resolves paths against ApiConfig.baseUrl, parses bodies with JsonUtils.gson and adapts
 * calls to RxJava 2 types.
 */
package com.fenrimex.jingle.di

import com.facebook.stetho.okhttp3.StethoInterceptor
import com.fenrimex.jingle.net.ApiConfig
import com.fenrimex.jingle.net.ApiService
import com.fenrimex.jingle.net.CommonParamsInterceptor
import com.fenrimex.jingle.util.DebugLog
import com.fenrimex.jingle.util.JsonUtils
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * 网络请求相关模块
 *
 */
class NetworkModule {

    fun provideApi(retrofit: Retrofit): ApiService {
        return retrofit.create(ApiService::class.java)// api接口管理
    }

    fun provideRetrofit(client: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(ApiConfig.baseUrl)
            .client(client)
            .addConverterFactory(
                GsonConverterFactory.create(
                    JsonUtils.gson
                )
            )
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    /**
     * Both parameters have the same Interceptor type, so callers must pass the logging interceptor
     * first and the params interceptor second. The params interceptor is added first, so logging
     * sees requests after the common params are attached. Timeouts are 1000 s for read and 2000 s
     * for connect.
     */
    fun provideOkHttpClient(
        logInterceptor: Interceptor, paramsInterceptor: Interceptor
    ): OkHttpClient {
        return OkHttpClient().newBuilder()
            .readTimeout(1000, TimeUnit.SECONDS)
            .connectTimeout(2000, TimeUnit.SECONDS)
            .addInterceptor(paramsInterceptor)
            .addInterceptor(logInterceptor)
            .addNetworkInterceptor(StethoInterceptor())
            .build()
    }

    fun provideLogInterceptor(): Interceptor {
        val interceptor = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { DebugLog.info("OkHttp", it) })
        // At level NONE the logger receives nothing until this level is raised.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE)
        return interceptor
    }

    //追加公共参数
    fun provideParamsInterceptor(): Interceptor {
        // Replaces each outgoing request with the one that CommonParamsInterceptor.addCommonParams
        // builds from it, then continues the chain.
        return Interceptor { it.proceed(CommonParamsInterceptor.addCommonParams(it.request())) }
    }

}
