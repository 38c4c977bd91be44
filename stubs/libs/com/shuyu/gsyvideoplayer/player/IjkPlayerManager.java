/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves:
   the IJK player manager; IJK's native player is not available in this host, so playback uses the platform MediaPlayer. */
package com.shuyu.gsyvideoplayer.player;

import android.media.MediaPlayer;

public class IjkPlayerManager implements IPlayerManager {
    @Override
    public MediaPlayer createPlayer() {
        return new MediaPlayer();
    }
}
