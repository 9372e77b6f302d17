/*
 * Decides whether to prompt for an app upgrade described by ZdzUpgradeInfo and shows that prompt.
 * The static checkUpgrade is the entry point: it applies a remote switch, a version comparison and
 * SharedPreferences flags, and returns true only when it opened a dialog. The dialog offers
 * "later" and "update" buttons. Update either launches the package named in the system config, if
 * that package is installed, or opens DownloadProgressDialog. An is_force of 1 hides "later" and
 * blocks both back and cancel.
 */
package app.update;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ads.AccountManager;
import app.ads.AppLog;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.SPUtils;
import com.garlabex.bus.RxSubscriptions;
import app.remoteswitch.RemoteSwitch;

import com.blankj.utilcode.util.ToastUtils;
import com.violetele.zdvod.R;
import com.garvinex.base.BaseApp;
import com.garvinex.zdzbeans.ZdzSPKey;
import com.garvinex.zdzbeans.ZdzUpgradeInfo;

import io.reactivex.disposables.Disposable;

public class UpgradeDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public ZdzUpgradeInfo upgradeInfo;
    public Disposable disposable;


    public UpgradeDialog(@NonNull Context context, ZdzUpgradeInfo info) {
        super(context);
        this.context = context;
        this.upgradeInfo = info;
    }

    /**
     * When toastInfo is true, the method shows "already latest" toasts and ignores the stored
     * upgrade_dialog flag. Otherwise it prompts only while that flag is unset.
     */
    public static boolean checkUpgrade(boolean toastInfo, ZdzUpgradeInfo it) {
        if (RemoteSwitch.instance.isUpgradeOff()) {
            return false;
        }
        try {
            if (it != null) {
                // Only an older server version returns early; an equal version still reaches the
                // is_same check below.
                if (it.getVersion_code() < AppUtils.getAppVersionCode()) {
                    if (toastInfo) {
                        ToastUtils.showShort("已经是最新版本");
                    }
                    return false;
                }
                boolean upgradeDialogState = SPUtils.getInstance().getBoolean(ZdzSPKey.INSTANCE.getUpgrade_dialog(), false);
                if (toastInfo || !upgradeDialogState) {
                    // Set whenever this branch is entered, so later calls with toastInfo false
                    // skip prompting.
                    SPUtils.getInstance().put(ZdzSPKey.INSTANCE.getUpgrade_dialog(), true);
                    if (it.getIs_same() == 1) {
                        // When is_same is 1, the dialog is shown once per version code, tracked
                        // under "appUpgrade_" + code. For example, version 120 uses
                        // "appUpgrade_120".
                        if (!SPUtils.getInstance().getBoolean("appUpgrade_" + it.getVersion_code(), false)) {
                            new UpgradeDialog(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), it).show();
                            SPUtils.getInstance().put("appUpgrade_" + it.getVersion_code(), true);
                            return true;
                        }
                    } else {
                        //有新版本更新
                        if (it.getVersion_code() > AppUtils.getAppVersionCode()) {
                            new UpgradeDialog(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), it).show();
                            return true;
                        } else {
                            if (toastInfo) {
                                ToastUtils.showShort("已经是最新版本");
                            }
                        }
                    }
                    // Logged only when no dialog was opened in this branch.
                    AppLog.log("========>>> 包升级更新：" + it.getUrl());
                }
            }
        } catch (Exception e) {
            // Any exception is logged and the method returns false.
            AppLog.log("========>>> 包升级更新失败：" + e);
        }
        return false;
    }

    public void cancelDisposable() {
        RxSubscriptions.remove(disposable);
    }

    @Override
    public void dismiss() {
        // Removes the stored disposable before closing.
        cancelDisposable();
        super.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Back presses do nothing when is_force is 1.
        if (upgradeInfo.getIs_force() != 1) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.zdztv_think) {
            dismiss();
        } else if (v.getId() == R.id.zdztv_update) {
            // If the package named in the system config is installed, it is launched instead of
            // starting a download.
            String pkg = BaseApp.getInstance().getSysInitBean().getSys_conf().getPackage_name();
            if (!TextUtils.isEmpty(pkg) && AppUtils.isAppInstalled(pkg)) {
                Intent launchIntent = IntentUtils.getLaunchAppIntent(pkg);
                com.blankj.utilcode.util.ActivityUtils.startActivity(launchIntent);
            } else {
                // Passes is_force as the download dialog's mode. A non-forced prompt closes
                // itself, while a forced one stays open beneath the download.
                new DownloadProgressDialog(context, upgradeInfo.getUrl(), upgradeInfo.getIs_force()).show();
                if (upgradeInfo.getIs_force() == 0) {
                    dismiss();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        cancelDisposable();
        // Called before setContentView, as the window feature requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zdz_dg_promptview);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Dims whatever is behind the dialog to 0.4.
        lp.dimAmount = 0.4f;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        findViewById(R.id.zdztv_update).setOnClickListener(this);
        TextView tvThink = findViewById(R.id.zdztv_think);
        tvThink.setOnClickListener(this);
        //强制更新
        if (upgradeInfo.getIs_force() == 1) {
            // Touch-outside is already off, so in this case neither back nor an outside tap closes
            // the dialog.
            this.setCancelable(false);
            tvThink.setVisibility(View.GONE);
        } else {
            tvThink.setVisibility(View.VISIBLE);
            this.setCancelable(true);
        }
        // The intro is rendered as rich text into tvDes only when it is non-empty.
        if(!TextUtils.isEmpty(upgradeInfo.getIntro())){
            AccountManager.INSTANCE.setRichText(upgradeInfo.getIntro(), findViewById(R.id.tvDes));
        }
    }
}
