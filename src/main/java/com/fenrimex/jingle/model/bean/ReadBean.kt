package com.fenrimex.jingle.model.bean

data class ReadBean constructor(
    var total: Int, //总数
    var list: MutableList<Item>
) {
    /**
     * Data class: equals and copy cover all twelve fields; score is a Float and the reading ID an
     * Int here.
     */
    data class Item(
        var userReadingId: Int, //用户的阅读ID
        var avatarImg: String, //用户头像
        var nickName: String, //用户昵称
        var createDate: Long, //创建时间
        var score: Float, //用户得分
        var image: String, //照片
        var wordImage: String, //文字图片
        var name: String, //名字
        var author: String, //作者
        var readingUrl: String, //音频资源
        var evaluateCount:Int,//印象数
        var viewCount: Int
    ) : BaseBean()
}
