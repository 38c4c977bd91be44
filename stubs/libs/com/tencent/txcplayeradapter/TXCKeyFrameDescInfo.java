/* Stand-in for Tencent's TXCPlayerAdapter (com.tencent.txcplayeradapter), which no registry serves: one key-frame mark: its time offset (seconds) and description. */
package com.tencent.txcplayeradapter;

public class TXCKeyFrameDescInfo {
    public float timeOffset;
    public String content;

    @Override
    public String toString() {
        return "TXCKeyFrameDescInfo{timeOffset=" + timeOffset + ", content=" + content + "}";
    }
}
