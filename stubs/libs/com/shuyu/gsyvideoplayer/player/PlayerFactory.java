/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: holds the player manager class video views use. */
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    private static Class<? extends IPlayerManager> playManager = IjkPlayerManager.class;

    public static void setPlayManager(Class<? extends IPlayerManager> manager) {
        playManager = manager;
    }

    public static IPlayerManager getPlayManager() {
        try {
            return playManager.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + playManager, e);
        }
    }
}
