// Stand-in for GSYVideoPlayer (not served; a player is a renderer and is not rebuilt): only what the app calls.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {

    void onPrepared(String url, Object... objects);
}
