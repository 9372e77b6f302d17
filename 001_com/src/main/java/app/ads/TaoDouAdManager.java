/*
 * Wraps the SDK under com.moqi.sdk through one shared instance: init passes it the app id and key
 * mapped in AccountManager, loadFeedAd fetches one native feed view for a caller, and loadRewardAd
 * loads and shows a reward video on the detail screen. Slot ids come from the position key under
 * the TaoDou constant. Each request is counted with AdTracker.markRequested, and show, click,
 * close and failure are reported to AdTracker. Reward closes apply the same per-position effects
 * as the other managers, and failures post ZdzAdPlayEvent or show a toast depending on the
 * position.
 */
package app.ads;

import android.app.Activity;

import lib.common.util.tools.DeviceInfo;
import lib.common.util.tools.SpHelper;
import com.garlabex.bus.RxBus;

import com.blankj.utilcode.util.ToastUtils;
import com.moqi.sdk.MQSDK;
import com.moqi.sdk.callback.FeedNativeAdCallBack;
import com.moqi.sdk.callback.RewardVideoADCallBack;
import com.moqi.sdk.manager.MQNativeAd;
import com.moqi.sdk.manager.MQRewardVideoLoader;
import com.moqi.sdk.manager.feed.MQFeedNativeLoader;
import com.garvinex.base.BaseApp;
import com.garvinex.zdzact.zdzvideodetail.ZdzDetailActivity;
import com.garvinex.zdzbeans.Constant;
import com.garvinex.zdzbeans.ZdzAdPlayEvent;
import com.garvinex.zdzbeans.ZdzAdResp;
import com.garvinex.zdzbeans.ZdzSPKey;

public final class TaoDouAdManager {
    /**
     * Single shared instance, so the rewardVideoLoader field is shared by every caller.
     */
    public static final TaoDouAdManager INSTANCE = new TaoDouAdManager();

    /**
     * Loader of the most recent reward request, or null once that request has closed or failed.
     */
    public MQRewardVideoLoader rewardVideoLoader;

    /**
     * Reads the app id and the key from the same TaoDou mapping and hands both to the SDK along
     * with the application instance.
     */
    public void init() {
        String appId = AccountManager.INSTANCE.getString("app_id", Constant.INSTANCE.TaoDou);
        String appKey = AccountManager.INSTANCE.getString("key", Constant.INSTANCE.TaoDou);
        AppLog.log("===============>>>> taodou appId $appId  appKey " + appId);
        // 初始化SDK
        MQSDK.getInstance().initSdk(BaseApp.getInstance(), appId, appKey);
    }

