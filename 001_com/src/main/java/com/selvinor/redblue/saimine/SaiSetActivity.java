/*
 * Settings screen that renders SaiSettingViewModel and turns its one-shot events into UI work: the
 * clear-cache dialog, deletion of cache folders, the upgrade prompt and a hidden diagnostics
 * toast. The dialog binding stays null until initData inflates it, and saitoggleClearHistoryDialog
 * dereferences it when it first builds the dialog. A confirmed clear deletes the app-specific and
 * shared-storage _hc folders and the internal cache. It then has the view model cancel downloads
 * and remove their resources, recreates the app-specific _hc folder and refreshes the displayed
 * size.
 */
package com.selvinor.redblue.saimine;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.appcore.databinding.ActivitySettingBinding;
import com.appcore.databinding.DialogCacheClearBinding;
import com.appcore.factory.AppViewModelFactory;
import com.appcore.ui.upgrade.UpgradeHelper;
import com.appcore.util.AppStatus;
import com.appcore.util.CacheUtil;
import com.appcore.util.LogUtil;
import com.appcore.util.PlayStats;
import com.appcore.widget.dialog.DialogFactory;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.mvvmcore.utils.ActivityHelper;
import com.mvvmcore.utils.StatusBarUtil;
import com.mvvmcore.utils.ToastHelper;
import com.selvinor.base.BaseApp;
import com.selvinor.base.BaseAt;
import com.selvinor.saibeans.SaiOpenStatus;
import com.selvinor.saibeans.SaiSPKey;
import com.selvinor.saiutils.SaiAppUtils;
import com.violetele.zdvod.R;

import java.io.File;

public class SaiSetActivity extends BaseAt<ActivitySettingBinding, SaiSettingViewModel> implements View.OnClickListener {
    public String channel = "";
    public DialogCacheClearBinding binding;
    public boolean needRefresh = false;
    /**
     * 观看时长,单位秒
     */
    public long watchSeconds = 0;
    //连续四次点击
    public long[] mHits = new long[4];
    /**
     * Created lazily on first show and reused; it is dismissed in onClearCacheResult and released
     * in onDestroy.
     */
    public Dialog clearHistoryDialog;

    @Override
    public void initData() {
        super.initData();
        // The privacy row and its divider are hidden when the PRIVACY switch is off.
        if (!AppStatus.INSTANCE.isOpen(SaiOpenStatus.PRIVACY)) {
            dataBinding.privacyItem.setVisibility(View.GONE);
            dataBinding.privacyLine.setVisibility(View.GONE);
        }
        channel = SaiAppUtils.getChannel(BaseApp.getInstance());
        // The /1000 converts milliseconds to the seconds field, e.g. 125000 becomes 125. A zero or
        // negative reading leaves 0.
        if (PlayStats.getWatchTime() > 0)
            watchSeconds = PlayStats.getWatchTime() / 1000;
        // Inflated once without a parent and bound to this screen's view model, so the dialog's
        // bindings act on the same instance whose events are observed below.
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.sai_dialog_search_cache_clear, null, false);
        binding.setViewModel(viewModel);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // This event only opens the dialog; the actual clearing waits for clearCacheDialogEvent.
        viewModel.clearHistoryEvent.observe(this, this::onClearHistoryEvent);
        viewModel.clearCacheDialogEvent.observe(this, this::onClearCacheResult);
        viewModel.upgradeEvent.observe(this, v -> UpgradeHelper.show(true, BaseApp.getInstance().getSysInitBean().getUpgrade_info()));
        viewModel.secretEvent.observe(this, this::onSecretEvent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.sai_activity_setting;
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    /**
     * 清空历史
     */
    private void onClearHistoryEvent(Void unused) {
        saitoggleClearHistoryDialog(true);
    }

    /**
     * 清空缓存
     */
    private void onClearCacheResult(Boolean result) {
        // A false value skips all clearing, and both values fall through to dismiss the dialog.
        if (result) {
            try {
                File file = BaseApp.getInstance().getExternalFilesDir("");
                String absolutePath = file.getAbsolutePath() + File.separator + "_hc";
                boolean exists = FileUtils.isFileExists(absolutePath);
                if (exists) {
                    FileUtils.delete(absolutePath);
                }
                CacheUtil.clearInternal(this);
                // The _hc folder on the shared storage root is touched only when write permission
                // is granted; otherwise it is left alone.
                boolean status = PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (status) {
                    String sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath() +
                            File.separator + "_hc";
                    LogUtil.log("============>>> 读写权限 path = " + sdCardPath);
                    if (FileUtils.isFileExists(sdCardPath)) {
                        CacheUtil.deleteDir(new File(sdCardPath));
                    }
                }
                // Recomputed after deletion so the row shows what remains.
                viewModel.cacheSizeText.set("" + CacheUtil.getCacheSize(this));
                // This also cancels in-app downloads and asks the local server to delete every
                // listed resource.
                viewModel.fetchDownloadList();
                // Recreated after the clear, so the app-specific _hc folder exists again.
                FileUtils.createOrExistsDir(absolutePath);
                ToastHelper.show("缓存清理成功");
            } catch (Exception e) {
                LogUtil.log("============>>> 缓存清理失败 " + e);
                ToastHelper.show("缓存清理失败");
            }
        }
        if (clearHistoryDialog != null) {
            clearHistoryDialog.dismiss();
        }
    }

    private void onSecretEvent(Void result) {
        showTestInfo();
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * 显示测试信息 连续四次点击
     */
    public final void showTestInfo() {
        //连续4次点击
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        //左移后在末尾记录开机以来的时间，首尾相差3秒以内即为连续点击4次
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        // For example, taps at 1000, 1800, 2500 and 3200 ms pass because 1000 >= 3200-3000.
        // Resetting the array makes a fifth tap start a new count instead of firing again.
        if (mHits[0] >= (SystemClock.uptimeMillis() - 3000)) {
            mHits = new long[4];//重新初始化数组
            ToastHelper.show("测试环境：false"
                    + "\n渠道号为：" + channel
                    + "\n下载次数：" + PlayStats.getDownloadCount()
                    + "\n观看时长：" + watchSeconds
                    + "\n播放广告次数：" + PlayStats.getAdCount()
                    + "\n启动次数：" + SPUtils.getInstance().getInt(SaiSPKey.INSTANCE.getLaunchCount()));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setDarkMode(this, true);
        ActivityHelper.setup(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed while the activity still exists so the dialog window is not left attached to
        // it; nulling drops the reference.
        if (clearHistoryDialog != null) {
            clearHistoryDialog.dismiss();
            clearHistoryDialog = null;
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (needRefresh) {
            needRefresh = false;
        }
    }

    public void saitoggleClearHistoryDialog(boolean show) {
        if (show) {
            // Built only once because the binding's root view can have just one parent window.
            if (clearHistoryDialog == null) {
                clearHistoryDialog = DialogFactory.create(this, binding.getRoot(), true);
            }
            clearHistoryDialog.show();
        } else {
            if (clearHistoryDialog != null) {
                clearHistoryDialog.dismiss();
            }
        }
    }

    @Override
    public SaiSettingViewModel initViewModel() {
        return new SaiSettingViewModel(BaseApp.getInstance(), AppViewModelFactory.getInstance());
    }

}
