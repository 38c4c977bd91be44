/*
 * Immutable row of display data for one match: teams, schedule, score and status codes.
 */
package com.mibetec.viiiu.model.match.bean

data class MatchPagerBean(
    val team1Name:String,
    val team1Image:String,
    val team2Name:String,
    val team2Image:String,
    val date:String,
    val state:Int,
    val matchState:Int,
    val score:String,
    val time :String,
    val matchName:String
)
