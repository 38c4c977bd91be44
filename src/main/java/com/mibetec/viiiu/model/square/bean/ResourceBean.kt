/*
 * Holds a resource's type, path, cover and upload path, with defaults for all but type.
 */
package com.mibetec.viiiu.model.square.bean

import java.io.Serializable

data class ResourceBean(
    var type: Int,
    var path: String = "",
    val id: Int = -1,
    var cover: String = "",
    var uploadPath: String? = null,
    val dir: String = "material"
) : Serializable
