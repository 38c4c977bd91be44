/*
 * Carries a single image URL string in a read-only data class.
 */
package com.mibetec.viiiu.model.square.dto

data class ImageDto(
    val imgUrl:String,
)
