/*
 * Holds one home category entry: title, image path, integer type and target.
 */
package com.mibetec.viiiu.model.home.bean

data class HomeTypeBean(
    val title: String,

    // 图片路径
    val imagePath: String,

    // 类型
    val type: Int,

    val target: String
)
