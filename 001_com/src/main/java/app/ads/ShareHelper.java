package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import app.main.utils.share.ShareImageStorage;
import lib.common.util.tools.SpHelper;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.UriUtils;
import com.garlabex.bus.RxBus;
import com.garvinex.base.BaseApp;
import com.garvinex.zdzbeans.ZdzPrivateEvent;
import com.garvinex.zdzbeans.ZdzSPKey;
import com.garvinex.zdzbeans.ZdzSysConfigBean;

import java.io.File;

/**
 * The app's prompts around consent and sharing: the privacy consent of the first start, the
 * official notice, the way to the settings after a refused permission, and the share of the
 * invite poster.
 */
public final class ShareHelper {
    public static final ShareHelper INSTANCE = new ShareHelper();

    /** 1 once a share went to the system's share sheet. */
    public static int mode;

    public static int getMode() {
        return mode;
    }

    /**
     * The privacy consent: agreeing stores agree_private and posts ZdzPrivateEvent, on which the
     * start goes on; refusing closes the screen, as nothing starts without consent.
     */
    public void startShare(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("用户协议与隐私政策")
                .setMessage("请阅读并同意《用户协议》与《隐私政策》后使用本应用")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    SpHelper.getInstance().putBoolean(ZdzSPKey.AGREE_PRIVATE, true);
                    RxBus.getDefault().post(new ZdzPrivateEvent());
                })
                .setNegativeButton("不同意", (dialog, which) -> activity.finish())
                .show();
    }

    /** The official notice of the init answer, once a day, until the user asks not to see it again. */
    public void showGuide(Activity activity) {
        ZdzSysConfigBean init = BaseApp.getInstance().getSysInitBean();
        String notice = init == null || init.getSys_conf() == null ? null : init.getSys_conf().getGuan_notice();
        SPUtils sp = SPUtils.getInstance();
        if (TextUtils.isEmpty(notice) || sp.getBoolean(ZdzSPKey.INSTANCE.getGuanNoticeNo())
                || sp.getBoolean(ZdzSPKey.INSTANCE.getGuanNotice())) {
            return;
        }
        sp.put(ZdzSPKey.INSTANCE.getGuanNotice(), true);
        new AlertDialog.Builder(activity)
                .setTitle("公告")
                .setMessage(Html.fromHtml(notice))
                .setPositiveButton("知道了", null)
                .setNegativeButton("不再提示", (dialog, which) -> sp.put(ZdzSPKey.INSTANCE.getGuanNoticeNo(), true))
                .show();
    }

    /** After a refused permission: the way to the app's settings to grant it. */
    public void showPermissionGuide(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage("需要授权才能正常使用，请在设置中开启权限")
                .setPositiveButton("去设置", (dialog, which) -> PermissionUtils.launchAppDetailsSettings())
                .setNegativeButton("取消", null)
                .show();
    }

    /** Shares the invite poster, or the invite link while there is no poster. */
    public void share(Activity activity) {
        File poster = new File(ShareImageStorage.dir, ShareImageStorage.fileName);
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (poster.exists()) {
            intent.setType("image/*").putExtra(Intent.EXTRA_STREAM, UriUtils.file2Uri(poster))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain").putExtra(Intent.EXTRA_TEXT, SPUtils.getInstance().getString(ZdzSPKey.invite_url));
        }
        mode = 1;
        activity.startActivity(Intent.createChooser(intent, "分享"));
    }
}
