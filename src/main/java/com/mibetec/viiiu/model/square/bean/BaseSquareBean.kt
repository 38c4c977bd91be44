package com.mibetec.viiiu.model.square.bean

/**
 * 广场列表，视频、图片类型基类类
 * */
open class BaseSquareBean(
    open val id: String,
    open val avatar: String,
    open val name: String,
    open val commentCount: Int,
    open val heartCount: Int,
    open val content: String
)
