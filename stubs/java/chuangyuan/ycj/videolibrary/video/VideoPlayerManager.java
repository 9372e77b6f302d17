// Stand-in for the ExoPlayer-fork wrapper (not served; a player is a renderer and is not rebuilt): the builder
// finds the player view by id in the activity and makes the player; the flags it is given change nothing here.
package chuangyuan.ycj.videolibrary.video;

import android.app.Activity;

import chuangyuan.ycj.videolibrary.listener.OnGestureListener;
import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

public final class VideoPlayerManager {
    private VideoPlayerManager() {
    }

    public static class Builder {
        private final Activity activity;
        private final int playerViewId;

        public Builder(Activity activity, int type, int playerViewId) {
            this.activity = activity;
            this.playerViewId = playerViewId;
        }

        public Builder setDataSource(MediaSourceBuilder source) {
            return this;
        }

        public Builder setPlayerGestureOnTouch(boolean on) {
            return this;
        }

        public Builder setShowVideoSwitch(boolean show) {
            return this;
        }

        public Builder setFullscreenButton(boolean show) {
            return this;
        }

        public Builder setOnGestureBrightnessListener(OnGestureListener.Level listener) {
            return this;
        }

        public Builder setOnGestureVolumeListener(OnGestureListener.Level listener) {
            return this;
        }

        public Builder setOnGestureProgressListener(OnGestureListener.Progress listener) {
            return this;
        }

        public ExoUserPlayer create() {
            return new ExoUserPlayer(activity, (VideoPlayerView) activity.findViewById(playerViewId));
        }
    }
}
