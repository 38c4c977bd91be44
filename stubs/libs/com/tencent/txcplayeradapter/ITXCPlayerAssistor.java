/* Stand-in for Tencent's TXCPlayerAdapter (com.tencent.txcplayeradapter), which no registry serves: resolves a VOD fileId + psign into play info (getters return null before a successful request). */
package com.tencent.txcplayeradapter;

import java.util.List;

public interface ITXCPlayerAssistor {
    void requestVideoInfo(ITXCRequestVideoInfoCallback callback);

    TXCStreamingInfo getStreamingInfo();

    TXCVideoBasicInfo getVideoBasicInfo();

    List<TXCKeyFrameDescInfo> getKeyFrameDescInfo();

    TXCImageSpriteInfo getImageSpriteInfo();
}
