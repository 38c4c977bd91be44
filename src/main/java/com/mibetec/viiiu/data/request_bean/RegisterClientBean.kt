/*
 * Client data string and timestamp that getEncryptionChannel sends for a SignKeyDto.
 */
package com.mibetec.viiiu.data.request_bean

data class RegisterClientBean(val clientDataEnc: String, val timestamp: String)
