/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: makes the media player a video view plays with. */
package com.shuyu.gsyvideoplayer.player;

import android.media.MediaPlayer;

public interface IPlayerManager {
    MediaPlayer createPlayer();
}
