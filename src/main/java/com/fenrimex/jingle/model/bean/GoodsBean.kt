/*
 * Models one page of goods: total sits beside the list of Item entries. Each Item carries display
 * text, an image, a purchase link, a lock status and a playback address.
 */
package com.fenrimex.jingle.model.bean

data class GoodsBean(
        var total: Int,
        var list: List<Item>
) {
    /**
     * Item extends BaseBean but the outer GoodsBean does not, and every field here is
     * non-nullable.
     */
    data class Item(
            /**
             * id
             */
            var id: Int,
            /**
             * 商品名
             */
            var name: String,
            /**
             * 购买链接
             */
            var goodsLink: String,
            /**
             * 图片地址
             */
            var image: String,
            /**
             * 商品介绍说明
             */
            var description: String,
            /**
             * 锁定状态
             */
            var lockedStatus: Int,
            /**
             * 播放地址
             */
            var playUrl: String,

    ): BaseBean()
}
