/*
 * Carries the choices for a region and level selection as two lists, where each entry pairs a
 * string id with a display name.
 */
package com.fenrimex.jingle.model.bean

/* ============================================================
 * 描述   : 国家和级别选择的数据类
 * ========================================================== */
data class CountryBean(
    var regionData: List<RegionItem>, // 国家
    var levelData: List<Item>, // 级别
) {
    data class RegionItem(
        var id: String,
        var regionName: String
    )

    data class Item(
        var id: String,
        var name: String
    )
}
