package com.mibetec.viiiu.data.request_bean

/**
 * @Description 提交媒体文字参数
 */
data class SubmitMediaBean(
    // 发布城市id
    val cityId: String,

    // 媒体列表
    val imageUrls: List<String>,

    // 媒体描述
    val message: String,

    // poi id
    val poiId: String,
)
