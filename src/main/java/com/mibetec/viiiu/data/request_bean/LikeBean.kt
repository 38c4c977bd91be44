/*
 * Material id and integer type that commitLike passes to the api.
 */
package com.mibetec.viiiu.data.request_bean

data class LikeBean(val materialId: String, val type: Int)
