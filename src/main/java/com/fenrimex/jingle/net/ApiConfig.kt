package com.fenrimex.jingle.net

/**
 * baseUrl is computed once, on first access, and stays the same afterwards.
 */
object ApiConfig {

    /**
     *  延迟加载 baseUrl
     */
    val baseUrl: String by lazy { System.getProperty("jingle.api.url") ?: "https://api.service.example/" }

    // App store page whose version text the update check reads; the setting points it at the stand-in server
    val storeUrl: String
        get() = System.getProperty("jingle.store.url") ?: "https://android.myapp.com/myapp/detail.htm?apkName=com.fenrimex.jingle&ADTAG=mobile"
}
