/*
 * Groups an activity's live tabs, conditions and properties under one id; times are kept as
 * strings, not parsed dates.
 */
package com.mibetec.viiiu.model.square.dto

import com.mibetec.viiiu.model.live.dto.ActivityLiveTab

data class ActivityConfig(
    val activityLiveTabs: List<ActivityLiveTab>,
    val conditions: List<Condition>,
    val createTime: String,
    val id: String,
    val name: String,
    val order: Int,
    val properties: List<Property>,
    val sceneCode: String,
    val status: Int,
    val updateTime: String
)
