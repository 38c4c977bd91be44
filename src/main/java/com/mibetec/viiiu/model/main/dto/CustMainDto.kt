/*
 * Holds two nullable flags, both defaulting to false when omitted.
 */
package com.mibetec.viiiu.model.main.dto

data class CustMainDto(
    val activityTips: Boolean? = false,
    val ticketTips: Boolean? = false
)
