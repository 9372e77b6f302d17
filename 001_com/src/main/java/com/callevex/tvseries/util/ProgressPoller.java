/*
 * Schedules message 0 on the given handler after a delay.
 */
package com.callevex.tvseries.util;

import android.os.Handler;

/**
 * 隔一段时间给 handler 发一次消息，由 handler 决定要不要再来一次
 */
public class ProgressPoller {

    private final Handler handler;

    public ProgressPoller(Handler handler) {
        this.handler = handler;
    }

    public void start(int delayMillis) {
        // Removing first keeps at most one pending message 0, so calling start again restarts the
        // delay.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, delayMillis);
    }

    public void stop() {
        handler.removeMessages(0);
    }
}
