package com.mibetec.viiiu.data.request_bean

/**
 * @Description 提交评论参数
 */
data class SubmitCommentBean(


    // 评论内容
     val content: String,
    // 评论生成时间
     val createTime: String,
    // 评论id
     val id: String,
    // 评论相关投放id
     val materialId: String,
    // 评论子评论数量
    val responseCount: String,
    // 评论投放对象的id
     val responseTo: String,
    // 评论投放对象的id名
    val targetId: String,
    // 评论更新时间
    val updateTime: String,
    // 评论生成用户id
     val userId: String
)
