package com.mibetec.viiiu.model.home.dto

import java.io.Serializable

/**
 * 短视频自定义标签
 */
data class Content(val coverUrl: String, val createTime: String, val duration: Double,
                   val id: String, val updateTime: String, val videoUrl: String,
                   val vodFileId: String, val vodStatus: Int):Serializable
