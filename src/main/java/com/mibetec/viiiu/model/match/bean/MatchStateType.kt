package com.mibetec.viiiu.model.match.bean

/**
 * 比赛状态
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
annotation class MatchStateType
