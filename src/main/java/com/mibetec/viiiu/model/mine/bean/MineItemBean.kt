/*
 * One menu row: a drawable resource id, its title and a TYPE_MINE code.
 */
package com.mibetec.viiiu.model.mine.bean

import androidx.annotation.DrawableRes

data class MineItemBean(
    @DrawableRes val icon:Int,
    val title:String,
    @ItemType val type:Int
)
