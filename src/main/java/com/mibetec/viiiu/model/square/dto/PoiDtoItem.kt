/*
 * Describes one point of interest: its identity, coordinates, distance, status, timestamps,
 * address, image lists and rooms. PoiDto gathers these items into a list.
 */
package com.mibetec.viiiu.model.square.dto

data class PoiDtoItem(
    val cityId: Int,
    val createTime: String,
    val detailsPicture: List<String>,
    val distance: Int,
    val id: String,
    val inform: String,
    val lat: Double,
    val lng: Double,
    val name: String,
    val poiBanner: List<String>,
    val poiCover: String,
    val rooms: List<Room>,
    val status: Int,
    val updateTime: String,
    val address: String,
)
