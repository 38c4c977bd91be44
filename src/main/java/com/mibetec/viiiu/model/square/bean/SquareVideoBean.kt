/*
 * A square post that passes the shared post fields to BaseSquareBean and adds its own cover.
 */
package com.mibetec.viiiu.model.square.bean

data class SquareVideoBean(
    override val id: String,
    override val avatar: String,
    override val name: String,
    override val commentCount: Int,
    override val heartCount: Int,
    override val content: String,
    val cover: String,
) : BaseSquareBean(id, avatar, name, commentCount, heartCount, content)
