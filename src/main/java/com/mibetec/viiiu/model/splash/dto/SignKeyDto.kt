/*
 * Holds a single string value, signKeyEnc, as an immutable data class.
 */
package com.mibetec.viiiu.model.splash.dto

data class SignKeyDto(
    val signKeyEnc: String
)
