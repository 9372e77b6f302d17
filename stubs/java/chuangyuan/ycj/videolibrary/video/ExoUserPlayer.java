// Stand-in for the ExoPlayer-fork wrapper (not served; a player is a renderer and is not rebuilt). It decodes
// nothing: startPlayer logs the address (tag ExoUserPlayer) and tells the listeners playback started; the position
// runs on the clock from where playing started, and the duration stays unknown (0). A pause tells the control
// view's callback state 1.
package chuangyuan.ycj.videolibrary.video;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.exoplayer2.Player;

import java.util.ArrayList;
import java.util.List;

import chuangyuan.ycj.videolibrary.listener.VideoInfoListener;
import chuangyuan.ycj.videolibrary.utils.VideoPlayUtils;
import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

public class ExoUserPlayer implements Player {
    private final Activity activity;
    private final VideoPlayerView playerView;
    private final List<VideoInfoListener> listeners = new ArrayList<>();
    private String uri;
    private long position;
    private long startedAt = -1;
    private boolean startOnResume;
    private float speed = 1f;

    public ExoUserPlayer(Activity activity, VideoPlayerView playerView) {
        this.activity = activity;
        this.playerView = playerView;
    }

    public void setPlayUri(String uri) {
        this.uri = uri;
    }

    public String getPlayUri() {
        return uri;
    }

    public void startPlayer() {
        if (uri == null) return;
        Log.i("ExoUserPlayer", "play " + uri);
        if (startedAt < 0) startedAt = SystemClock.uptimeMillis();
        for (VideoInfoListener listener : new ArrayList<>(listeners)) {
            listener.onPlayStart(position);
            listener.isPlaying(true);
        }
    }

    public boolean isPlaying() {
        return startedAt >= 0;
    }

    public void setStartOrPause(boolean start) {
        startOnResume = start;
    }

    public void seekTo(long ms) {
        position = Math.max(ms, 0);
        if (startedAt >= 0) startedAt = SystemClock.uptimeMillis();
    }

    public void reset() {
        position = 0;
        startedAt = -1;
    }

    @Override
    public long getContentPosition() {
        return startedAt < 0 ? position : position + (long) ((SystemClock.uptimeMillis() - startedAt) * speed);
    }

    public long getCurrentPosition() {
        return getContentPosition();
    }

    public long getDuration() {
        return 0;
    }

    @Override
    public void setPlayWhenReady(boolean play) {
        if (play) {
            startPlayer();
        } else if (startedAt >= 0) {
            position = getContentPosition();
            startedAt = -1;
            playerView.getPlaybackControlView().dispatchState(1);
        }
    }

    public Player getPlayer() {
        return this;
    }

    public VideoPlayerView getPlayerView() {
        return playerView;
    }

    public void addVideoInfoListener(VideoInfoListener listener) {
        listeners.add(listener);
    }

    /**
     * The pitch argument is ignored in this stub, which changes only the clock rate of the
     * position.
     */
    public void setPlaybackParameters(float speed, float pitch) {
        position = getContentPosition();
        if (startedAt >= 0) startedAt = SystemClock.uptimeMillis();
        this.speed = speed;
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onPause() {
        startOnResume = isPlaying();
        setPlayWhenReady(false);
    }

    public void onResume() {
        if (startOnResume && position > 0) startPlayer();
    }

    public void onDestroy() {
        reset();
        listeners.clear();
    }

    /** In landscape, back turns the screen upright and is taken; otherwise the caller may finish. */
    public boolean onBackPressed() {
        if (VideoPlayUtils.isLand(activity)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return false;
        }
        return true;
    }
}
