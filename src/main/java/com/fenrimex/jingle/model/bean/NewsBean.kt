/*
 * Models a news listing page as total plus Item entries. Both NewsBean and each Item extend
 * BaseBean.
 */
package com.fenrimex.jingle.model.bean

data class NewsBean(
        var total: Int,
        var list: List<Item>
): BaseBean() {
    /**
     * Each Item pairs an image, title and source name with the target link and a Long release
     * time.
     */
    data class Item(
            /**
             * 图片地址
             */
            var imgUrl: String,
            /**
             * 新闻标题
             */
            var newsTitle: String,
            /**
             * 跳转地址
             */
            var newsUrl: String,
            /**
             * 发布时间
             */
            var releaseTime: Long,
            /**
             * 来源网站名称
             */
            var linkSiteName: String
    ): BaseBean()
}
