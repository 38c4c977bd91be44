/*
 * Integer status codes; the match-progress and registration groups both reuse 0 and 1.
 */
package com.mibetec.viiiu.model.match.bean

const val MATCH_PLAYING = 1

/**
 * 比赛状态：将要开始
 */
const val MATCH_WILL_START = 0

/**
 * 比赛状态：已结束
 */
const val MATCH_OVER = -1

/**
 * 状态：报名中
 */
const val RECRUITMENT_IN_PROGRESS = 0

/**
 * 状态：已报名
 */
const val REGISTERED = 1
