/* Stand-in for Tencent's TXCPlayerAdapter (com.tencent.txcplayeradapter), which no registry serves: the thumbnail sprite: its WebVTT index and images. */
package com.tencent.txcplayeradapter;

import java.util.List;

public class TXCImageSpriteInfo {
    public String webVttUrl;
    public List<String> imageUrls;

    @Override
    public String toString() {
        return "TXCImageSpriteInfo{webVttUrl=" + webVttUrl + ", imageUrls=" + imageUrls + "}";
    }
}
