package com.fenrimex.jingle.model.bean

data class ReadResourceBean constructor(
    var total: Int, //总数
    var list: List<Item>
) {
    /**
     * Open, with every parameter defaulted, so ReadDetailBean can extend it through a no-argument
     * call; score is a String.
     */
    open class Item(
        var id: String = "", //用户的阅读ID
        var image: String = "", //照片
        var wordImage: String = "", //文字图片
        var count: Int = 0, //评测次数
        var name: String = "", //名字
        var author: String = "", //作者
        var orderNum: Int = 0, //顺序
        var readingMusicUrl: String = "", //老音频地址
        var readingVideoUrl: String = "",//视频资源
        var score: String = "",//分数
        var evaluateCount: Int = 0,//印象数
        var viewCount: Int = 0//浏览数

    ) : BaseBean()
}