    public void loadFeedAd(Activity context, ZdzAdResp.AdBean adBean, String adPosition, AdTracker.AdResultCallback callback) {

        AdTracker.INSTANCE.markRequested(adBean);
        // Requests one ad for the slot mapped from adPosition.
        MQFeedNativeLoader mqFeedNativeLoader = new MQFeedNativeLoader(context, AccountManager.INSTANCE.getString(adPosition, Constant.INSTANCE.TaoDou), 1);
        mqFeedNativeLoader.setNativeAdCallBack(new FeedNativeAdCallBack() {
            @Override
            public void onAdFail(int code, String msg) {
                AppLog.log("==========>>>adPosition=$adPosition ${p0}-->>${p1}" + msg);
                // A failure records code 3 with the SDK code and reports false with a null view.
                AdTracker.INSTANCE.recordError(adBean, 3, code);
                callback.onResult(false, null);
            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdShow() {
                AdTracker.INSTANCE.recordEvent(adBean, 1);
            }

            @Override
            public void onAdClick() {
                AdTracker.INSTANCE.recordEvent(adBean, 2);
            }

            @Override
            public void onAdCached(MQNativeAd nativeAd) {
                // The view is handed over once cached and is not added to any container here.
                callback.onResult(true, nativeAd.getADView());
            }

            @Override
            public void onVideoPlayComplete() {
            }

            @Override
            public void onVideoStartPlay() {
            }
        });
        // Loading starts only after the callback is set.
        mqFeedNativeLoader.loadAd();
    }

    /**
     * Loads and immediately shows a reward video; rewardVideoLoader is overwritten on each call
     * and cleared when that ad closes or fails.
     */
    public void loadRewardAd(ZdzDetailActivity activity, ZdzAdResp.AdBean adBean, String adPosition) {
        // A dead activity returns before the dialog and markRequested, so no request is counted.
        if (!DeviceInfo.isAlive(activity)) {
            return;
        }
        activity.showLoaddingDialog();
        AdTracker.INSTANCE.markRequested(adBean);
        // The loader is kept in a final local so that callbacks show and clear this exact
        // instance, even after a later call replaces rewardVideoLoader.
        final MQRewardVideoLoader loader = new MQRewardVideoLoader(activity, AccountManager.INSTANCE.getString(adPosition, Constant.INSTANCE.TaoDou));
        rewardVideoLoader = loader;
        AppLog.log("==========>>> onADLoad 加载td广告  1111");

        rewardVideoLoader.setRewardVideoADCallBack(new RewardVideoADCallBack() {
            @Override
            public void onADLoad() {
                AppLog.log("==========>>> onADLoad 33333");
                // The dialog closes and the ad shows as soon as it loads, without waiting for
                // onVideoCached.
                activity.dismissDialog();
                loader.showAD(activity);
            }

            @Override
            public void onVideoCached(String value) {
                AppLog.log("==========>>> onVideoCached");
            }

            @Override
            public void onReward() {
            }

            @Override
            public void onAdShow() {
                AdTracker.INSTANCE.recordEvent(adBean, 1);
                AppLog.log("==========>>> onADExpose");
            }

            @Override
            public void onAdClick() {
                AdTracker.INSTANCE.recordEvent(adBean, 2);
                AppLog.log("==========>>> onADClick");
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onAdClose() {
                AppLog.log("rewardVideoAd ic_close");
                // Same position effects as the other reward flows. "2" stores an expiry of now
                // plus the switch value times 1000 and posts ZdzAdPlayEvent. "3" stores the
                // configured download count minus one. "4" shows a toast.
                if (adPosition.equals("2")) {
                    //记录选集开关到期时间
                    SpHelper.getInstance()
                            .putLong(ZdzSPKey.VIDEO_SELECTED_SWITCH,
                                    System.currentTimeMillis() + BaseApp.getInstance().getSysInitBean().getSys_conf().getVideo_selected_switch() * 1000);
                    RxBus.getDefault().post(new ZdzAdPlayEvent());
                } else if (adPosition.equals("3")) {
                    //保存下载次数
                    SpHelper.getInstance().putInt(ZdzSPKey.VIDEO_DOWNLOAD_COUNT,
                            BaseApp.getInstance().getSysInitBean().getSys_conf().getVideo_download_count() - 1);
                } else if (adPosition.equals("4")) {
                    //催更提示
                    ToastUtils.showShort("已发送催更消息，作者会尽快更新");
                }
                AdTracker.INSTANCE.recordEvent(adBean, 4);
                // The field is cleared only if no newer request has replaced it.
                if (rewardVideoLoader == loader) {
                    rewardVideoLoader = null;
                }
            }

            @Override
            public void onAdFail(int code, String msg) {
                activity.dismissDialog();
                AppLog.log("==========>>> onError  ${p0} ${p1} ");
                if (rewardVideoLoader == loader) {
                    rewardVideoLoader = null;
                }
                AdTracker.INSTANCE.recordError(adBean, 3, code);
                // On failure, position 2 still posts ZdzAdPlayEvent and position 4 still shows the
                // toast. Position 3 gets no download-count change.
                if ("2".equals(adPosition)) {
                    RxBus.getDefault().post(new ZdzAdPlayEvent());
                } else if ("4".equals(adPosition)) {
                    //催更提示
                    ToastUtils.showShort("已发送催更消息，作者会尽快更新");
                }
            }
        });
        rewardVideoLoader.loadAD();
        AppLog.log("==========>>> onADLoad 加载td广告  2222");
    }
}
