/*
 * Latitude and longitude pair that getCityList passes to the api.
 */
package com.mibetec.viiiu.data.request_bean

data class AddressBean(val lat: Double, val lng: Double)
