/*
 * Carries one banner record, which BannerDto.transform() converts into a BannerBean.
 */
package com.mibetec.viiiu.model.home.dto

/**
 * imgUrl and type may be null, and transform() turns them into empty strings.
 */
data class BannerDto(
    val cityId: Int,
    val createTime: String,
    val id: Int,
    val imgUrl: String?,
    val order: Int,
    val status: Int, //状态
    val target: String,
    val type: Int?,
    val updateTime: String
)
