/*
 * Row model for a multi-type list adapter; nested NetData holds course totals, a demo status and
 * optional course items.
 */
package com.fenrimex.jingle.model.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class TreeBean(
    var number: Int,
    var status: Int,
    var type: Int
) : MultiItemEntity {

    /**
     * The adapter reads type here to pick each row's layout.
     */
    override fun getItemType(): Int {
        return type
    }

    data class NetData(
        var classTotal: Int,
        var buyClassTotal: Int,
        var demoStatus: Int,
        var list: MutableList<CourseBean.Item>?,
        var waitAppClass: CourseBean.Item?,
        var demo: CourseBean.Item?
    )
}
