/*
 * Drives the OpenSet SDK through one shared instance: init starts the SDK with the app id mapped
 * in AccountManager, and the other methods show an interstitial, load information-flow views for a
 * caller, and load or show reward videos. Slot ids are looked up per position key under the
 * OpenSet constant, and each request is counted with AdTracker.markRequested before show, click,
 * close and error events are reported back to AdTracker. Reward videos keep state across calls in
 * rewardVideo, rewardVideoType, rewardVideoLoaded and lastRequestTime. This lets a preloaded ad be
 * shown by a later call, and each close starts a fresh preload for the same type.
 */
package app.ads;

import android.app.Activity;
import android.view.View;

import lib.common.util.tools.DeviceInfo;
import com.blankj.utilcode.util.ScreenUtils;
import lib.common.util.tools.SpHelper;
import com.garlabex.bus.RxBus;

import com.blankj.utilcode.util.ToastUtils;
import com.kc.openset.OSETInformation;
import com.kc.openset.OSETInformationListener;
import com.kc.openset.OSETInsert;
import com.kc.openset.OSETListener;
import com.kc.openset.OSETRewardVideo;
import com.kc.openset.OSETSDK;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.listener.OSETInitListener;
import com.garvinex.base.BaseApp;
import com.garvinex.base.BaseAt;
import com.garvinex.zdzbeans.Constant;
import com.garvinex.zdzbeans.ZdzAdPlayEvent;
import com.garvinex.zdzbeans.ZdzAdResp;
import com.garvinex.zdzbeans.ZdzSPKey;

import java.util.List;

public final class OpenSetAdManager {

    /**
     * Single shared instance holding the reward-video state below for all callers.
     */
    public static final OpenSetAdManager INSTANCE = new OpenSetAdManager();

    /**
     * Init results are only logged; nothing here blocks later show or load calls after a failed
     * init.
     */
    public void init() {
        String appId = AccountManager.INSTANCE.getString("app_id", Constant.INSTANCE.OpenSet);
        AppLog.log("===========>>>> 初始化appId：" + appId);
        OSETSDK.getInstance().init(BaseApp.getInstance(), appId, new OSETInitListener() {
            @Override
            public void onError(String message) {
                AppLog.log("===============>>>> ZdzAdManagerOpenSet 初始化失败  " + message);
            }

            @Override
            public void onSuccess() {
                AppLog.log("===============>>>> ZdzAdManagerOpenSet 初始化成功 ");
            }
        });
    }

    /**
     * Shows an interstitial directly, with no callback to the caller. Errors go through
     * recordEvent with code 3 and carry no error code.
     */
    public void showInsertAd(Activity activity, ZdzAdResp.AdBean adBean, String adPosition) {
        AdTracker.INSTANCE.markRequested(adBean);
        AppLog.log("===================>>>> insertScreen ${FunUtils.INSTANCE.getAdMerchantCodeId(adPosition)}");
        // Slot id for the interstitial, looked up from adPosition.
        String mediaId = AccountManager.INSTANCE.getString(adPosition, Constant.INSTANCE.OpenSet);
        OSETInsert.getInstance().show(activity, mediaId, new OSETListener() {
            @Override
            public void onShow() {
                AdTracker.INSTANCE.recordEvent(adBean, 1);
            }

            @Override
            public void onClose() {
                AdTracker.INSTANCE.recordEvent(adBean, 4);
            }

            @Override
            public void onError(String code, String message) {
                AppLog.log("================>>>> " + code + " --->>> " + message);
                AdTracker.INSTANCE.recordEvent(adBean, 3);
            }

            @Override
            public void onClick() {
                AdTracker.INSTANCE.recordEvent(adBean, 2);
            }
        });
    }

    /**
     * Requests an information-flow ad with the screen width and the media id mapped
     * from type; the first returned view is passed to callback.
     */
    public void loadInformationAd(Activity context, ZdzAdResp.AdBean adBean, String type, AdTracker.AdResultCallback callback) {
        // The request is counted before the SDK call, so it is marked whether or not any view
        // comes back.
        AdTracker.INSTANCE.markRequested(adBean);
        AppLog.log("===========>>>> 信息流广告位：" + AccountManager.INSTANCE.getString(type, Constant.INSTANCE.OpenSet));
        OSETInformation.getInstance().show(context,
                ScreenUtils.getScreenWidth(),
                0,
                AccountManager.INSTANCE.getString(type, Constant.INSTANCE.OpenSet),
                5,
                new OSETInformationListener() {
                    @Override
                    public void loadSuccess(List<View> view) {
                        // Only the first view is used. An empty list calls nothing, so the caller
                        // then gets neither success nor failure.
                        if (view.size() != 0) {
                            callback.onResult(true, view.get(0));
                        }
                    }

                    @Override
                    public void onShow(View view) {
                        AdTracker.INSTANCE.recordEvent(adBean, 1);
                    }

                    @Override
                    public void onClick(View view) {
                        AdTracker.INSTANCE.recordEvent(adBean, 2);
                    }

                    @Override
                    public void onClose(View view) {
                    }

                    @Override
                    public void onRenderSuess(View view) {

                    }

                    @Override
                    public void onRenderFail(View view) {
                        // A render failure and an SDK error both report false with a null view.
                        callback.onResult(false, null);
                    }

                    @Override
                    public void onVideoPlayError(View view, String code, String message) {
                    }

                    @Override
                    public void onError(String code, String message) {
                        callback.onResult(false, null);
                        AppLog.log("================>>>> " + code + " --->>> " + message);
                    }
                });
    }

