/*
 * Menu entry type codes 1 to 5, plus a source-only marker for fields and parameters holding one.
 */
package com.mibetec.viiiu.model.mine.bean

const val TYPE_MINE_NEWS=1
const val TYPE_MINE_COLLECTION=2
const val TYPE_MINE_JIJIN=3
const val TYPE_MINE_MATCH=4
const val TYPE_MINE_HISTORY=5

@Target(AnnotationTarget.FIELD,AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
annotation class ItemType
