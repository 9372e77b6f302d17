package com.garvinex.base;

import android.app.Application;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.garlabex.bus.RxBus;
import com.garvinex.zdzbeans.ZdzAdInfoResp;
import com.garvinex.zdzbeans.ZdzAppInitEvent;
import com.garvinex.zdzbeans.ZdzPrivateEvent;
import com.garvinex.zdzbeans.ZdzSPKey;
import com.garvinex.zdzbeans.ZdzSysConfigBean;
import com.garvinex.zdzbeans.ZdzSysInitResp;

import java.io.IOException;

import app.ads.AccountManager;
import app.ads.AppLog;
import app.network.ApiClient;
import app.network.SimpleDataSubscriber;
import standin.P2pEngine;

/**
 * The app. Once the user has agreed to the privacy terms it asks the server for its init answer
 * (/api/user/init): tabs, switches, settings and hosts, kept in sysInitBean. port is the local P2P
 * engine's, once loadP2pSdk started it; restartApp asks MainActivity to offer a restart.
 */
public class BaseApp extends Application {
    public static int port;
    public static boolean restartApp;

    private static BaseApp instance;

    private ZdzSysConfigBean sysInitBean;
    private ZdzAdInfoResp adInfoResp;
    private long freeTime;

    public static BaseApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        // the first launch asks for the init answer once the user agreed
        if (SPUtils.getInstance().getBoolean(ZdzSPKey.AGREE_PRIVATE)) {
            initApp();
        } else {
            RxBus.getDefault().toObservable(ZdzPrivateEvent.class).take(1).subscribe(event -> initApp());
        }
    }

    /** Asks for the init answer; ZdzAppInitEvent tells that it is in, whatever it said. */
    public void initApp() {
        ApiClient.getInstance().appInit().subscribe(new SimpleDataSubscriber<ZdzSysInitResp>() {
            @Override
            public void onData(ZdzSysInitResp resp) {
                if (AccountManager.INSTANCE.isSuccess(resp.getCode()) && resp.getResult() != null) {
                    sysInitBean = resp.getResult();
                    if (sysInitBean.getSys_conf() != null) ApiClient.setHosts(sysInitBean.getSys_conf());
                }
            }

            @Override
            public void onFinish(boolean success, ZdzSysInitResp data, Throwable error) {
                RxBus.getDefault().post(new ZdzAppInitEvent());
                AppLog.log("=========>>> app init " + success);
            }
        });
    }

    /** Starts the local P2P engine; its upstream is the API host. */
    public static void loadP2pSdk() {
        try {
            port = P2pEngine.start(ApiClient.host());
        } catch (IOException e) {
            AppLog.error("=========>>> p2p engine: " + e);
        }
    }

    public ZdzSysConfigBean getSysInitBean() {
        return sysInitBean;
    }

    public ZdzAdInfoResp getAdInfoResp() {
        return adInfoResp;
    }

    public void setAdInfoResp(ZdzAdInfoResp adInfoResp) {
        this.adInfoResp = adInfoResp;
    }

    /** The end of the user's ad-free time, in ms. */
    public long getFreeTime() {
        return freeTime;
    }

    public void setFreeTime(long freeTime) {
        this.freeTime = freeTime;
    }
}
