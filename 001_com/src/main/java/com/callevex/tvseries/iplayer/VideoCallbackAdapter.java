/*
 * Forwards the library's prepared callback to onPlayStarted and adds empty hooks, so subclasses
 * override only what they use.
 */
package com.callevex.tvseries.iplayer;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * 播放器的回调：开始播放时 onPlayStarted，其余按需覆盖
 */
public class VideoCallbackAdapter implements VideoAllCallBack {

    @Override
    public void onPrepared(String url, Object... objects) {
        // Subclasses that override onPrepared without calling super stop getting onPlayStarted.
        onPlayStarted(url, objects);
    }

    public void onPlayStarted(String url, Object... objects) {
    }

    public void onPlayFailed(String url, Object... objects) {
    }

    public void onPlayCompleted(String url, Object... objects) {
    }

    public void onPlayerAction(String url, Object... objects) {
    }

    public void onReloadRequested(String url, Object... objects) {
    }
}
