/*
 * Wraps a single sign string in a read-only data class.
 */
package com.mibetec.viiiu.model.square.dto

data class MediaSignDto(
    val sign: String,
)
