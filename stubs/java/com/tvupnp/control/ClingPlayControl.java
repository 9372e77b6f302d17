// Stand-in for the DLNA wrapper (no TV can be had): each call needs the selected device; without one it fails, and
// with one the state becomes playing or stopped as asked (3 stopped, 1 playing).
package com.tvupnp.control;

import com.tvupnp.control.callback.ControlCallback;
import com.tvupnp.service.manager.ClingManager;

public class ClingPlayControl {
    public static final int PLAY = 1;
    public static final int STOP = 3;
    private int state = STOP;

    public int getCurrentState() {
        return state;
    }

    public void playNew(String url, ControlCallback callback) {
        change(PLAY, callback);
    }

    public void play(ControlCallback callback) {
        change(PLAY, callback);
    }

    public void stop(ControlCallback callback) {
        change(STOP, callback);
    }

    private void change(int to, ControlCallback callback) {
        if (ClingManager.getInstance().getSelectedDevice() == null) {
            callback.fail(() -> "no device selected");
            return;
        }
        state = to;
        callback.success(() -> "ok");
    }
}
