/*
 * Shows a full-screen splash ad for ad slot "1" and then hands off to the main screen. initData
 * looks up the slot's ad bean, and loadSplashAd2 dispatches on its sdk_id to one of several ad
 * SDKs, which render into binding.splashContainer. The SDK callbacks for skip, dismissal, close,
 * load timeout and failure call jumpToMainActivity. A 4-second timeout, the adShown flag set by
 * show callbacks and the stopped flag set in onStop keep the screen from staying up when no ad
 * appears or when the user leaves and comes back.
 */
package com.garvinex.zdzact.zdzsplash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.app.databinding.SplashAdBinding;
import app.ads.AccountManager;
import app.ads.AppLog;
import app.ads.FeedAdManager;
import lib.common.util.tools.DeviceInfo;
import lib.mvvm.utils.StatusBarUtil;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.kc.openset.OSETListener;
import com.kc.openset.OSETSplash;
import com.moqi.sdk.R;
import com.moqi.sdk.callback.SplashAdCallBack;
import com.moqi.sdk.manager.splash.MQSplashAdView;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.garvinex.base.BaseApp;
import com.garvinex.base.BaseAt;
import com.garvinex.zdzact.MainActivity;
import com.garvinex.zdzbeans.Constant;
import com.garvinex.zdzbeans.ZdzAdResp;

public class ZdzSplashAdActivity extends BaseAt<SplashAdBinding, ZdzSplashViewModel> {
    /**
     * Set in onStop; onResume uses it to move on to the main screen when the user returns after
     * this screen was hidden.
     */
    public boolean stopped = false;
    /**
     * Set true by the show or exposure callback of each SDK branch. The 4-second timeout navigates
     * only while this is still false, so it never cuts off an ad already on screen.
     */
    public boolean adShown = false;
    public Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * These static accessors let the anonymous SDK listeners below reach this activity's
     * navigation and binding through an explicit instance.
     */
    public static void jumpToMainFromAd(ZdzSplashAdActivity activity) {
        activity.jumpToMainActivity();
    }

    public static ViewDataBinding getSplashBinding(ZdzSplashAdActivity activity) {
        return activity.binding;
    }

    public static ViewDataBinding getSplashBindingForCallback(ZdzSplashAdActivity activity) {
        return activity.binding;
    }

    /**
     * Assigns the flag and returns that same value.
     */
    public static boolean setAdShown(ZdzSplashAdActivity activity, boolean adShown) {
        activity.adShown = adShown;
        return adShown;
    }

    public static ViewDataBinding getSplashBindingForShow(ZdzSplashAdActivity activity) {
        return activity.binding;
    }

