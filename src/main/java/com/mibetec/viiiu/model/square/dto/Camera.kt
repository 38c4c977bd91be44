/*
 * Holds one camera entry; createTime and updateTime are plain strings, not parsed.
 */
package com.mibetec.viiiu.model.square.dto

data class Camera(
    val createTime: String,
    val id: String,
    val logo: String,
    val name: String,
    val order: Int,
    val status: Int,
    val updateTime: String
)
