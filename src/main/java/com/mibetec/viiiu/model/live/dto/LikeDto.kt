/*
 * Holds one nullable name; data class supplies equality, copying and toString.
 */
package com.mibetec.viiiu.model.live.dto

data class LikeDto (
    val name: String?
)
