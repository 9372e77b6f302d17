/*
 * Reacts to connectivity broadcasts by sending a network-type number to an HTTP endpoint on the
 * loopback address, at the port held in BaseApp.port. onReceive runs one loop whose switch key is
 * the value StringLookup.lookupKey gives for the current str, XORed with a constant. Each case
 * does one small step, then assigns str to choose the next case. The steps check the intent action
 * and connectivity through NetworkUtils, settle netType, build the URL in sQuery piece by piece,
 * and pass it to OkHttpHelper.get, whose callbacks loop the same way. Inside onReceive, only case
 * 5465 returns.
 */
package com.garvinex.zdznetupgrade;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.common.util.OkHttpHelper;

import com.blankj.utilcode.util.NetworkUtils;
import com.garvinex.base.BaseApp;
import com.garvinex.base.BaseStringCodec;
import com.garvinex.zdzact.provider.StringDecoder;
import com.garvinex.zdzact.zdzclassify.ClassifyStringDecoder;
import com.garvinex.zdzact.zdzmine.zdzdownload.StringDecoderLite;
import com.garvinex.zdzact.zdzmine.zdzdownload.StringLookup;
import com.garvinex.zdzutils.StringHelper;
import com.garvinex.zdzwidgets.zdzcardbanner.zdzview.BannerViewHelper;

import java.io.IOException;

import okhttp3.Response;

/**
 * Holds no fields, so each broadcast starts from the same initial str with fresh locals.
 */
