/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves:
   the adapter class of VideoAllCallBack; its empty bodies are the library's contract (override what you need). */
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack implements VideoAllCallBack {
    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
    }

    @Override
    public void onPlayError(String url, Object... objects) {
    }
}
