package com.fenrimex.jingle.base

import com.fenrimex.jingle.net.ApiService

open class ApiModel(api:ApiService?) : Releasable{
    private var apiRef: ApiService? = api
    private var mTag:String? = javaClass.simpleName

    val api:ApiService?
        get() = apiRef

    /**
     * The service for subclasses; calling it after release throws.
     */
    protected val mApi: ApiService
        get() = apiRef!!

    /**
     * After release, api returns null.
     */
    override fun release() {
       apiRef = null
    }
}
