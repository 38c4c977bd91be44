/*
 * Builds a HomeTypeBean from a PortalDto's title, logo, type and target. Java callers reach it as
 * PortalDtoKt.transform(dto).
 */
@file:JvmName("PortalDtoKt")

package com.mibetec.viiiu.model.home.dto

import com.mibetec.viiiu.model.home.bean.HomeTypeBean

fun PortalDto.transform(): HomeTypeBean {
    return HomeTypeBean(this.title, this.logo, this.type, this.target)
}
