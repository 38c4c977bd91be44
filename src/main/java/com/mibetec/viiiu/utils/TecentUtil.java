/*
 * Prepares the Tencent live-streaming and short-video SDKs by enabling console output, setting a
 * fixed log level, then registering the licence.
 */
package com.mibetec.viiiu.utils;

import android.content.Context;
import android.util.Log;

import com.tencent.rtmp.TXLiveBase;
import com.tencent.ugc.TXUGCBase;

public class TecentUtil {

    /**
     * The arguments go unchanged to the licence call.
     */
    public static void initSDK(Context context, String licenceUrl, String licenceKey) {
        Log.e("devtag", "init TXSDK");
        TXLiveBase.setConsoleEnabled(true);
        TXLiveBase.setLogLevel(1);
        //初始化sdk licence set
        TXUGCBase.getInstance().setLicence(context, licenceUrl, licenceKey);
    }
}
