/* Stand-in for the CJT camera library's log helper (com.cjt2325.cameralibrary.util.LogUtil), which no registry serves: writes error-level log lines. */
package com.cjt2325.cameralibrary.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "CJT";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
