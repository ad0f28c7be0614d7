/*
 * Response envelope; NetCallback treats errorCode 0 as success and reads data.
 */
package com.fenrimex.jingle.net

import java.io.Serializable

data class NetData<T>(var errorMsg: String, var errorCode: Int, var data: T) : Serializable
