/*
 * Missing keys read back as false or "". Writes use apply(), so they reach disk in the background.
 */
package com.mibetec.viiiu.base.utils

import android.content.Context
import android.content.SharedPreferences
import com.mibetec.viiiu.base.BaseApp

/**
 * The app's stored choices and token, in one SharedPreferences file.
 */
object SpUtils {
    /**
     * Looked up through BaseApp.getInstance on every access, so any call before the app's onCreate
     * throws NullPointerException.
     */
    private val sp: SharedPreferences
        get() = BaseApp.getInstance().getSharedPreferences("viiiu", Context.MODE_PRIVATE)

    @JvmStatic
    fun encode(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    @JvmStatic
    fun encode(key: String, value: String) = sp.edit().putString(key, value).apply()

    @JvmStatic
    fun decodeBoolean(key: String): Boolean = sp.getBoolean(key, false)

    @JvmStatic
    fun decodeString(key: String): String = sp.getString(key, "") ?: ""
}
