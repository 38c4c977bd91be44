/*
 * Record of one property: id, key, name, pattern, numeric type and timestamps.
 */
package com.mibetec.viiiu.model.square.dto

data class Property(
    val createTime: String,
    val id: String,
    val key: String,
    val name: String,
    val pattern: String,
    val type: Int,
    val updateTime: String
)
