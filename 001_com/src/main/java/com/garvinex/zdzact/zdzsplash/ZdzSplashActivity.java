/*
 * Runs the app's launch screen and decides, from stored preferences and network state, whether to
 * open the main screen at once, after a short delay, after an app-init event, or through the
 * splash-ad activity. initData is the hub. Until the privacy agreement is stored, it only waits on
 * the bus for ZdzPrivateEvent, which runs initData again. After that, it starts the ad SDKs,
 * updates the persisted launch count and routes through dispatchLaunchMode. Delayed navigation is
 * posted on mHandler, and onDestroy clears its callbacks.
 */
package com.garvinex.zdzact.zdzsplash;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;

import lib.app.databinding.SplashBinding;
import app.ads.AccountManager;
import app.ads.AppLog;
import app.ads.FeedAdManager;
import lib.app.helper.LaunchTracker;
import app.ads.ShareHelper;
import lib.common.util.tools.DeviceInfo;
import lib.common.util.tools.SpHelper;
import lib.framework.app.StartupConfig;
import com.garlabex.bus.RxBus;
import app.remoteswitch.RemoteSwitch;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.violetele.zdvod.R;
import com.garvinex.base.BaseApp;
import com.garvinex.base.BaseAt;
import com.garvinex.zdzact.MainActivity;
import com.garvinex.zdzbeans.ZdzAppInitEvent;
import com.garvinex.zdzbeans.ZdzPrivateEvent;
import com.garvinex.zdzbeans.ZdzSPKey;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class ZdzSplashActivity extends BaseAt<SplashBinding, ZdzSplashViewModel> {
    /**
     * Routes chosen by initData: NONET and DELAY open the main screen after 2000 ms and 500 ms,
     * while FIRSTLAUNCH opens it immediately.
     */
    public enum LaunchMode {
        NONET, DELAY, FIRSTLAUNCH
    }

    public Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Re-entering initData reads AGREE_PRIVATE again; if it is still false, this only subscribes
     * again instead of continuing the launch.
     */
    private void onPrivateEvent(ZdzPrivateEvent event) throws Exception {
        initData();
    }

    /**
     * Reached on the first-launch path, where a loading dialog was left up while waiting; it
     * closes that dialog and goes straight to the main screen.
     */
    private void onAppInitEvent(ZdzAppInitEvent event) throws Exception {
        dismissDialog();
        dispatchLaunchMode(LaunchMode.FIRSTLAUNCH);
    }

    private void openMainAfterNoNet() {
        startActivity(MainActivity.class);
        finish();
    }

    private void openMainAfterDelay() {
        startActivity(MainActivity.class);
        finish();
    }

    @Override
    @SuppressLint("MissingPermission")
    public void initData() {
        super.initData();
        boolean agreePrivate = SpHelper.getInstance().getBoolean(ZdzSPKey.AGREE_PRIVATE, false);
        if (!agreePrivate) {
            Disposable disposable = RxBus.getDefault().toObservable(ZdzPrivateEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(event -> onPrivateEvent(event));
            viewModel.addDisposable(disposable);
            ShareHelper.INSTANCE.startShare(this);
        } else {
            try {
                FeedAdManager.INSTANCE.initSdks();
            } catch (Exception e) {
                AppLog.log("===========>>> " + e.getMessage());
            }
            // A non-zero stored count is reset to 0 once if the extend_java flag was never
            // written, and the flag is then set, so this reset happens at most once; e.g. count 5
            // without the flag becomes 0 and stores 1, while count 5 with the flag stays 5 and
            // stores 6.
            int count = SpHelper.getInstance().getInt(ZdzSPKey.INSTANCE.getLaunchCount(), 0);
            if (count != 0) {
                if (!SpHelper.getInstance().getBoolean("extend_java", false)) {
                    SpHelper.getInstance().putBoolean("extend_java", true);
                    count = 0;
                }
            } else {
                SpHelper.getInstance().putBoolean("extend_java", true);
            }
            // First-launch path: the loading dialog stays up until ZdzAppInitEvent arrives, and
            // onAppInitEvent then opens the main screen.
            if (count == 0) {
                showLoaddingDialog();
                Disposable disposable = RxBus.getDefault().toObservable(ZdzAppInitEvent.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(event -> onAppInitEvent(event));
                viewModel.addDisposable(disposable);
            }
            LaunchTracker.INSTANCE.recordLaunch(count);
            SpHelper.getInstance().putInt(ZdzSPKey.INSTANCE.getLaunchCount(), count + 1);
            AccountManager accountManager = AccountManager.INSTANCE;
            // -1 marks the in-memory launch count as unset; only the first pass fills it, using
            // the count that includes this launch.
            if (accountManager.launchCount == -1) {
                accountManager.launchCount = count + 1;
            }
            // Returning launches use the splash-ad activity only when online and slot "1" is
            // enabled; otherwise they fall back to delayed navigation, which is longer when
            // offline. requestAdInfo runs on first launch or when online.
            if (count != 0) {
                if (NetworkUtils.isConnected()) {
                    viewModel.requestAdInfo();
                    if (accountManager.isAdEnabled("1")) {
                        showLoaddingDialog();
                        // This screen finishes right after the hand-off, so the ad activity is
                        // what leads on to the main screen.
                        ZdzSplashAdActivity.invoke(this);
                        finish();
                    } else {
                        dispatchLaunchMode(LaunchMode.DELAY);
                    }
                } else {
                    dispatchLaunchMode(LaunchMode.NONET);
                }
            } else {
                viewModel.requestAdInfo();
            }
            // integrity check: exit when the computed hash does not match the expected value
            if (!DeviceInfo.digest(DeviceInfo.get().toString(), accountManager.key).equals(AccountManager.INSTANCE.getString(R.string.app_cudgel))) {
                AppLog.log("===========>>> app kill app_cudgel");
                // exit(0) ends the whole process, not just this activity.
                Runtime.getRuntime().exit(0);
            }
        }
        // Runs on both branches, including while still waiting for the privacy agreement.
        RemoteSwitch.instance.fetchConfig();
    }

    @Override
    public void initParam() {
        super.initParam();
        ToastUtils.getDefaultMaker()
                .setGravity(Gravity.CENTER, 0, 0)
                .setBgColor(getColor(R.color.color_183d41))
                .setTextColor(getColor(com.moqi.sdk.R.color.white));
        StartupConfig.getInstance().setFlag(1);
        // When started from the launcher into a task that already has a root activity, this
        // instance finishes at once instead of running a second launch flow.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                finish();
            }
        }
    }

    /**
     * The delayed cases are posted on mHandler so that onDestroy can cancel them; FIRSTLAUNCH
     * navigates synchronously.
     */
    public final void dispatchLaunchMode(LaunchMode launchMode) {
        switch (launchMode) {
            case NONET:
                mHandler.postDelayed(() -> openMainAfterNoNet(), 2000);
                break;
            case DELAY:
                mHandler.postDelayed(() -> openMainAfterDelay(), 500);
                break;
            case FIRSTLAUNCH:
                startActivity(MainActivity.class);
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending delayed navigation so that it cannot start the main screen after this
        // activity is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public ZdzSplashViewModel initViewModel() {
        return new ZdzSplashViewModel(BaseApp.getInstance());
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.zdz_acitivity_splash;
    }

    @Override
    public int initVariableId() {
        return 10;
    }
}
