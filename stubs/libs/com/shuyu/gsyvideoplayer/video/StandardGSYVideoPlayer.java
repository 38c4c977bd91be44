/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves:
   the standard player; its default layout is looked up by the name "video_layout_standard" (subclasses give their own). */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

public class StandardGSYVideoPlayer extends GSYVideoView {

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return getResources().getIdentifier("video_layout_standard", "layout", getContext().getPackageName());
    }
}
