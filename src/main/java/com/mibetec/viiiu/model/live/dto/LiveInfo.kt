/*
 * Serializable live entry whose string fields are named by local or public, hls or rtmp, and HD or
 * SD.
 */
package com.mibetec.viiiu.model.live.dto

import java.io.Serializable

/**
 * checked is the only var and defaults to false; it also counts in equals and hashCode.
 */
data class LiveInfo (
    val liveId: String,
    val local_stream_hls_HD: String,
    val local_stream_hls_SD: String,
    val local_stream_rtmp_HD: String,
    val local_stream_rtmp_SD: String,
    val logo: String,
    val name: String,
    val public_stream_hls_HD: String,
    val public_stream_hls_SD: String,
    val public_stream_rtmp_HD: String,
    val public_stream_rtmp_SD: String,
    var checked: Boolean = false
) : Serializable
