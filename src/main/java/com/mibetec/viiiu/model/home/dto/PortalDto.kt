/*
 * Describes one home-page portal entry. PortalDtoKt's transform keeps only title, logo, type and
 * target.
 */
package com.mibetec.viiiu.model.home.dto

data class PortalDto(
    val cityId: Int,
    val createTime: String,
    val id: Int,
    val logo: String,
    val order: Int,
    val target: String,
    val title: String,
    val type: Int,
    val updateTime: String
)
