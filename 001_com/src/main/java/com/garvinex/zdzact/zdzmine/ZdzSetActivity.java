/*
 * Settings screen that turns view-model events into actions: clearing cached files and web data,
 * showing a clear-history dialog, starting an upgrade check, and showing a hidden debug toast
 * after rapid taps. initData hides the privacy-gated sections, reads the channel and watch time,
 * and inflates the dialog content binding. That binding must exist before the dialog is first
 * shown, since the dialog is built from its root view. The dialog is created lazily, reused, and
 * dismissed both after a cache-clear event and in onDestroy.
 */
package com.garvinex.zdzact.zdzmine;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.ads.AccountManager;
import app.ads.AppLog;
import lib.app.ads.PlayStats;
import lib.app.ads.SystemUtils;
import lib.app.binding.SettingBinding;
import app.binding.ViewDataBindingBase0;
import app.update.UpgradeDialog;
import app.navigation.ApiClientFactory;
import lib.app.ui.dialog.DialogFactory;
import lib.mvvm.utils.StatusBarUtil;
import com.garlabex.utils.ToastUtils;
import lib.common.core.util.FileUtils;
import com.blankj.utilcode.util.PermissionUtils;
import lib.common.util.tools.SpHelper;

import com.violetele.zdvod.R;
import com.garvinex.base.BaseApp;
import com.garvinex.base.BaseAt;
import com.garvinex.zdzbeans.ZdzOpenStatus;
import com.garvinex.zdzbeans.ZdzSPKey;
import com.garvinex.zdzutils.ZdzAppUtils;

import java.io.File;

