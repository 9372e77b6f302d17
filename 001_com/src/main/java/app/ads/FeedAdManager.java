/*
 * Chooses an ad SDK for each ad slot, loads feed ads into a container, shows interstitial or
 * full-screen ads, and reports ad events to the backend. loadFeedAd looks up the slot's ad config
 * through AccountManager and sends it to the loader that matches its sdk id. The private render
 * callbacks either put the returned view in the container or call loadFeedAd again, so a failed
 * load is retried. All calls share the singleton's loadCount, so loads for different containers or
 * tags count against the same limit.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.network.ApiClient;
import app.network.SimpleDataSubscriber;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.garvinex.base.BaseApp;
import com.garvinex.zdzbeans.Constant;
import com.garvinex.zdzbeans.ZdzAdResp;
import com.garvinex.zdzbeans.ZdzBaseBean;
import com.garvinex.zdzbeans.ZdzSPKey;

import java.util.HashMap;
import java.util.Objects;

/**
 * 广告管理类
 */
public final class FeedAdManager {
    public static final FeedAdManager INSTANCE = new FeedAdManager();

    /**
     * Counts feed load attempts since the last success. On the first call it goes from 0 to 1; a
     * failure callback calls again and it goes to 2; a second failure makes the next call see 2,
     * reset it to 0 and stop. Each chain therefore makes at most two requests.
     */
    public int loadCount = 0;

    /**
     * Lets a lambda that implements only onFeedLoaded stand in for AdTracker's result callback,
     * because the default onResult forwards to it.
     */
    public interface FeedAdCallback extends AdTracker.AdResultCallback {
        void onFeedLoaded(Boolean isLoaded, View adView);

        default void onResult(boolean isLoaded, View adView) {
            onFeedLoaded(isLoaded, adView);
        }
    }

    // ================= 渲染回调私有方法 =================

    private void onCsjFeedLoaded(ViewGroup container, Activity context, String tagId, Boolean isLoaded, View adView) {
        if (isLoaded) {
            // A success clears the shared counter, so the next load on any slot gets two attempts
            // again.
            loadCount = 0;
            container.removeAllViews();
            container.addView(adView);
            AppLog.log(("================>>>> loadFeedAd csj"));
        } else {
            // This retry passes false for full screen, unlike the GroMore callback, which keeps
            // the caller's value.
            loadFeedAd(context, container, tagId, false);
        }
    }

    private void onGdtFeedLoaded(ViewGroup container, Activity context, String tagId, Boolean isLoaded, View adView) {
        if (isLoaded) {
            loadCount = 0;
            container.removeAllViews();
            container.addView(adView);
            AppLog.log(("================>>>> loadFeedAd gdt"));
        } else {
            loadFeedAd(context, container, tagId, false);
        }
    }

    private void onTaoDouFeedLoaded(ViewGroup container, Activity context, String tagId, Boolean isLoaded, View adView) {
        if (isLoaded) {
            loadCount = 0;
            container.removeAllViews();
            container.addView(adView);
            AppLog.log(("================>>>> loadFeedAd td"));
        } else {
            loadFeedAd(context, container, tagId, false);
        }
    }

    private void onGroMoreFeedLoaded(ViewGroup container, Activity context, String tagId, boolean isFullScreen, Boolean isLoaded, View adView) {
        if (isLoaded) {
            loadCount = 0;
            container.removeAllViews();
            container.addView(adView);
            AppLog.log(("================>>>> loadFeedAd gromore"));
        } else {
            loadFeedAd(context, container, tagId, isFullScreen);
        }
    }

    // ================= 公有方法 =================

    public void showAd(ZdzAdResp.AdBean adBean) {
        // Reports with is_click 0 and no error code.
        showAdAtIndex(adBean, 0);
    }

    /**
     * The int is sent unchanged as is_click.
     */
    public void showAdAtIndex(ZdzAdResp.AdBean adBean, int isClick) {
        reportAdEvent(adBean, isClick, -1);
    }

    /**
     * An errorCode of -1 means no error, and the key is left out of the report. The count is
     * always 1. Code 411 also stores the phonePermisson flag as true before the report is sent.
     */
    public void reportAdEvent(ZdzAdResp.AdBean adBean, int isClick, int errorCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("is_click", isClick);
        map.put("tag_id", adBean.getTag_id());
        map.put("count", 1);
        if (errorCode != -1) {
            map.put("errorCode", errorCode);
        }
        if (errorCode == 411) {
            SPUtils.getInstance().put(ZdzSPKey.phonePermisson, true);
            AppLog.log(("==============>>>> 触发授权弹窗"));
        }
        AppLog.log(("==============>>>> apiBack " + adBean.getTag_id() + "-->" + "is_click " + isClick + " -->> errorCode " + errorCode));
        // The response is parsed as ZdzBaseBean, and nothing further is done with it.
        ApiClient.getInstance().reportAdBack(map).subscribe(new SimpleDataSubscriber<ZdzBaseBean>() {
            @NonNull
            @Override
            public Class<ZdzBaseBean> getDataClass() {
                return ZdzBaseBean.class;
            }
        });
    }

