package com.mibetec.viiiu.model.home.bean

/**
 * 短视频实体类
 */
data class ShotVideoBean(val id: String, val title: String, val imgPath: String)
