/*
 * Holds one banner entry: image path, id, type string and target.
 */
package com.mibetec.viiiu.model.home.bean

data class BannerBean(
    val imgPath: String,

    val id: String,

    // 类型
    val type: String,

    val target: String
)
