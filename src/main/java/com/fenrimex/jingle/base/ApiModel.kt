package com.fenrimex.jingle.base

import com.fenrimex.jingle.net.ApiService

open class ApiModel(api:ApiService?) : Releasable{
    private var mApi: ApiService? = api
    private var mTag:String? = javaClass.simpleName

    val api:ApiService?
        get() = mApi

    /**
     * After release, api returns null.
     */
    override fun release() {
       mApi = null
    }
}
