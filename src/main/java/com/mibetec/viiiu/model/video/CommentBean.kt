/*
 * Immutable holder for one comment's author, text, count and date fields.
 */
package com.mibetec.viiiu.model.video

data class CommentBean(
    val avatar: String,
    val nickname: String,
    val content: String,
    val heart: String,
    val userId: String,
    val date: String
)
