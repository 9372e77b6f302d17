/*
 * Wraps the library's standard player with direct state setting, a reset, screen ratio, and lookup
 * of child controls.
 */
package com.callevex.tvseries.iplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 播放页的播放器：控制按钮（back、tvXj、tvSz）和时间（tv_time）是布局里它的子控件
 */
public class IVideoPlayer extends StandardGSYVideoPlayer {

    public IVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 切换状态（-10002: 加载中，2: 播放状态）
    public void changeUiState(int state) {
        // Writes the player's state field directly and bypasses the base class's own state
        // changes.
        mCurrentState = state;
    }

    // 停止当前地址的播放，回到初始状态
    public void resetPlayer() {
        onVideoReset();
    }

    public void setScreenRatio(int ratio) {
        // The library keeps this as a static setting, so it applies to every player, not just this
        // one.
        GSYVideoType.setShowType(ratio);
    }

    /**
     * Returns null if the id is not inside this player's view tree.
     */
    public View getControlView(int id) {
        return findViewById(id);
    }
}
