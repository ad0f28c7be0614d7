/*
 * Holds URL constants in nested objects, and each value is computed lazily the first time it is
 * read.
 */
package com.fenrimex.jingle

object UrlConstants {

    object ErrorUrlHolder {
        val URL_ERROR by lazy { "" }
    }


    object ShareUrlHolder {
        val URL_READ by lazy { "https://www.share.example/wxShareV/index.html?vid=" }
    }
}
