// Stand-in for the ExoPlayer-fork wrapper (not served; a player is a renderer and is not rebuilt): the player's
// view, which holds its control view and draws no video.
package chuangyuan.ycj.videolibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ui.PlayerControlView;

public class VideoPlayerView extends FrameLayout {
    private final PlayerControlView controlView;

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        controlView = new PlayerControlView(context);
        addView(controlView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public PlayerControlView getPlaybackControlView() {
        return controlView;
    }

    public void hideController() {
        controlView.setVisibility(View.GONE);
    }

    public void onDestroy() {
        controlView.setCallBack(null);
    }
}
