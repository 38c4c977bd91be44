package com.mibetec.viiiu.model.home.dto

import java.io.Serializable

/**
 * 城市列表 实现序列化
 */
data class CityItemDto(val cityCode: String, val hot: Int, val id: Int, val lat: Double, val level: Int,
                       val lng: Double, var name: String, val parentId: Int, val pinyin: String,
                       val state: Int, val zipCode: String, var type: Int, var sortName: String, var sortId: String): Serializable
