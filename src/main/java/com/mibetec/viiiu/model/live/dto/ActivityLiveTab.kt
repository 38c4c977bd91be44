/*
 * Immutable tab record with a name, a target and an integer type, serializable for passing between
 * components.
 */
package com.mibetec.viiiu.model.live.dto

import java.io.Serializable

data class ActivityLiveTab(
    val name: String,
    val target: String,
    val type: Int
) : Serializable
