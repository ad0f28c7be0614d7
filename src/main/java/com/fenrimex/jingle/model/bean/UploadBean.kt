/*
 * Holds an upload auth string with its video and request ids; nested AliyunInfo carries temporary
 * access keys, a token and an expiration.
 */
package com.fenrimex.jingle.model.bean

data class UploadBean(
    var uploadAuth: String,
    var videoId: String, //视频Id
    var requestId: String //请求Id
){
    data class AliyunInfo(
        var securityToken: String,//令牌
        var accessKeyId: String,
        var accessKeySecret: String,
        var expiration: String,
        var requestId: String
    )
}
