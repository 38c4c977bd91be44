/*
 * Holds a room's activity configuration, cameras, identity, status and timestamps.
 */
package com.mibetec.viiiu.model.square.dto

data class Room(
    val activityConfig: ActivityConfig,
    val cameras: List<Camera>,
    val createTime: String,
    val id: String,
    val name: String,
    val status: Int,
    val updateTime: String
)
