/*
 * Checks that a connectivity-change broadcast tells the P2P engine, started by BaseApp.loadP2pSdk,
 * the active network type: 2 for Wi-Fi and 1 for mobile. connect fakes the active network on the
 * shadow ConnectivityManager, resets P2pEngine.netType to -1, hands the broadcast to a new
 * ZdzNetBroadcastReceiver, and then polls for the reported value. loadP2pSdk must run first, and a
 * positive BaseApp.port is taken as the sign that it did.
 */
package com.garvinex.zdznetupgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garvinex.base.BaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.P2pEngine;

/** The P2P engine that BaseApp starts hears the network type on each connectivity change. */
@RunWith(RobolectricTestRunner.class)
public class ZdzNetBroadcastReceiverTest {

    void connect(int type, int expected) throws InterruptedException {
        BaseApp app = BaseApp.getInstance();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
        // -1 means "not yet reported", so the wait below can tell a new report apart from the
        // value left by the previous call.
        P2pEngine.netType = -1;
        new ZdzNetBroadcastReceiver().onReceive(app, new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        // This polls every 10 ms for up to 10 s, so a report made from another thread still
        // counts. If nothing arrives, -1 remains and the assertion fails.
        for (long end = System.currentTimeMillis() + 10000; P2pEngine.netType == -1 && System.currentTimeMillis() < end; ) Thread.sleep(10);
        assertEquals(expected, P2pEngine.netType);
    }

    @Test(timeout = 30000)
    public void wifiAndMobileAreReported() throws Exception {
        BaseApp.loadP2pSdk();
        assertTrue(BaseApp.port > 0);
        connect(ConnectivityManager.TYPE_WIFI, 2);
        connect(ConnectivityManager.TYPE_MOBILE, 1);
    }
}
