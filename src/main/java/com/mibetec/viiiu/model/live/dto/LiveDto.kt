/*
 * Pairs a list of tabs with a list of live entries, both non-null.
 */
package com.mibetec.viiiu.model.live.dto

data class LiveDto (
    val activityLiveTabs: List<ActivityLiveTab>,
    val liveInfos: List<LiveInfo>
)