    /**
     * Each SDK is checked on its own, so any mix of them can be initialised. Only a stored "1"
     * turns one off.
     */
    public void initSdks() {
        Constant constant = Constant.INSTANCE;
        if (isSdkEnabled(constant.GroMore)) {
            GroMoreAdManager.INSTANCE.init();
        }
        if (isSdkEnabled(constant.GDT)) {
            GdtAdLoader.INSTANCE.init();
        }
        if (isSdkEnabled(constant.CSJ)) {
            CsjAdLoader.INSTANCE.init();
        }
        if (isSdkEnabled(constant.TaoDou)) {
            TaoDouAdManager.INSTANCE.init();
        }
        if (isSdkEnabled(constant.OpenSet)) {
            OpenSetAdManager.INSTANCE.init();
        }
    }

    public void loadFeedAd(Activity context, ViewGroup container, String tagId, boolean isFullScreen) {
        // With two attempts already made and no success in between, nothing is requested and no
        // callback fires; the count is cleared so a later call can try again.
        if (loadCount >= 2) {
            loadCount = 0;
            return;
        }
        // With no config for the slot, loadCount is unchanged and no callback fires.
        ZdzAdResp.AdBean adBean = AccountManager.INSTANCE.getAdBean(tagId, "", false);
        if (adBean != null) {
            loadCount++;
            // The numeric sdk id is turned into a string to compare it with the string ids in
            // Constant.
            String sdkIdStr = String.valueOf(adBean.getSdk_id());
            Constant constant = Constant.INSTANCE;

            // If the id matches no branch, the count stays raised but no request is made and no
            // callback fires.
            if (sdkIdStr.equals(constant.CSJ)) {
                CsjAdLoader.INSTANCE.loadFeedAd(context, adBean, tagId, container, (isLoaded, adView) ->
                        onCsjFeedLoaded(container, context, tagId, isLoaded, adView)
                );
            } else if (sdkIdStr.equals(constant.GDT)) {
                GdtAdLoader.INSTANCE.loadFeedAd(context, adBean, tagId, (isLoaded, adView) ->
                        onGdtFeedLoaded(container, context, tagId, isLoaded, adView)
                );
            } else if (sdkIdStr.equals(constant.TaoDou)) {
                TaoDouAdManager.INSTANCE.loadFeedAd(context, adBean, tagId, ((isLoaded, adView) ->
                        onTaoDouFeedLoaded(container, context, tagId, isLoaded, adView)
                ));
            } else if (sdkIdStr.equals(constant.GroMore) && GMMediationAdSdk.configLoadSuccess()) {
                // A full-screen slot asks GroMore for width 400; any other slot asks for 200.
                int width = isFullScreen ? 400 : 200;
                AppLog.log("===========>>> 宽度 = " + width);
                GroMoreAdManager.INSTANCE.loadNativeAd(context, adBean, tagId, container,
                        (isLoaded, adView) -> onGroMoreFeedLoaded(container, context, tagId, isFullScreen, isLoaded, adView),
                        width
                );
            } else if (sdkIdStr.equals(constant.GroMore)) {
                // The GroMore config is not ready yet, so this call does not count as an attempt.
                loadCount--;
            }
        }
    }

    /**
     * Shows the ad on the current top activity. For GroMore this loads a full-screen video ad. A
     * TaoDou id or an unknown id does nothing here.
     */
    public void showAdBySdk(ZdzAdResp.AdBean ad, String tagId) {
        String sdkId = String.valueOf(ad.getSdk_id());
        Constant constant = Constant.INSTANCE;
        if (sdkId.equals(constant.CSJ)) {
            CsjAdLoader.INSTANCE.showAd(ActivityUtils.getTopActivity(), ad, tagId);
        } else if (sdkId.equals(constant.GDT)) {
            GdtAdLoader.INSTANCE.showAd(ActivityUtils.getTopActivity(), ad, tagId);
        } else if (sdkId.equals(constant.GroMore)) {
            GroMoreAdManager.INSTANCE.loadFullVideoAd(ActivityUtils.getTopActivity(), ad, tagId);
        } else if (sdkId.equals(constant.OpenSet)) {
            OpenSetAdManager.INSTANCE.showInsertAd(ActivityUtils.getTopActivity(), ad, tagId);
        }
    }

    /**
     * Slot "8" is used first and is throttled. Slot "10" is used only when "8" has no config, and
     * it is neither throttled nor does it move the timestamp.
     */
    public void showInsertAd() {
        AccountManager accountManager = AccountManager.INSTANCE;
        ZdzAdResp.AdBean adBean = accountManager.getAdBean("8");
        if (adBean != null) {
            // The stored value is the earliest time the next ad may show. While "8" is throttled
            // the method returns without trying "10".
            if (System.currentTimeMillis() < SPUtils.getInstance().getLong(ZdzSPKey.INSERT_SCREEN_INTERVAL)) {
                return;
            }
            // The configured interval is taken as seconds. For example, an interval of 30 stores
            // now + 30000 ms.
            SPUtils.getInstance().put(ZdzSPKey.INSERT_SCREEN_INTERVAL, System.currentTimeMillis() + BaseApp.getInstance().getSysInitBean().getSys_conf().getInsert_adinterval() * 1000);
            showAdBySdk(adBean, "8");
        } else {
            adBean = accountManager.getAdBean("10");
            if (adBean != null) {
                showAdBySdk(adBean, "10");
            }
        }
    }

    // 判断 SDK 是否启用
    public final boolean isSdkEnabled(String sdkType) {
        // Any value other than "1", including a missing one, counts as enabled.
        return !Objects.equals(AccountManager.INSTANCE.getString("app_id", sdkType), "1");
    }
}
