/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves:
   switches the activity between portrait and landscape on request and, while enabled, when the device is turned. */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

public class OrientationUtils {
    private final Activity activity;
    private final GSYVideoView videoView;
    private final OrientationEventListener sensor;
    private int screenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    private boolean enable = true;

    public OrientationUtils(Activity activity, GSYVideoView videoView) {
        this.activity = activity;
        this.videoView = videoView;
        sensor = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int angle) {
                if (angle == ORIENTATION_UNKNOWN) return;
                boolean landscape = (angle > 60 && angle < 120) || (angle > 240 && angle < 300);
                boolean portrait = angle < 20 || angle > 340;
                if (landscape && screenType == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    apply(angle < 180 ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                            : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if (portrait && screenType != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    apply(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        };
        sensor.enable();
    }

    private void apply(int type) {
        screenType = type;
        activity.setRequestedOrientation(type);
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
        if (enable) sensor.enable();
        else sensor.disable();
    }

    /** Toggles between portrait and landscape. */
    public void resolveByClick() {
        apply(screenType == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** The ActivityInfo.SCREEN_ORIENTATION_* value now requested. */
    public int getScreenType() {
        return screenType;
    }
}
