/* Stand-in for Tencent's TXCPlayerAdapter (com.tencent.txcplayeradapter), which no registry serves:
   the assistor: GETs {viiiu.server}vod/playinfo?fileId=..&psign=.. on a background thread, keeps the
   parsed play info and reports onSuccess()/onError() from that thread. */
package com.tencent.txcplayeradapter;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

class TXCPlayerAssistor implements ITXCPlayerAssistor {
    private static final String TAG = "TXCPlayerAdapter";

    private final int appId;
    private final String fileId;
    private final String psign;
    private volatile boolean destroyed;
    private volatile TXCStreamingInfo streamingInfo;
    private volatile TXCVideoBasicInfo basicInfo;
    private volatile List<TXCKeyFrameDescInfo> keyFrames;
    private volatile TXCImageSpriteInfo imageSprite;

    TXCPlayerAssistor(int appId, String fileId, String psign) {
        this.appId = appId;
        this.fileId = fileId;
        this.psign = psign;
    }

    @Override
    public void requestVideoInfo(ITXCRequestVideoInfoCallback callback) {
        new Thread(() -> {
            int code;
            String msg;
            try {
                String url = server() + "vod/playinfo?fileId=" + URLEncoder.encode(String.valueOf(fileId), "UTF-8")
                        + "&psign=" + URLEncoder.encode(String.valueOf(psign), "UTF-8");
                if (TXCPlayerAdapter.logEnable) Log.d(TAG, "appId=" + appId + " GET " + url);
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                try {
                    int http = conn.getResponseCode();
                    String body = read(http < 400 ? conn.getInputStream() : conn.getErrorStream());
                    if (TXCPlayerAdapter.logEnable) Log.d(TAG, "HTTP " + http + " " + body);
                    if (http != 200) {
                        code = http;
                        msg = body;
                    } else {
                        JSONObject json = new JSONObject(body);
                        code = json.optInt("code", -1);
                        msg = json.optString("message", "");
                        if (code == 0) parse(json);
                    }
                } finally {
                    conn.disconnect();
                }
            } catch (Exception e) {
                code = -1;
                msg = String.valueOf(e);
            }
            if (destroyed || callback == null) return;
            if (code == 0) callback.onSuccess();
            else callback.onError(code, msg);
        }, "txc-playinfo").start();
    }

    private void parse(JSONObject json) {
        TXCStreamingInfo streaming = new TXCStreamingInfo();
        streaming.playUrl = json.optString("playUrl", "");
        TXCVideoBasicInfo basic = new TXCVideoBasicInfo();
        basic.duration = (float) json.optDouble("duration", 0);
        basic.coverUrl = json.optString("coverUrl", "");
        List<TXCKeyFrameDescInfo> frames = new ArrayList<>();
        JSONArray array = json.optJSONArray("keyFrames");
        for (int i = 0; array != null && i < array.length(); i++) {
            TXCKeyFrameDescInfo frame = new TXCKeyFrameDescInfo();
            JSONObject o = array.optJSONObject(i);
            if (o != null) {
                frame.timeOffset = (float) o.optDouble("timeOffset", 0);
                frame.content = o.optString("content", "");
            } else {
                frame.content = array.optString(i, "");
            }
            frames.add(frame);
        }
        TXCImageSpriteInfo sprite = null;
        JSONObject s = json.optJSONObject("imageSprite");
        if (s != null) {
            sprite = new TXCImageSpriteInfo();
            sprite.webVttUrl = s.optString("webVttUrl", "");
            sprite.imageUrls = new ArrayList<>();
            JSONArray urls = s.optJSONArray("imageUrls");
            for (int i = 0; urls != null && i < urls.length(); i++) sprite.imageUrls.add(urls.optString(i));
        }
        streamingInfo = streaming;
        basicInfo = basic;
        keyFrames = frames;
        imageSprite = sprite;
    }

    void destroy() {
        destroyed = true;
        streamingInfo = null;
        basicInfo = null;
        keyFrames = null;
        imageSprite = null;
    }

    @Override
    public TXCStreamingInfo getStreamingInfo() {
        return streamingInfo;
    }

    @Override
    public TXCVideoBasicInfo getVideoBasicInfo() {
        return basicInfo;
    }

    @Override
    public List<TXCKeyFrameDescInfo> getKeyFrameDescInfo() {
        return keyFrames;
    }

    @Override
    public TXCImageSpriteInfo getImageSpriteInfo() {
        return imageSprite;
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) return "";
        try (InputStream is = in) {
            return new String(is.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String server() {
        String s = System.getProperty("viiiu.server", "http://203.0.113.10:8070/");
        return s.endsWith("/") ? s : s + "/";
    }
}
