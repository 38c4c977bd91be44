package com.mibetec.viiiu.data.request_bean

/**
 * @Description 用户提交的标签字段
 */
data class SubmitTagBean(
    // 标签id
     val id : String,

    // 标签用户标注id
     val userId : String,

    // 标签所属投放id
     val materialId : String,

    // 对象生成时间
     val createTime : String = "",

    // 对象更新时间
     val updateTime : String = ""
)
