package com.fenrimex.jingle.model.bean

/* ============================================================
 * 描述   : 轮播图数据
 * ========================================================== */
data class BannerBean(
    var bannerUrl: String, // 图片地址
    var link: String // 链接
)
