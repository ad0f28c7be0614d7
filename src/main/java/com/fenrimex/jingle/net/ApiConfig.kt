package com.fenrimex.jingle.net

/**
 * baseUrl is computed once, on first access, and stays the same afterwards.
 */
object ApiConfig {

    /**
     *  延迟加载 baseUrl
     */
    val baseUrl: String by lazy { "https://api.service.example/" }
}
