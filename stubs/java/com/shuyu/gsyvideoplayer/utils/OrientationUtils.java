// Stand-in for GSYVideoPlayer (not served; a player is a renderer and is not rebuilt): only what the app calls.
// No sensor is followed here: the screen turns only where the app sets it.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
    }

    public void setRotateWithSystem(boolean rotateWithSystem) {
    }

    public void setEnable(boolean enable) {
    }

    public void setScreenType(int screenType) {
    }

    public void releaseListener() {
    }
}
