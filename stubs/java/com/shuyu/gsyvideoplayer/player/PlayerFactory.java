// Stand-in for GSYVideoPlayer (not served; a player is a renderer and is not rebuilt): only what the app calls.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {

    private static Class<?> playManager = IjkPlayerManager.class;

    public static void setPlayManager(Class<?> manager) {
        playManager = manager;
    }
}
