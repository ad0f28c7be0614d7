/*
 * Holds one goods review: the reviewer's name and image, the review text, and createDate stored as
 * a Long.
 */
package com.fenrimex.jingle.model.bean

data class GoodsEvaluateBean(
        /**
         * 用户名
         */
        var userName: String,
        /**
         * 用户图片
         */
        var userImage: String,
        /**
         * 评论时间
         */
        var createDate: Long,
        /**
         * 评论内容
         */
        var content: String,
)
