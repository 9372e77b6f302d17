// Stand-in for GSYVideoPlayer (not served; a player is a renderer and is not rebuilt): only what the app calls.
// It decodes nothing: setUp keeps the address and the title, startPlayLogic logs the address (tag GSYVideoPlayer),
// takes the playing state (2) and reports the video prepared; the position is where playing started.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;
import java.util.Map;

public class StandardGSYVideoPlayer extends FrameLayout {

    protected int mCurrentState;
    protected String mUrl;
    protected long mSeekOnStart;
    protected VideoAllCallBack mVideoAllCallBack;
    private final TextView mTitleTextView;

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(0xffffffff);
        addView(mTitleTextView);
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, null, title);
    }

    /**
     * The cache flag, cache folder and headers are ignored here, unlike GSYVideoPlayer, which
     * opens the stream with them.
     */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        mUrl = url;
        mTitleTextView.setText(title);
        return true;
    }

    public void startPlayLogic() {
        Log.i("GSYVideoPlayer", "play " + mUrl + " from " + mSeekOnStart + " ms");
        mCurrentState = 2;
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mUrl);
        }
    }

    /**
     * Does nothing in this stub, so the state stays 2; GSYVideoPlayer pauses playback.
     */
    public void onVideoPause() {
    }

    public void onVideoResume() {
    }

    public void onVideoReset() {
        mCurrentState = 0;
        mUrl = null;
        mSeekOnStart = 0;
    }

    public void release() {
        onVideoReset();
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public boolean isInPlayingState() {
        return mCurrentState == 2;
    }

    public int getCurrentPositionWhenPlaying() {
        return isInPlayingState() ? (int) mSeekOnStart : 0;
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    /**
     * Speed is ignored here; GSYVideoPlayer changes the playback rate.
     */
    public void setSpeedPlaying(float speed, boolean soundTouch) {
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
    }

    public void setSeekRatio(float seekRatio) {
    }

    public void setNeedLockFull(boolean needLockFull) {
    }
}
