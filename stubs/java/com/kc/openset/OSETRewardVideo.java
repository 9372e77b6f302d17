// Plain stand-in for the OpenSet ad SDK (ad services are not rebuilt here): it hands the load to its
// adapters in com.kc.openset.adload, GroMore first, then Baidu; both sources fail, so the listener
// gets onError, and nothing is ever shown or rewarded.
package com.kc.openset;

import android.app.Activity;

import com.kc.openset.ad.AdLoadCacheListener;
import com.kc.openset.adload.BaiduAdLoader;
import com.kc.openset.adload.GroMoreAdManager;

public class OSETRewardVideo {

    public void load(Activity activity, String posId, OSETVideoListener listener) {
        GroMoreAdManager groMore = new GroMoreAdManager();
        groMore.videoListener = listener;
        groMore.loadRewardVideo(activity, false, posId, posId, "gromore", new AdLoadCacheListener() {
            @Override
            public void onSuccess(Object loader, Object ad, String sdkName, String key) {
            }

            @Override
            public void onFail(String key) {
                BaiduAdLoader baidu = new BaiduAdLoader();
                baidu.videoListener = listener;
                baidu.loadRewardVideo(activity, false, posId, posId, posId, new AdLoadCacheListener() {
                    @Override
                    public void onSuccess(Object loader, Object ad, String sdkName, String key) {
                    }

                    @Override
                    public void onFail(String key) {
                        listener.onError("404", "no ad");
                    }
                });
            }
        });
    }

    public void showRewardAd(Activity activity) {
    }

    public void destory() {
    }
}