public class ZdzSetActivity
        extends BaseAt<SettingBinding, ZdzSettingViewModel>
        implements View.OnClickListener {

    public ViewDataBindingBase0 binding;         // dialog content
    public Dialog dialog;
    public long watchDuration = 0L;
    public String channel = "";
    public boolean refreshOnRestart = false;
    /**
     * Sliding window of the four most recent tap times in uptime milliseconds; unused slots stay
     * zero and are compared as if tapped at uptime zero.
     */
    public long[] clickTimes = new long[4];

    public ZdzSetActivity() {

    }

    //清除历史
    private void onClearHistoryRequested(Void aVoid) {
        zdztoggleClearHistoryDialog(true);
    }

    /**
     * When loading is true, deletes the app-specific "_hc" folder and web data, then the
     * shared-storage copy if permitted; any exception becomes a failure toast, and the dialog is
     * dismissed whether clearing ran, succeeded or failed.
     */
    private void clearCache(Boolean loading) {
        if (loading) {
            try {
                String appCachePath = BaseApp.getInstance().getExternalFilesDir("").getAbsolutePath()
                        + File.separator + "_hc";
                if (FileUtils.exists(appCachePath)) {
                    FileUtils.delete(appCachePath);
                }
                SystemUtils.clearWebData(this);
                // The shared-storage "_hc" folder is handled only when write permission is
                // granted; the displayed cache size is updated either way.
                if (PermissionUtils.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                            + File.separator + "_hc";
                    AppLog.log("============>>> 读写权限 path = " + path);
                    if (FileUtils.exists(path)) {
                        SystemUtils.deleteFile(new File(path));
                    }
                }
                // Cache size is read only after the deletions, so the summary shows what remains.
                viewModel.summary.set(SystemUtils.getCacheSize(this) + "");
                viewModel.clearDownloadCache();
                // The folder is recreated empty after the clear, so later code finds it in place.
                FileUtils.createDir(appCachePath);
                ToastUtils.showShort("缓存清理成功");
            } catch (Exception e) {
                AppLog.log("============>>> 缓存清理失败 " + e);
                ToastUtils.showShort("缓存清理失败");
            }
        }
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void onDebugInfoRequested(Void aVoid) {
        showDebugInfo();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.zdz_activity_setting;
    }

    @Override
    public void initData() {
        super.initData();
        // With the privacy switch closed, both the history and content sections stay hidden for
        // the whole visit.
        if (!AccountManager.INSTANCE.isOpen(ZdzOpenStatus.PRIVACY)) {
            viewBinding.historyLayout.setVisibility(View.GONE);
            viewBinding.contentView.setVisibility(View.GONE);
        }
        channel = ZdzAppUtils.getChannel(BaseApp.getInstance());
        // Stored milliseconds become whole seconds by integer division, e.g. 125900 becomes 125; a
        // non-positive value leaves the field at 0.
        if (PlayStats.watchTime() > 0L) {
            watchDuration = PlayStats.watchTime() / 1000L;
        }
        // Inflated with no parent and not attached; its root view later becomes the dialog
        // content.
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.zdz_dialog_clear_history,
                null, false);
        binding.setViewModel(viewModel);
    }

    /**
     * 初始化ViewModel的id
     *
     * @return BR的id
     */
    @Override
    public int initVariableId() {
        return 10;
    }

    /**
     * 初始化ViewModel
     *
     * @return 继承BaseViewModel的ViewModel
     */
    @Override
    public ZdzSettingViewModel initViewModel() {
        return new ZdzSettingViewModel(BaseApp.getInstance(), ApiClientFactory.createClient());
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.clearCacheEvent.observe(this, aVoid -> onClearHistoryRequested(aVoid));
        // The emitted Boolean decides whether clearing runs; false only dismisses the dialog.
        viewModel.loadingState.observe(this, loading -> clearCache(loading));
        viewModel.upgradeEvent.observe(this, aVoid ->
                UpgradeDialog.checkUpgrade(true, BaseApp.getInstance().getSysInitBean().getUpgrade_info()));
        // debugInfoEvent drives the tap counter; each event counts as one tap.
        viewModel.debugInfoEvent.observe(this, aVoid -> onDebugInfoRequested(aVoid));
    }

    /**
     * Shows debug information after four taps within three seconds.
     */
    public final void showDebugInfo() {
        // Shifts the window left and stores the newest tap. With taps at 10000, 10800, 11500 and
        // 12400, clickTimes[0] is 10000, which is at least 12400 - 3000 = 9400, so the toast
        // shows.
        long[] times = clickTimes;
        System.arraycopy(times, 1, times, 0, times.length - 1);
        times[times.length - 1] = SystemClock.uptimeMillis();
        // A fresh uptime reading is taken here, a few milliseconds later than the stored tap time.
        if (clickTimes[0] >= SystemClock.uptimeMillis() - 3000L) {
            // Replacing the window with zeros means another four new taps are needed before the
            // toast shows again.
            clickTimes = new long[4];
            StringBuilder builder = new StringBuilder();
            builder.append("测试环境：false\n渠道号为：");
            builder.append(channel);
            builder.append("\n下载次数：");
            builder.append(PlayStats.downloadCount());
            builder.append("\n观看时长：");
            builder.append(watchDuration);
            builder.append("\n播放广告次数：");
            builder.append(PlayStats.adPlayCount());
            builder.append("\n启动次数：");
            builder.append(SpHelper.getInstance().getInt(ZdzSPKey.INSTANCE.getLaunchCount()));
            ToastUtils.showShort(builder.toString());
        }
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setLightMode(this, true);
        StatusBarUtil.setTransparent(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field makes a later call to zdztoggleClearHistoryDialog build a new
            // dialog rather than reuse a dismissed one.
            dialog = null;
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (refreshOnRestart) {
            refreshOnRestart = false;
        }
    }

    public void zdztoggleClearHistoryDialog(boolean show) {
        if (show) {
            // Built once from the binding inflated in initData and reused on later calls.
            if (dialog == null) {
                dialog = DialogFactory.create(this, binding.getRoot(), true);
            }
            dialog.show();
        } else {
            Dialog current = dialog;
            if (current != null) {
                current.dismiss();
            }
        }
    }
}
