package com.mibetec.viiiu.model.home.dto

import com.mibetec.viiiu.model.home.bean.BannerBean

/**
 * 首页banner图
 */
fun BannerDto.transform() : BannerBean = BannerBean(
    imgPath = imgUrl.orEmpty(),
    id = id.toString(),
    type = type?.toString().orEmpty(),
    // deserialized instances may still carry a null target
    target = target ?: ""
)
