/*
 * Code and phone pair that checkSMS exchanges for a TokenDto.
 */
package com.mibetec.viiiu.data.request_bean

data class CheckSMSBean(val code: String, val phone: String)
