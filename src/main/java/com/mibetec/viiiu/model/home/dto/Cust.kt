/*
 * Holds a customer profile nested in Material; Serializable so Material can serialize, and only
 * headimg may be null.
 */
package com.mibetec.viiiu.model.home.dto

import java.io.Serializable

data class Cust(
    val createTime: String,
    val headimg: String?,
    val id: Int,
    val nickname: String,
    val phone: String,
    val updateTime: String,
    val wxOpenId: String,
    val wxUnionId: String
) : Serializable
