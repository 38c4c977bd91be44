/*
 * Pairs a video's material with mutable collected and liked flags, serializable.
 */
package com.mibetec.viiiu.model.home.dto

import java.io.Serializable

data class VideoItem(
    var collected: Boolean,
    var liked: Boolean,
    val material: Material,
) : Serializable
