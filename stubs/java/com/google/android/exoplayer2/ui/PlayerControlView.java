// Stand-in for the player fork's PlayerControlView (the fork is not served): it keeps the state callback and
// tells it each play state the stand-in player takes (1 paused, 3 stopped).
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.widget.FrameLayout;

public class PlayerControlView extends FrameLayout {
    private CallBack callBack;

    public interface CallBack {
        void playState(int state);
    }

    public PlayerControlView(Context context) {
        super(context);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void dispatchState(int state) {
        if (callBack != null) callBack.playState(state);
    }
}
