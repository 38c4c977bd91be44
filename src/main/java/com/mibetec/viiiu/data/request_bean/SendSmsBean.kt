/*
 * Code and phone pair that sendSMS passes on; it has the same shape as CheckSMSBean.
 */
package com.mibetec.viiiu.data.request_bean

data class SendSmsBean(val code: String, val phone: String)
