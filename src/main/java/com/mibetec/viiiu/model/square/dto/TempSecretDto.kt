/*
 * Bundles Credentials with expiration text, start and expiry times, and a request id.
 */
package com.mibetec.viiiu.model.square.dto

data class TempSecretDto(
    val credentials: Credentials,
    val expiration: String,
    val expiredTime: Long,
    val requestId: String,
    val startTime: Long
)