public class ZdzNetBroadcastReceiver extends BroadcastReceiver {
    /**
     * NetworkUtils queries the connectivity service, which needs the network-state permission;
     * this annotation only silences the lint check and grants nothing.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onReceive(Context context, Intent intent) {
        // Becomes 1 in case 26290; case 25272 copies it into netType, so netType is still 0 if
        // that copy runs before it is set.
        int i = 0;
        // Initial state: only its lookupKey result matters, and every case that moves on replaces
        // it to pick the next step.
        String str = "\u06e5\u06e6";
        // Created in case 4478; the cases that append dereference it, so that case has to run
        // before any of them.
        StringBuilder sQuery = null;
        // Value appended as the nettype query parameter in case 28249; it is copied from either i
        // or netMobile.
        int netType = 0;
        int netMobile = 0;
        while (true) {
            // The XOR maps the lookup result onto the case labels below; a key with no matching
            // label falls to default, which only breaks.
            switch (StringLookup.lookupKey(str) ^ 0x1aa71e) {
                case 93:
                    // Calls like this one only steer the branch: the result is compared and
                    // discarded, and here a negative count resets str to the starting state.
                    if (com.garvinex.zdzact.zdzmine.zdzcollection.StringDecoder.getCount() < 0) {
                        str = "\u06e5\u06e6";
                    }
                    break;
                case 2114:
                    // Set before the rank check, so both branches leave netMobile at 2 for a later
                    // copy into netType.
                    netMobile = 2;
                    if (com.garvinex.zdzact.zdzrank.StringDecoder.getRank() >= 0) {
                        BannerViewHelper.refresh();
                    } else {
                        str = "\u06e3\u06e6\u06df";
                    }
                    break;
                case 2452:
                    // A Wi-Fi connection selects one successor state; otherwise
                    // StringDecoder.getCode decides whether str changes.
                    if (NetworkUtils.isWifiConnected()) {
                        str = "\u06e1\u06e6\u06e1";
                    } else if (StringDecoder.getCode() < 0) {
                        str = "\u06e6\u06e2\u06e8";
                    }
                    break;
                case 2529:
                    str = "\u06e3\u06df\u06e0";
                    sQuery.append(BaseApp.port);
                    break;
                case 2559:
                case 5461:
                    str = "\u06e5\u06e5\u06e8";
                    break;
                case 3102:
                    if (BaseStringCodec.getFlag() <= 0) {
                        com.garvinex.zdzact.zdzhomepage.StringDecoder.getIndex();
                    } else {
                        str = "\u06e2\u06df\u06e8";
                    }
                    break;
                // After the request is handed to OkHttpHelper, str moves to the same state the
                // early-out branches use.
                case 3103:
                    // notify the local control service of the current network type
                    OkHttpHelper.get(sQuery.toString(), new OkHttpHelper.Callback() {

                        // The exception is not used; the loop returns once the fixed key yields
                        // case 1093.
                        @Override
                        public void onFailure(IOException e) {
                            while (true) {
                                switch (StringLookup.lookupKey("\u06e1\u06e6\u06df") ^ 0x1aab1f) {
                                    case 1093:
                                        return;
                                    default:
                                        break;
                                }
                            }
                        }

                        @Override
                        public void onResponse(Response response) {
                            // A local str separate from the outer one, so the callback's state
                            // does not affect onReceive.
                            String str = "\u06e1\u06e5";
                            while (true) {
                                switch (StringLookup.lookupKey(str) ^ 0x1abde5) {
                                    case 30831:
                                        return;
                                    case 96:
                                        if (ClassifyStringDecoder.getTotal() <= 0) {
                                            StringDecoderLite.load();
                                        } else {
                                            str = "\u06e1\u06e5";
                                        }
                                        break;
                                    case 1728961:
                                        // Logs a success line; the response object itself is not
                                        // read in this callback.
                                        Log.i("zhangsan", "get成功：");
                                        if (StringDecoder.getCode() >= 0) {
                                            StringDecoderLite.load();
                                            str = "\u06e1\u06e0\u06e2";
                                        } else {
                                            str = "\u06e7\u06e3\u06e6";
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    });
                    str = "\u06e2\u06df\u06e4";
                    break;
                case 3547:
                    if (StringDecoder.getCode() < 0) {
                        str = "\u06e6\u06e2\u06e8";
                    }
                    break;
                case 4378:
                    str = "\u06e8\u06e3\u06e2";
                    // Adds the path and the fixed msg parameter; the nettype value is appended
                    // later in case 28249.
                    sQuery.append("/control?msg=net_info&nettype=");
                    break;
                case 4478:
                    str = "\u06e2\u06e4";
                    // A new builder per broadcast, so URLs from earlier broadcasts never carry
                    // over.
                    sQuery = new StringBuilder();
                    break;
                case 4546:
                    // Both branches copy netMobile into netType; they differ only in whether
                    // StringLookup.reset is called and whether str changes.
                    if (BaseStringCodec.getFlag() <= 0) {
                        StringLookup.reset();
                        netType = netMobile;
                    } else {
                        netType = netMobile;
                        str = "\u06e0\u06e1\u06e1";
                    }
                    break;
                case 5465:
                    return;
                case 5630:
                    // Without a connection, str jumps to the shared state that also follows
                    // sending the request, skipping every URL-building step.
                    if (NetworkUtils.isConnected()) {
                        if (StringHelper.getSize() <= 0) {
                            StringDecoder.getCode();
                        } else {
                            str = "\u06e3\u06e2\u06df";
                        }
                    } else {
                        str = "\u06e2\u06df\u06e4";
                    }
                    break;
                case 6486:
                    // The port must be positive to continue; a zero or negative port goes to the
                    // shared state, so no URL is built.
                    str = BaseApp.port > 0 ? "\u06e2\u06e4\u06e2" : "\u06e2\u06df\u06e4";
                    break;
                case 7893:
                    str = "\u06e2\u06df\u06e4";
                    break;
                case 25272:
                    if (com.garvinex.zdzact.zdzhomepage.StringDecoder.getIndex() >= 0) {
                        str = "\u06e1\u06e0";
                        netType = i;
                    } else {
                        netType = i;
                        str = "\u06e5\u06e5\u06e8";
                    }
                    break;
                case 26290:
                    str = "\u06e7\u06e4\u06e3";
                    i = 1;
                    break;
                case 28249:
                    // Appends the integer, for example giving nettype=2 once netMobile has been
                    // copied in.
                    sQuery.append(netType);
                    str = com.garvinex.zdzutils.StringDecoder.getOffset() >= 0 ? "\u06df\u06df\u06e7" : "\u06e0\u06e1\u06e2";
                    break;
                case 1735516:
                    // The loopback host prefix; the port is appended by case 2529.
                    sQuery.append("http://127.0.0.1:");
                    if (StringHelper.getSize() > 0) {
                        str = "\u06e1\u06e3\u06e1";
                    }
                    break;
                case 1735615:
                    // Only the CONNECTIVITY_CHANGE action continues; any other action goes to the
                    // shared state that skips the request.
                    str = intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE") ? "\u06e1\u06df\u06e8" : "\u06e2\u06df\u06e4";
                    break;
                default:
                    break;
            }
        }
    }
}
