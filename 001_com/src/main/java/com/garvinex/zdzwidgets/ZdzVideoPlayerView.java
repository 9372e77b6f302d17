/*
 * Gives typed access to views inside the player layout, finding each one by id with findViewById
 * on every call instead of caching it. The set…State methods take View.VISIBLE, INVISIBLE or GONE,
 * and each matching get…Visibilty method returns true only for VISIBLE, so INVISIBLE and GONE both
 * read as hidden. The gesture getters return the hint layouts for the caller to show, hide or
 * fill.
 */
package com.garvinex.zdzwidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.violetele.zdvod.R;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

/**
 * The detail screen's player view: the title, the reward-ad and share layers over the video, the
 * cast (LeLink) state and device list, and the brightness, volume and fast-forward hints. Each
 * state takes a View visibility.
 */
public class ZdzVideoPlayerView extends VideoPlayerView {

    public ZdzVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Throws ClassCastException if tv_video_title is not a TextView, and NullPointerException if
     * the inflated layout has no view with that id.
     */
    public void setTitle(String title) {
        ((TextView) findViewById(R.id.tv_video_title)).setText(title);
    }

    public void setAdRewardState(int visibility) {
        findViewById(R.id.rl_ad_reward).setVisibility(visibility);
    }

    public boolean getAdRewardVisibilty() {
        return findViewById(R.id.rl_ad_reward).getVisibility() == View.VISIBLE;
    }

    public void setShareState(int visibility) {
        findViewById(R.id.ll_share_state).setVisibility(visibility);
    }

    public boolean getShareStateVisibilty() {
        return findViewById(R.id.ll_share_state).getVisibility() == View.VISIBLE;
    }

    public void setLeLinkState(int visibility) {
        findViewById(R.id.rl_lelink).setVisibility(visibility);
    }

    public boolean getLeLinkVisibilty() {
        return findViewById(R.id.rl_lelink).getVisibility() == View.VISIBLE;
    }

    public void setLeLinkDevicesState(int visibility) {
        findViewById(R.id.rl_lelink_devices).setVisibility(visibility);
    }

    public View getGestureAudioLayout() {
        return findViewById(R.id.ll_gesture_audio);
    }

    public View getGestureBrightnessLayout() {
        return findViewById(R.id.ll_gesture_brightness);
    }

    public View getGestureFastForwardLayout() {
        return findViewById(R.id.ll_gesture_fast);
    }
}
