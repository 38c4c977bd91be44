/*
 * Bundles a session token with a temporary secret id and key.
 */
package com.mibetec.viiiu.model.square.dto

data class Credentials(
    val sessionToken: String,
    val tmpSecretId: String,
    val tmpSecretKey: String,
)
