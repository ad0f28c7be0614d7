/*
 * Mutable data class holding a total count and a list of items, each of which also extends
 * BaseBean.
 */
package com.fenrimex.jingle.model.bean

data class CourseClassBean(
    var total:Int,
    var list:MutableList<Item>
) {
    data class Item(
        var flag:Int,
        var imgUrl:String,
        var name:String,
        var nameEn:String,
        var id:Int,
    ):BaseBean()
}
