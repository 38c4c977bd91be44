/* Stand-in for Tencent's TXCPlayerAdapter (com.tencent.txcplayeradapter), which no registry serves: the video's duration (seconds) and cover. */
package com.tencent.txcplayeradapter;

public class TXCVideoBasicInfo {
    public float duration;
    public String coverUrl;

    @Override
    public String toString() {
        return "TXCVideoBasicInfo{duration=" + duration + ", coverUrl=" + coverUrl + "}";
    }
}
