/*
 * Declares a singleton object named ProviderAppInfo with no members.
 */
package com.mibetec.viiiu.utils

object ProviderAppInfo
