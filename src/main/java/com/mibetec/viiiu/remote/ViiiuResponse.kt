/*
 * Generic reply holder; GetRemoteData branches on resCode and reports resMsg.
 */
package com.mibetec.viiiu.remote

data class ViiiuResponse<T>(
    val data: T? = null,
    val resCode: String? = null,
    val resMsg: String? = null,
)
