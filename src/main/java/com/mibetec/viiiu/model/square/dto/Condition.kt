/*
 * Describes one condition by key and type, with its options as a list of strings.
 */
package com.mibetec.viiiu.model.square.dto

data class Condition(
    val createTime: String,
    val id: String,
    val key: String,
    val name: String,
    val options: List<String>,
    val type: Int,
    val updateTime: String
)
