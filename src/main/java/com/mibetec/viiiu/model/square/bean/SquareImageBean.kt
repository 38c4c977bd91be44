/*
 * Image feed post: the shared base fields plus Images, the strings SquareAdapter passes to
 * ImageAdapter for a three-column grid.
 */
package com.mibetec.viiiu.model.square.bean

data class SquareImageBean(
    override val id: String,
    override val avatar: String,
    override val name: String,
    override val commentCount: Int,
    override val heartCount: Int,
    override val content: String,
    val Images:ArrayList<String>
):BaseSquareBean(id,avatar,name,commentCount,heartCount,content)
