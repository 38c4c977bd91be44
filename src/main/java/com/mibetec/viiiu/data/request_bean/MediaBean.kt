/*
 * Holds a city id, message text and integer type as one value.
 */
package com.mibetec.viiiu.data.request_bean

data class MediaBean(val cityId: String, val message: String, val type: Int)
