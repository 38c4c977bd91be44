/*
 * Holds one person; PeopleAdapter shows only their name, age and level.
 */
package com.mibetec.viiiu.model.home.bean

data class PeopleBean(
    val name: String,
    val avatar: String,
    val age: Int,
    val level: Int,
    val id: String
)
