package com.mibetec.viiiu.model.home.dto

/**
 * 分类接口数据
 */
data class AllDataDto(val cities: MutableList<CityItemDto>, val hotCities: MutableList<CityItemDto>,
                      val locationCity: CityItemDto?)
