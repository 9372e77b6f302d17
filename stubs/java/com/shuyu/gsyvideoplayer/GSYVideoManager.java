// Stand-in for GSYVideoPlayer (not served; a player is a renderer and is not rebuilt): only what the app calls.
package com.shuyu.gsyvideoplayer;

public class GSYVideoManager {

    // the stand-in players hold no decoder, so there is nothing shared to release
    public static void releaseAllVideos() {
    }
}
