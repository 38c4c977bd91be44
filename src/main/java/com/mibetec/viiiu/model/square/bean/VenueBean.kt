/*
 * Holds one venue's display data; distance is kept as text, not a number.
 */
package com.mibetec.viiiu.model.square.bean

data class VenueBean(
    val id:String,
    val imagePath:String,
    val name:String,
    val address:String,
    val distance:String,
    val isHot:Boolean,
)
