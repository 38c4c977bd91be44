package com.mibetec.viiiu.widget

import com.mibetec.viiiu.base.BaseApp

/**
 * Looks up a color resource through the application's resources rather than a caller's context.
 */
object ResourceUtil {
    fun getColor(colorId: Int) = BaseApp.getInstance().resources.getColor(colorId)
}
