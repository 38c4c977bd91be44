/*
 * One shop item; ShopAdapter shows its title and the image loaded from resourceId.
 */
package com.mibetec.viiiu.model.home.bean

data class ShopItemBean(
    val title: String,
    val resourceId: Int,
    val type: Int
)
