/*
 * Pairs a non-null list of VideoItem entries with a count, and is Serializable.
 */
package com.mibetec.viiiu.model.home.dto

import java.io.Serializable

data class HomeVideoDto(
    val count: Int,
    val list: List<VideoItem>
): Serializable
