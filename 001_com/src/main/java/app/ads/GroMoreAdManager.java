/*
 * Wraps the GroMore mediation SDK behind one shared instance: init builds the SDK configuration
 * and initializes the SDK with the application instance, and three load methods request
 * full-screen, native express and reward video ads for a position key. Each load method looks up
 * the slot id for that key in AccountManager under the GroMore constant and calls
 * AdTracker.markRequested before loading. Show, click, close and failure go to AdTracker with the
 * same numeric codes the other ad managers use: 1 on show, 2 on click, 3 on failure and 4 on close
 * or reward. Full-screen and reward ads are shown as soon as they are cached. Native ads are
 * rendered and their view is handed to the caller's callback. The reward flow can also write
 * SharedPreferences values and post a ZdzAdPlayEvent on the RxBus, depending on the position.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import lib.common.util.tools.DeviceInfo;
import app.network.ApiClient;
import lib.common.util.tools.SpHelper;
import com.garlabex.bus.RxBus;

import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.violetele.zdvod.R;
import com.garvinex.base.BaseApp;
import com.garvinex.zdzact.zdzvideodetail.ZdzDetailActivity;
import com.garvinex.zdzbeans.Constant;
import com.garvinex.zdzbeans.ZdzAdPlayEvent;
import com.garvinex.zdzbeans.ZdzAdResp;
import com.garvinex.zdzbeans.ZdzSPKey;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GroMoreAdManager {
    /**
     * Single shared instance, so every caller shares the one rewardAd field below.
     */
    public static final GroMoreAdManager INSTANCE = new GroMoreAdManager();

    /**
     * Reward ad currently loading or showing. loadRewardAd destroys and replaces it on each call,
     * and its cached callback reads this field to attach the listener and show the ad.
     */
    public GMRewardAd rewardAd;

    /**
     * Builds the SDK configuration from the app id stored for GroMore in AccountManager and the
     * app name resource; the device id is passed as the publisher id.
     */
    public final GMAdConfig buildAdConfig() {
        // Segment info carries a fixed user id and an empty custom-info map, so no per-user data
        // reaches the SDK through it.
        GMConfigUserInfoForSegment gmConfigUserInfoForSegment = new GMConfigUserInfoForSegment();
        gmConfigUserInfoForSegment.setUserId("msdk-demo");
        gmConfigUserInfoForSegment.setCustomInfos(new HashMap<String, String>());
        // Local extras map passed to the config. Nothing is ever put into it, so it stays empty.
        HashMap<String, Object> hashMaps = new HashMap<>();
        return new GMAdConfig.Builder()
                .setAppId(AccountManager.INSTANCE.getString("app_id", Constant.INSTANCE.GroMore))
                .setAppName(AccountManager.INSTANCE.getString(R.string.app_priname))
                .setDebug(false)
                .setPublisherDid(ApiClient.getDeviceId())
                .setOpenAdnTest(false)
                .setConfigUserInfoForSegment(gmConfigUserInfoForSegment)
                .setPangleOption(new GMPangleOption.Builder()
                        .setIsPaid(false)
                        .setTitleBarTheme(1)
                        .setAllowShowNotify(true)
                        .setAllowShowPageWhenScreenLock(true)
                        .setDirectDownloadNetworkType(4, 3)
                        .setIsUseTextureView(true)
                        .setNeedClearTaskReset()
                        .setKeywords("")
                        .build())
                .setPrivacyConfig(new GMPrivacyConfig() {
                    @Override
                    public boolean isCanUsePhoneState() {
                        return true; //允许SDK获取设备标识信息
                    }

                    @Override
                    public String getMacAddress() {
                        return ""; //不提供Mac地址
                    }
                })
                .setLocalExtra(hashMaps)
                .build();
    }


    public void init() {
        AppLog.log("=============>>> gm ");
        // A fresh config is built on every call, and the SDK is given the application instance
        // rather than an activity.
        GMMediationAdSdk.initialize(BaseApp.getInstance(), buildAdConfig());
    }

    /**
     * Requests a full-screen video for the slot mapped from adPosition and shows it on activity
     * once cached. Nothing is returned to the caller, and outcomes only reach AdTracker.
     */
    public void loadFullVideoAd(Activity activity, ZdzAdResp.AdBean adBean, String adPosition) {
        String adMerchantCodeId = AccountManager.INSTANCE.getString(adPosition, Constant.INSTANCE.GroMore);
        GMFullVideoAd fullVideoAd = new GMFullVideoAd(activity, adMerchantCodeId);
        // Custom data forwarded to the ad network through the slot's setCustomData.
        Map<String, String> localExtraParams = new HashMap<>();
        localExtraParams.put("gdt", "gdt custom data");

        //创建全屏广告请求参数AdSlot
        GMAdSlotFullVideo adSlot = new GMAdSlotFullVideo.Builder()
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build()) //广点通个性化配置
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())//百度开发者个性化配置
                .setUserID("user123")//用户id
                .setOrientation(1)//期望视频的播放方向
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setCustomData(localExtraParams) //开发者自定义透传参数
                .build();

        // The request is counted before loading starts, so each later failure or show is recorded
        // against a request already marked.
        AdTracker.INSTANCE.markRequested(adBean);

        //请求广告
        fullVideoAd.loadAd(adSlot, new GMFullVideoAdLoadCallback() {
            @Override
            public void onFullVideoLoadFail(AdError adError) {
                AppLog.log("onError =====>>> ${adError.message} + ${adError.code}");
                // A load failure records code 3 with the SDK's error code and then destroys the ad
                // object.
                AdTracker.INSTANCE.recordError(adBean, 3, adError.code);
                fullVideoAd.destroy();
            }

            @Override
            public void onFullVideoCached() {
                // Only a ready ad gets its listener and is shown. If the ad is cached but not
                // ready, nothing further happens in this callback.
                if (fullVideoAd != null && fullVideoAd.isReady()) {
                    // The listener is attached before showFullAd is called, so the show and click
                    // callbacks of this display reach it.
                    fullVideoAd.setFullVideoAdListener(new GMFullVideoAdListener() {
                        @Override
                        public void onFullVideoAdShow() {
                            AdTracker.INSTANCE.recordEvent(adBean, 1);
                        }

                        @Override
                        public void onFullVideoAdShowFail(AdError adError) {
                            // A show failure only destroys the ad. No error is sent to AdTracker
                            // on this path.
                            fullVideoAd.destroy();
                        }

                        @Override
                        public void onFullVideoAdClosed() {
                            fullVideoAd.destroy();
                        }

                        @Override
                        public void onFullVideoAdClick() {
                            AdTracker.INSTANCE.recordEvent(adBean, 2);
                        }

                        @Override
                        public void onRewardVerify(RewardItem rewardItem) {
                            // Reward verification records code 4. Closing the ad records nothing
                            // and only destroys it.
                            AdTracker.INSTANCE.recordEvent(adBean, 4);
                        }

                        @Override
                        public void onVideoComplete() {
                        }

                        @Override
                        public void onSkippedVideo() {
                        }

                        @Override
                        public void onVideoError() {
                        }
                    });
                    fullVideoAd.showFullAd(activity);
                }
            }

            // The loaded callback does nothing; all showing happens in onFullVideoCached.
            @Override
            public void onFullVideoAdLoad() {
            }
        });
    }


    /**
     * Loads one native express ad, renders it and passes the rendered view to callback. The
     * container is only touched when the user picks a dislike reason; the view is never added to
     * it here.
     */
    public void loadNativeAd(Activity activity, ZdzAdResp.AdBean adBean, String adPosition, ViewGroup container, AdTracker.AdResultCallback callback, int imgWidth) {

        // The request is counted before the slot is built, so it is marked even when the load
        // fails.
        AdTracker.INSTANCE.markRequested(adBean);

        // The ad count is set to 1, and onAdLoaded uses only the first element of the returned
        // list.
        GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build()) //广点通个性化配置
                .setAdStyleType(1)
                .setImageAdSize(imgWidth, 0)
                .setAdCount(1)
                .build();

        String adMerchantCodeId = AccountManager.INSTANCE.getString(adPosition, Constant.INSTANCE.GroMore);
        GMUnifiedNativeAd nativeExpressAd = new GMUnifiedNativeAd(activity, adMerchantCodeId);
        nativeExpressAd.loadAd(adSlot, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> ads) {
                // Takes the first ad, matching the single ad requested in the slot.
                GMNativeAd ad = ads.get(0);
                // A dislike callback is registered only when the ad supports dislike. Selecting a
                // reason clears every child of container, not just the ad view.
                if (ad.hasDislike()) {
                    ad.setDislikeCallback(activity, new GMDislikeCallback() {
                        @Override
                        public void onShow() {
                        }

                        @Override
                        public void onSelected(int position, String value) {
                            container.removeAllViews();
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onRefuse() {
                        }
                    });
                }
                // The listener is set before render() so the render result reaches callback.
                ad.setNativeAdListener(new GMNativeExpressAdListener() {
                    @Override
                    public void onAdShow() {
                        AdTracker.INSTANCE.recordEvent(adBean, 1);
                    }

                    @Override
                    public void onAdClick() {
                        AdTracker.INSTANCE.recordEvent(adBean, 2);
                    }

                    @Override
                    public void onRenderSuccess(float width, float height) {
                        AppLog.log("onRenderSuccess =====>>> " + width + " + " + height);
                        // On success the express view goes to callback, which must place it
                        // itself.
                        callback.onResult(true, ad.getExpressView());
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        AppLog.log("onError =====>>> " + code + " + " + msg);
                        // A render failure and a load failure both report false with a null view,
                        // so the callback sees the same result for either case. AdTracker still
                        // gets code 3 with the error code.
                        AdTracker.INSTANCE.recordError(adBean, 3, code);
                        callback.onResult(false, null);
                    }
                });
                // Rendering starts only after the dislike and express listeners are in place.
                ad.render();
            }

            @Override
            public void onAdLoadedFail(AdError adError) {
                AppLog.log("==============>>> onAdLoadedFail " + adError.code + " + " + adError.message);
                AdTracker.INSTANCE.recordError(adBean, 3, adError.code);
                callback.onResult(false, null);
            }
        });
    }


    /**
     * Loads and shows a reward video on the detail screen and keeps it in rewardAd. The loading
     * dialog shown here is dismissed on load failure, once cached, on show failure or on a video
     * error.
     */
    public void loadRewardAd(ZdzDetailActivity activity, ZdzAdResp.AdBean adBean, String adPosition) {
        // Any previous reward ad is destroyed first, even when the activity check below then
        // returns.
        if (rewardAd != null) {
            rewardAd.destroy();
            rewardAd = null;
        }
        // A dead activity stops here before the dialog and markRequested, so no request is
        // counted.
        if (!DeviceInfo.isAlive(activity)) {
            return;
        }
        activity.showLoaddingDialog();

        AdTracker.INSTANCE.markRequested(adBean);

        // Per-network custom data passed through the slot's setCustomData.
        Map<String, String> localExtraParams = new HashMap<>();
        localExtraParams.put("pangle", "pangle media_extra");
        localExtraParams.put("gdt", "gdt media_extra");
        //创建激励视频adSlot
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(true) //广告初始化静音播放
                .setVolume(0.0f)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setCustomData(localExtraParams) //自定义透传参数
                .setRewardName("金币")//奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID("user123")//用户id
                .setUseSurfaceView(true) //使用SurfaceView渲染视频
                .setOrientation(1)//期望视频的播放方向
                .build();

        String adMerchantCodeId = AccountManager.INSTANCE.getString(adPosition, Constant.INSTANCE.GroMore);
        // A new ad object is created on every call; the previous one was released above.
        rewardAd = new GMRewardAd(activity, adMerchantCodeId);

        rewardAd.loadAd(adSlot, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                // On load failure the dialog closes, code 3 is recorded with the SDK code, and
                // ZdzAdPlayEvent is posted whatever the position.
                activity.dismissDialog();
                AppLog.log("onError =====>>> ${p0.code} + ${p0.message}");
                AdTracker.INSTANCE.recordError(adBean, 3, adError.code);
                RxBus.getDefault().post(new ZdzAdPlayEvent());
            }

            @Override
            public void onRewardVideoAdLoad() {

            }

            @Override
            public void onRewardVideoCached() {
                // The dialog closes once the video is cached. The listener is attached before
                // showRewardAd so the show event is received.
                activity.dismissDialog();
                rewardAd.setRewardAdListener(new GMRewardedAdListener() {
                    @Override
                    public void onRewardedAdShow() {
                        AppLog.log("rewardVideoAd show");
                        AdTracker.INSTANCE.recordEvent(adBean, 1);
                    }

                    @Override
                    public void onRewardedAdShowFail(AdError adError) {
                        // A show failure is handled like a load failure: the dialog is dismissed,
                        // code 3 is recorded and ZdzAdPlayEvent is posted.
                        activity.dismissDialog();
                        AppLog.log("onError =====>>> ${p0.code} + ${p0.message}");
                        AdTracker.INSTANCE.recordError(adBean, 3, adError.code);
                        RxBus.getDefault().post(new ZdzAdPlayEvent());
                    }

                    @Override
                    public void onRewardClick() {
                        AdTracker.INSTANCE.recordEvent(adBean, 2);
                        AppLog.log("rewardVideoAd bar click");
                    }

                    @Override
                    public void onRewardedAdClosed() {
                        // Position "2" stores an expiry of now plus video_selected_switch times
                        // 1000; with a switch of 600 and now at 1,000,000 ms the stored value is
                        // 1,600,000. Position "3" stores the configured download count minus one,
                        // taken from config and not from the stored value, so a count of 5 stores
                        // 4 on every close. Position "4" only shows a toast, and other positions
                        // skip to the close event.
                        if (adPosition.equals("2")) {
                            //记录选集开关到期时间
                            SpHelper.getInstance()
                                    .putLong(ZdzSPKey.VIDEO_SELECTED_SWITCH,
                                            System.currentTimeMillis() + BaseApp.getInstance().getSysInitBean().getSys_conf().getVideo_selected_switch() * 1000);
                            // Only position 2 posts ZdzAdPlayEvent on close.
                            RxBus.getDefault().post(new ZdzAdPlayEvent());
                        } else if (adPosition.equals("3")) {
                            //保存下载次数
                            SpHelper.getInstance().putInt(ZdzSPKey.VIDEO_DOWNLOAD_COUNT,
                                    BaseApp.getInstance().getSysInitBean().getSys_conf().getVideo_download_count() - 1);
                        } else if (adPosition.equals("4")) {
                            //催更提示
                            ToastUtils.showShort("已发送催更消息，作者会尽快更新");
                        }
                        // Code 4 is recorded on every close, whatever the position.
                        AdTracker.INSTANCE.recordEvent(adBean, 4);
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                        activity.dismissDialog();
                        // A video error is reported through recordEvent with code 3 and no SDK
                        // code, unlike the load and show failure paths, which use recordError.
                        AdTracker.INSTANCE.recordEvent(adBean, 3);
                        RxBus.getDefault().post(new ZdzAdPlayEvent());
                    }

                    // Reward verification is ignored. The position effects run on close, so they
                    // happen whether or not a reward was verified.
                    @Override
                    public void onRewardVerify(RewardItem rewardItem) {
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                // Shown on the same activity that started the request.
                rewardAd.showRewardAd(activity);
            }
        });
    }
}
