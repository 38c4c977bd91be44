/*
 * Holds one goods listing's image, id, name, price, sales and selection counts.
 */
package com.mibetec.viiiu.model.home.bean

data class GoodsBean(
    val goodsImg: String,
    val goodsId: String,
    val goodsName: String,
    val goodsPrice: Double,
    val salesNum: Int,
    val selectNum: Int
)
