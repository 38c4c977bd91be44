/*
 * Online and total counts, shown by PeopleAdapter's header row as onlineNum/total.
 */
package com.mibetec.viiiu.model.home.bean

data class PeopleTitleData(
    val onlineNum: Int,
    val total: Int
)
