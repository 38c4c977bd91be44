/*
 * Describes a posted item with its author Cust, city, POI, Content and thumbnail. collectionCount,
 * commentCount and likesCount are var, so they can be updated on the same instance without copy().
 * Other fields are read-only.
 */
package com.mibetec.viiiu.model.home.dto

import java.io.Serializable

data class Material(
    val cityId: Int,
    val cityName: String,
    var collectionCount: Int,
    var commentCount: Int,
    val content: Content,
    val createTime: String,
    val cust: Cust,
    val id: String,
    var likesCount: Int,
    val message: String,
    val poiId: String,
    val poiName: String,
    val status: Int,
    val thumbImgUrl: String,
    val type: Int,
    val updateTime: String
): Serializable
