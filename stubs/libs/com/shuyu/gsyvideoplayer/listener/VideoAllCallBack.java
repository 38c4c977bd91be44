/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: the playback events a player reports. */
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onPrepared(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onPlayError(String url, Object... objects);
}
