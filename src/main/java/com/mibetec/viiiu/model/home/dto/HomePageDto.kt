/*
 * Home page payload of banner and portal lists, either of which may be null.
 */
package com.mibetec.viiiu.model.home.dto

data class HomePageDto(
    val banners: List<BannerDto>?,
    val portals: List<PortalDto>?
)
