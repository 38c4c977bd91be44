/*
 * Thin wrappers over android.util.Log: e always uses the "viiiu" tag, i uses it by default, and d
 * takes a tag.
 */
package com.mibetec.viiiu.base.utils

import android.util.Log

class LogUtil {
    companion object {
        private const val TAG = "viiiu"

        fun e(msg: String) {
            Log.e(TAG, msg)
        }

        fun d(tag: String, msg: String) {
            Log.d(tag, msg)
        }

        fun i(tag: String = TAG, msg: String) {
            Log.i(tag, msg)
        }
    }
}
