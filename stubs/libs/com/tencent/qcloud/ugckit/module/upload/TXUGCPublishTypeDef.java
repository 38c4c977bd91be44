/* Stand-in for Tencent UGCKit's video publishing (com.tencent.qcloud.ugckit), which no registry serves: the publish parameter, listener and result types. */
package com.tencent.qcloud.ugckit.module.upload;

public class TXUGCPublishTypeDef {

    public static class TXPublishParam {
        public String signature;
        public String videoPath;
        public String coverPath;
        public String message;
        public String poiId;
    }

    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }

    public static class TXPublishResult {
        public int retCode;
        public String descMsg = "";
        public String videoURL = "";
        public String coverURL = "";

        @Override
        public String toString() {
            return "TXPublishResult{retCode=" + retCode + ", descMsg=" + descMsg
                    + ", videoURL=" + videoURL + ", coverURL=" + coverURL + "}";
        }
    }
}
