/* Stand-in for Tencent's TXCPlayerAdapter (com.tencent.txcplayeradapter), which no registry serves:
   static entry point that creates player assistors and forgets them all on destroy(). */
package com.tencent.txcplayeradapter;

import java.util.ArrayList;
import java.util.List;

public class TXCPlayerAdapter {
    private static final List<TXCPlayerAssistor> assistors = new ArrayList<>();
    private static int appId;
    static volatile boolean logEnable;

    public static synchronized void init(int id) {
        appId = id;
    }

    public static void setLogEnable(boolean enable) {
        logEnable = enable;
    }

    public static synchronized ITXCPlayerAssistor createPlayerAssistor(String fileId, String psign) {
        TXCPlayerAssistor assistor = new TXCPlayerAssistor(appId, fileId, psign);
        assistors.add(assistor);
        return assistor;
    }

    public static synchronized void destroy() {
        for (TXCPlayerAssistor a : assistors) a.destroy();
        assistors.clear();
        appId = 0;
    }
}