    /**
     * Starts this activity from the caller with a fade-in/fade-out transition; the splash screen
     * finishes itself right after calling this.
     */
    public static void invoke(Activity activity) {
        activity.startActivity(new Intent(activity, ZdzSplashAdActivity.class));
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Timeout callback. If an ad is already showing, navigation is left to that SDK's end
     * callbacks.
     */
    private void onSplashTimeout() {
        if (!adShown) {
            jumpToMainActivity();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // A null bean means slot "1" has nothing to show, so navigation happens at once. The
        // timeout is scheduled in either case.
        ZdzAdResp.AdBean splashBean = AccountManager.INSTANCE.getAdBean("1");
        if (splashBean != null) {
            loadSplashAd2(splashBean);
        } else {
            jumpToMainActivity();
        }
        scheduleTimeout();
    }

    @Override
    public void initParam() {
        StatusBarUtil.setStatusBar(this, false, R.color.black);
    }

    /**
     * Avoids a second main screen. When MainActivity is already alive, this only finishes, which
     * uncovers it; otherwise it starts MainActivity first. The log lines record which of the two
     * cases occurred.
     */
    public final void jumpToMainActivity() {
        if (DeviceInfo.isActivityAlive(MainActivity.class)) {
            AppLog.log("============>>> app MainActivity 在栈内");
            finish();
        } else {
            AppLog.log("============>>> app MainActivity 冷启动");
            startActivity(MainActivity.class);
            finish();
        }
    }

    /**
     * First reports the ad through FeedAdManager.showAd, then picks the SDK by comparing sdk_id,
     * as a string, with the Constant ids; an unmatched id goes straight to the main screen. In
     * these branches showAdAtIndex receives 1 on show and 2 on click, and 4 on time-over,
     * dismissal or skip where that is recorded. Load failures go to reportAdEvent with 3 and the
     * SDK's error code.
     */
    public final void loadSplashAd2(ZdzAdResp.AdBean splashBean) {
        FeedAdManager.INSTANCE.showAd(splashBean);
        String sdk = String.valueOf(splashBean.getSdk_id());
        if (sdk.equals(Constant.INSTANCE.CSJ)) { // 穿山甲
            // The loading dialog stays up until the load listener responds, and each of its three
            // callbacks dismisses it.
            showLoaddingDialog();
            String codeId = AccountManager.INSTANCE.getPlatformAdId("1", Constant.INSTANCE.CSJ);
            // Requests a 1080x1920 image. The 3000 passed to loadSplashAd below is the load
            // timeout in milliseconds, after which onTimeout moves on.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
            TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(this);
            ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                @Override
                public void onError(int i, @NonNull String message) {
                    AppLog.log("=====>> loadSplashAd 加载失败：$code->$message");
                    FeedAdManager.INSTANCE.reportAdEvent(splashBean, 3, i);
                    dismissDialog();
                    jumpToMainFromAd(ZdzSplashAdActivity.this);
                }

                @Override
                public void onTimeout() {
                    dismissDialog();
                    jumpToMainFromAd(ZdzSplashAdActivity.this);
                }

                @Override
                public void onSplashAdLoad(@Nullable TTSplashAd ad) {
                    dismissDialog();
                    // A null ad is handled like a failure but is not reported.
                    if (ad == null) {
                        jumpToMainFromAd(ZdzSplashAdActivity.this);
                        return;
                    }
                    //获取SplashView
                    View splashView = ad.getSplashView();
                    //移除所有状态,才能让新的插入进去
                    ((SplashAdBinding) getSplashBinding(ZdzSplashAdActivity.this)).splashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中,
                    ((SplashAdBinding) getSplashBindingForCallback(ZdzSplashAdActivity.this)).splashContainer.addView(splashView);
                    //开屏广告交互事件监听
                    ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            FeedAdManager.INSTANCE.showAdAtIndex(splashBean, 2);
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            // Marking the ad as shown stops the 4-second timeout from navigating
                            // away mid-ad; clearing splashVisible updates the view model's flag.
                            adShown = true;
                            viewModel.splashVisible.set(false);
                            FeedAdManager.INSTANCE.showAdAtIndex(splashBean, 1);
                        }

                        @Override
                        public void onAdSkip() {
                            jumpToMainFromAd(ZdzSplashAdActivity.this);
                        }

                        @Override
                        public void onAdTimeOver() {
                            FeedAdManager.INSTANCE.showAdAtIndex(splashBean, 4);
                            jumpToMainFromAd(ZdzSplashAdActivity.this);
                        }
                    });

                }
            }, 3000);

        } else if (sdk.equals(Constant.INSTANCE.GDT)) { // 广点通
            // GDT branch: 3000 is passed as the SDK's fetch delay, and fetchAndShowIn loads and
            // renders into the container in one step, so onADLoaded only dismisses the dialog.
            showLoaddingDialog();
            String codeId = AccountManager.INSTANCE.getPlatformAdId("1", Constant.INSTANCE.GDT);
            SplashAD splashAD = new SplashAD(ZdzSplashAdActivity.this, codeId, new SplashADListener() {
                @Override
                public void onADClicked() {
                    FeedAdManager.INSTANCE.showAdAtIndex(splashBean, 2);
                }

                @Override
                public void onADDismissed() {
                    FeedAdManager.INSTANCE.showAdAtIndex(splashBean, 4);
                    jumpToMainFromAd(ZdzSplashAdActivity.this);
                }

                @Override
                public void onADExposure() {
                    viewModel.splashVisible.set(false);
                    adShown = true;
                    FeedAdManager.INSTANCE.showAdAtIndex(splashBean, 1);
                }

                @Override
                public void onADLoaded(long expireTimestamp) {
                    dismissDialog();
                }

                @Override
                public void onADPresent() {
                }

                @Override
                public void onADTick(long millisUntilFinished) {
                }

                @Override
                public void onNoAD(AdError error) {
                    dismissDialog();
                    viewModel.splashVisible.set(false);
                    AppLog.log("========>>>${p0?.errorMsg}");
                    FeedAdManager.INSTANCE.reportAdEvent(splashBean, 3, error.getErrorCode());
                    jumpToMainFromAd(ZdzSplashAdActivity.this);
                }
            }, 3000);
            splashAD.fetchAndShowIn(binding.splashContainer);
        } else if (sdk.equals(Constant.INSTANCE.TaoDou)) { // 淘豆
            // TaoDou branch: no loading dialog is shown here. The view is placed in the container
            // before loadAd, and its show and fail callbacks clear splashVisible.
            MQSplashAdView splashAdView = new MQSplashAdView(ZdzSplashAdActivity.this,
                    AccountManager.INSTANCE.getPlatformAdId("1", Constant.INSTANCE.TaoDou),
                    binding.splashContainer);
            splashAdView.setSplashAdCallBack(new SplashAdCallBack() {
                @Override
                public void onAdCached() {
                }

                @Override
                public void onAdClick() {
                    FeedAdManager.INSTANCE.showAdAtIndex(splashBean, 2);
                }

                @Override
                public void onAdClose() {
                    jumpToMainFromAd(ZdzSplashAdActivity.this);
                }

                @Override
                public void onAdColseType(int type) {

                }

                @Override
                public void onAdComplete() {

                }

                @Override
                public void onAdFail(int code, String message) {
                    dismissDialog();
                    viewModel.splashVisible.set(false);
                    FeedAdManager.INSTANCE.reportAdEvent(splashBean, 3, code);
                    jumpToMainFromAd(ZdzSplashAdActivity.this);
                }

                @Override
                public void onAdShow() {
                    dismissDialog();
                    viewModel.splashVisible.set(false);
                    adShown = true;
                    FeedAdManager.INSTANCE.showAdAtIndex(splashBean, 1);
                }

                @Override
                public void onAdSkipped() {
                    // Here navigation runs before the end event is recorded, the reverse of the
                    // order in the CSJ time-over callback.
                    jumpToMainFromAd(ZdzSplashAdActivity.this);
                    FeedAdManager.INSTANCE.showAdAtIndex(splashBean, 4);
                }
            });
            binding.splashContainer.addView(splashAdView);
            splashAdView.loadAd();
        } else if (sdk.equals(Constant.INSTANCE.GroMore)) {
            // GroMore branch: the listener is attached first, then loadAd runs, and the ad is
            // shown into the container only once onSplashAdLoadSuccess fires.
            GMSplashAd gmSplashAd = new GMSplashAd(ZdzSplashAdActivity.this,
                    AccountManager.INSTANCE.getPlatformAdId("1", Constant.INSTANCE.GroMore));
            gmSplashAd.setAdSplashListener(new GMSplashAdListener() {
                @Override
                public void onAdClicked() {
                    FeedAdManager.INSTANCE.showAdAtIndex(splashBean, 2);
                }

                @Override
                public void onAdDismiss() {
                    jumpToMainFromAd(ZdzSplashAdActivity.this);
                }

                @Override
                public void onAdShow() {
                    dismissDialog();
                    viewModel.splashVisible.set(false);
                    adShown = true;
                    FeedAdManager.INSTANCE.showAdAtIndex(splashBean, 1);
                }

                @Override
                public void onAdShowFail(@NonNull com.bytedance.msdk.api.AdError adError) {
                    dismissDialog();
                    viewModel.splashVisible.set(false);
                    FeedAdManager.INSTANCE.reportAdEvent(splashBean, 3, adError.code);
                    jumpToMainFromAd(ZdzSplashAdActivity.this);
                }

                @Override
                public void onAdSkip() {
                    jumpToMainFromAd(ZdzSplashAdActivity.this);
                }
            });

            // The slot's 3500 ms load timeout is shorter than the activity's 4-second timeout, so
            // onAdLoadTimeout normally handles a slow load first.
            GMAdSlotSplash splashAdSlot = new GMAdSlotSplash.Builder().setImageAdSize(1080, 1920)
                    .setTimeOut(3500).setSplashButtonType(1)
                    .setDownloadType(1)
                    .build();

            gmSplashAd.loadAd(splashAdSlot, new GMSplashAdLoadCallback() {
                @Override
                public void onAdLoadTimeout() {
                    dismissDialog();
                    viewModel.splashVisible.set(false);
                    jumpToMainFromAd(ZdzSplashAdActivity.this);
                }

                @Override
                public void onSplashAdLoadFail(@NonNull com.bytedance.msdk.api.AdError adError) {
                    dismissDialog();
                    viewModel.splashVisible.set(false);
                    AppLog.log("========>>>${p0.message}");
                    FeedAdManager.INSTANCE.reportAdEvent(splashBean, 3, adError.code);
                    jumpToMainFromAd(ZdzSplashAdActivity.this);
                }

                @Override
                public void onSplashAdLoadSuccess() {
                    gmSplashAd.showAd(((SplashAdBinding) getSplashBindingForShow(ZdzSplashAdActivity.this)).splashContainer);
                }
            });
        } else if (sdk.equals(Constant.INSTANCE.OpenSet)) {
            // OpenSet branch: show loads and displays the ad in one call. Its errors are recorded
            // through showAdAtIndex with 3 rather than through reportAdEvent.
            OSETSplash.getInstance().show(this, binding.splashContainer,
                    AccountManager.INSTANCE.getPlatformAdId("1", Constant.INSTANCE.OpenSet), new OSETListener() {

                        @Override
                        public void onShow() {
                            dismissDialog();
                            viewModel.splashVisible.set(false);
                            adShown = true;
                            FeedAdManager.INSTANCE.showAdAtIndex(splashBean, 1);
                        }

                        @Override
                        public void onError(String code, String message) {
                            AppLog.log("================>>>> " + code + " --->>> " + message);
                            dismissDialog();
                            viewModel.splashVisible.set(false);
                            FeedAdManager.INSTANCE.showAdAtIndex(splashBean, 3);
                            jumpToMainFromAd(ZdzSplashAdActivity.this);
                        }

                        @Override
                        public void onClick() {
                            FeedAdManager.INSTANCE.showAdAtIndex(splashBean, 2);
                        }

                        @Override
                        public void onClose() {
                            dismissDialog();
                            viewModel.splashVisible.set(false);
                            jumpToMainFromAd(ZdzSplashAdActivity.this);
                        }
                    });
        } else {
            // An sdk_id that matches no known SDK gets no ad and moves straight on.
            jumpToMainActivity();
        }
    }

    /**
     * Fires 4000 ms after initData schedules it; onDestroy removes it if the activity ends first.
     */
    public final void scheduleTimeout() {
        mHandler.postDelayed(() -> onSplashTimeout(), 4 * 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes back and home key presses so they cannot dismiss the ad screen; every other key
        // gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning after onStop means the user left during the ad, so this screen moves on to the
        // main screen instead of showing the ad again.
        if (stopped) {
            jumpToMainActivity();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    @Override
    public ZdzSplashViewModel initViewModel() {
        return new ZdzSplashViewModel(BaseApp.getInstance());
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return com.violetele.zdvod.R.layout.zdz_activity_ad_splash;
    }

    @Override
    public int initVariableId() {
        return 10;
    }
}
