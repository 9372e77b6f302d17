// Stand-in for the ExoPlayer-fork wrapper (not served; a player is a renderer and is not rebuilt).
package chuangyuan.ycj.videolibrary.listener;

import com.google.android.exoplayer2.ExoPlaybackException;

public interface VideoInfoListener {
    void onPlayerError(ExoPlaybackException e);

    void onPlayStart(long currPosition);

    void onLoadingChanged();

    void onPlayEnd();

    void isPlaying(boolean playWhenReady);
}
