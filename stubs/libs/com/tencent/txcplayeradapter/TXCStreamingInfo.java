/* Stand-in for Tencent's TXCPlayerAdapter (com.tencent.txcplayeradapter), which no registry serves: where to stream the video from. */
package com.tencent.txcplayeradapter;

public class TXCStreamingInfo {
    public String playUrl;

    @Override
    public String toString() {
        return "TXCStreamingInfo{playUrl=" + playUrl + "}";
    }
}