    /**
     * Reward video currently loading, cached or showing. It is replaced on each request that does
     * not use the cache, and nulled after close or error.
     */
    public OSETRewardVideo rewardVideo;
    /** Slot type the current rewardVideo was loaded for. */
    private String rewardVideoType;
    /** Whether the current rewardVideo has finished loading. */
    private boolean rewardVideoLoaded = false;
    /**
     * Time in milliseconds of the last accepted reward request, shared across all types and across
     * preloads.
     */
    public long lastRequestTime = 0L;

    /**
     * When isPreload is true, the ad is loaded silently and kept in rewardVideo. A later
     * non-preload call for the same type shows the cached ad, once it has loaded, instead of
     * loading again.
     */
    public void loadRewardVideoAd(BaseAt activity, ZdzAdResp.AdBean adBean, String type, boolean isPreload) {
        long now = System.currentTimeMillis();
        // Calls less than 2000 ms apart are dropped. With a last request at 10,000, a call at
        // 11,500 gives 1,500 and returns, while a call at 12,000 gives 2,000 and goes on.
        if (now - lastRequestTime < 2000L) {
            return;
        }
        // The timestamp is stamped before the cache and activity checks. Even a call that then
        // shows the cached ad, or returns for a dead activity, starts a new 2-second window.
        lastRequestTime = now;
        // The cached path needs a non-preload call, a finished load and a matching type. It skips
        // the dialog and markRequested, and the ad's events are reported against the adBean
        // captured by the call that loaded it.
        if (rewardVideo != null && !isPreload && rewardVideoLoaded && type.equals(rewardVideoType)) {
            rewardVideo.showRewardAd(activity);
            return;
        }
        if (!DeviceInfo.isAlive(activity)) {
            return;
        }

        // Preloads run silently, with no dialog.
        if (!isPreload) {
            activity.showAdLoaddingDialog();
        } else {
            AppLog.log("====================>>> oset reward video 预加载开始");
        }
        AdTracker.INSTANCE.markRequested(adBean);

        // The new ad replaces the field. The type and loaded flag are reset, so the cached path
        // waits until this load finishes.
        rewardVideo = new OSETRewardVideo();
        rewardVideoType = type;
        rewardVideoLoaded = false;
        // loadingVideo lets onLoad check whether the field still holds this ad. If a newer request
        // replaced it, the loaded flag is left for the newer one.
        final OSETRewardVideo loadingVideo = rewardVideo;
        //激励视频广告
        rewardVideo.load(activity, AccountManager.INSTANCE.getString(type, Constant.INSTANCE.OpenSet), new OSETVideoListener() {
            @Override
            public void onLoad() {
                if (rewardVideo == loadingVideo) {
                    rewardVideoLoaded = true;
                }
                // isPreload comes from the loading call, so a preloaded ad stays cached until a
                // later non-preload call shows it.
                if (!isPreload) {
                    activity.dismissAdDialog();
                    rewardVideo.showRewardAd(activity);
                } else {
                    AppLog.log("====================>>> oset reward video 预加载完成");
                }
            }

            @Override
            public void onShow() {
                AdTracker.INSTANCE.recordEvent(adBean, 1);
            }

            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoEnd(String value) {
            }

            @Override
            public void onReward(String value) {
            }

            @Override
            public void onError(String code, String message) {
                // Errors dismiss the ad dialog even for preloads, post ZdzAdPlayEvent and drop the
                // ad, so the next call loads from scratch.
                activity.dismissAdDialog();
                AppLog.log("onError =====>>> ${code} + ${message}" + code + "--->>>" + message);
                AdTracker.INSTANCE.recordEvent(adBean, 3);
                RxBus.getDefault().post(new ZdzAdPlayEvent());
                rewardVideo.destory();
                rewardVideo = null;
            }

            @Override
            public void onClose(String value) {
                AppLog.log("rewardVideoAd ic_close");
                // The same per-type effects as the other reward flows, using the type captured at
                // load time: "2" stores an expiry of now plus the switch value times 1000 and
                // posts the event, "3" stores the configured count minus one, and "4" shows a
                // toast.
                if (type.equals("2")) {
                    //记录选集开关到期时间
                    SpHelper.getInstance()
                            .putLong(ZdzSPKey.VIDEO_SELECTED_SWITCH,
                                    System.currentTimeMillis() + BaseApp.getInstance().getSysInitBean().getSys_conf().getVideo_selected_switch() * 1000);
                    RxBus.getDefault().post(new ZdzAdPlayEvent());
                } else if (type.equals("3")) {
                    //保存下载次数
                    SpHelper.getInstance().putInt(ZdzSPKey.VIDEO_DOWNLOAD_COUNT,
                            BaseApp.getInstance().getSysInitBean().getSys_conf().getVideo_download_count() - 1);
                } else if (type.equals("4")) {
                    //催更提示
                    ToastUtils.showShort("已发送催更消息，作者会尽快更新");
                }
                AdTracker.INSTANCE.recordEvent(adBean, 4);
                // The closed ad is released before preloading, so the cache stays empty until the
                // new preload finishes loading.
                rewardVideo.destory();
                rewardVideo = null;
                AppLog.log("====================>>> oset reward video 视频关闭，重新预加载一条");
                // The preload passes through the 2-second throttle. If this close comes within
                // 2000 ms of the last accepted request, no preload starts.
                loadRewardVideoAd(activity, adBean, type, true);
            }

            @Override
            public void onClick() {
                AdTracker.INSTANCE.recordEvent(adBean, 2);
            }
        });

    }

}
