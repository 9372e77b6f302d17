// Stand-in for the ExoPlayer-fork wrapper (not served): the gesture callbacks the app sets on the builder.
package chuangyuan.ycj.videolibrary.listener;

public interface OnGestureListener {
    /** Brightness or volume: the level out of max. */
    interface Level {
        void setPosition(int max, int progress);
    }

    /** Fast forward by the given seconds. */
    interface Progress {
        void showProgress(int seconds);
    }
}
