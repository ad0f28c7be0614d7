/*
 * Holds a reading resource's inherited fields, all defaulted, plus its list of impressions.
 */
package com.fenrimex.jingle.model.bean

/**
 * Generated equality and hashCode compare only list, not the inherited fields.
 */
data class ReadDetailBean(
    var list: MutableList<Evaluation>
) : ReadResourceBean.Item() {
    data class Evaluation constructor(
        var id: Int,//印象id
        var nickName: String,//昵称
        var avatarImg: String,//头像
        var createDate: Long,//时间
        var content: String//内容
    ) : BaseBean()
}
