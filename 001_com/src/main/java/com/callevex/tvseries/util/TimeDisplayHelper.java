/*
 * Shows the time as 24-hour hours and minutes in a TextView, refreshed by the system's
 * once-a-minute time tick broadcast.
 */
package com.callevex.tvseries.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 在 TextView 里显示当前时间，每分钟更新
 */
public class TimeDisplayHelper extends BroadcastReceiver {

    private final TextView textView;

    public TimeDisplayHelper(Context context, TextView textView) {
        this.textView = textView;
        // Fills the text at once because the first tick can be up to a minute away; onReceive
        // ignores the intent, so null is fine here.
        onReceive(context, null);
        context.registerReceiver(this, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        textView.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
    }

    /**
     * Undoes the registration made in the constructor; call it once, as unregistering a receiver
     * that is not registered throws.
     */
    public void release(Context context) {
        context.unregisterReceiver(this);
    }
}
