package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.snackbar.Snackbar;
import com.violetele.zdvod.R;
import com.garvinex.base.BaseApp;
import com.garvinex.zdzbeans.Constant;
import com.garvinex.zdzbeans.ZdzAdInfoResp;
import com.garvinex.zdzbeans.ZdzAdResp;
import com.garvinex.zdzbeans.ZdzSPKey;
import com.garvinex.zdzbeans.ZdzSwitchConf;
import com.garvinex.zdzbeans.ZdzSysConfigBean;
import com.garvinex.zdzbeans.ZdzVideosEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.core.util.ResultCode;
import lib.common.util.tools.DeviceInfo;

/**
 * App-wide state from the server: the feature switches of the init answer, the ad positions of the
 * ad config and the ad SDK settings, the answer-code check, texts shown for videos and tips, the
 * jumps of banners and in-house ads, and the integrity check's outcome.
 */
public class AccountManager {
    public static final AccountManager INSTANCE = new AccountManager();

    /** Play-error reports sent by this process. */
    public static int clickCount;

    /** The salt of the integrity check. */
    public String key = "";
    /** The path part of the static agreement pages. */
    public String userBean = "";
    public String inviteCode;
    public String inviteText;
    /** The cloud tip shown on the home page. */
    public String tipData;
    public boolean mineVisible;
    /** Launches counted by the splash; -1 until it sets it. */
    public int launchCount = -1;
    /** False when the ad SDK ids changed since the SDKs started: no ads until the next start. */
    public boolean enabled = true;
    /** Whether the integrity check (start) passed. */
    public boolean integrityOk;
    public boolean integrityConfirmed;

    private final Map<String, ZdzAdResp.InfoBean> adsconf = new HashMap<>();
    private final Map<String, Integer> adTurn = new HashMap<>();

    public boolean isSuccess(int code) {
        return ResultCode.SUCCESS.isSuccess(code);
    }

    /** A feature switch (ZdzOpenStatus) of the init answer; off when it is not there. */
    public boolean isOpen(int module) {
        ZdzSysConfigBean bean = BaseApp.getInstance().getSysInitBean();
        if (bean == null || bean.getSwitch_conf() == null) return false;
        for (ZdzSwitchConf conf : bean.getSwitch_conf()) {
            if (conf.getModule_id() == module) return conf.getIs_open() == 1;
        }
        return false;
    }

    public String getString(int resId) {
        return BaseApp.getInstance().getString(resId);
    }

    /** A setting of an ad SDK (Constant's sdk id): "app_id", "key", or the slot of a position. */
    public String getString(String key, String sdk) {
        return SPUtils.getInstance(ZdzSPKey.adConfig).getString(sdk + "_" + key, null);
    }

    public String getPlatformAdId(String position, String sdk) {
        return getString(position, sdk);
    }

    /** Replaces the ad positions. */
    public void setAdConfig(HashMap<String, ZdzAdResp.InfoBean> conf) {
        adsconf.clear();
        adTurn.clear();
        if (conf != null) adsconf.putAll(conf);
    }

    /** Takes the new ad positions; a position whose md5 is unchanged keeps its turn. */
    public void syncAdConfig(HashMap<String, ZdzAdResp.InfoBean> old, HashMap<String, ZdzAdResp.InfoBean> conf) {
        for (Map.Entry<String, ZdzAdResp.InfoBean> e : conf.entrySet()) {
            ZdzAdResp.InfoBean before = old == null ? null : old.get(e.getKey());
            if (before == null || !Objects.equals(before.getMd5(), e.getValue().getMd5())) adTurn.remove(e.getKey());
            adsconf.put(e.getKey(), e.getValue());
        }
    }

    public ZdzAdResp.AdBean getAdBean(String position) {
        return getAdBean(position, "", false);
    }

    /**
     * The ad to show at a position, of the given sdk ("" = any): the position's ads take turns,
     * next moves on to the following one. None while ads are off or the user is ad-free.
     */
    public ZdzAdResp.AdBean getAdBean(String position, String sdk, boolean next) {
        ZdzAdResp.InfoBean info = adsconf.get(position);
        // Until the fresh ad config is in, the one the app holds (the splash's cached answer) answers.
        ZdzAdInfoResp held = BaseApp.getInstance().getAdInfoResp();
        if (adsconf.isEmpty() && held != null && held.getResult() != null) info = held.getResult().getAdsconf().get(position);
        if (!enabled || info == null || info.getSdk_list() == null
                || System.currentTimeMillis() < BaseApp.getInstance().getFreeTime()) return null;
        List<ZdzAdResp.AdBean> ads = new ArrayList<>();
        for (ZdzAdResp.AdBean ad : info.getSdk_list()) {
            if (sdk.isEmpty() || sdk.equals(String.valueOf(ad.getSdk_id()))) ads.add(ad);
        }
        if (ads.isEmpty()) return null;
        int turn = adTurn.getOrDefault(position, 0);
        if (next) adTurn.put(position, turn + 1);
        return ads.get(turn % ads.size());
    }

    public boolean hasAdConfig(String position, String sdk) {
        return getAdBean(position, sdk, false) != null;
    }

    public boolean isAdEnabled(String position) {
        return getAdBean(position) != null;
    }

    /**
     * Keeps the ad SDK settings of the current ad config as the ones the SDKs run with; the splash
     * compares the next config's ids with them.
     */
    public void initSdk(Activity activity, boolean hasUpgrade) {
        ZdzAdInfoResp resp = BaseApp.getInstance().getAdInfoResp();
        if (resp == null || resp.getResult() == null || resp.getResult().getAdspos() == null) return;
        ZdzAdResp.AdConf pos = resp.getResult().getAdspos();
        Constant c = Constant.INSTANCE;
        saveSdk(c.CSJ, pos.getChuanshanjia());
        saveSdk(c.GDT, pos.getYoulianghui());
        saveSdk(c.TaoDou, pos.getTaodou());
        saveSdk(c.GroMore, pos.getGromore());
        saveSdk(c.OpenSet, pos.getOpenset());
    }

    private void saveSdk(String sdk, ZdzAdResp.SdkConfigBean conf) {
        if (conf == null) return;
        SPUtils sp = SPUtils.getInstance(ZdzSPKey.adConfig);
        sp.put(sdk + "_app_id", conf.getApp_id());
        sp.put(sdk + "_key", conf.getKey());
        if (conf.getValue() != null) {
            for (Map.Entry<String, String> e : conf.getValue().entrySet()) sp.put(sdk + "_" + e.getKey(), e.getValue());
        }
    }

    /** The integrity check: the salted hash of the app's signature against app_cudgel. */
    public void start() {
        integrityOk = DeviceInfo.digest(DeviceInfo.get().toString(), key).equals(getString(R.string.app_cudgel));
        integrityConfirmed = integrityOk;
    }

    /** The zdz API hands out no per-video play keys, so no video's address is encrypted. */
    public boolean isEncrypted(int vodId) {
        return false;
    }

    public String getTypeName(int typePid) {
        switch (typePid) {
            case 1:
                return "电影";
            case 2:
                return "电视剧";
            case 3:
                return "综艺";
            case 4:
                return "动漫";
            default:
                return "";
        }
    }

    /** "<total>集全" for a finished series, else "更新至<serial>集". */
    public String formatSubtitle(ZdzVideosEntity v) {
        return v.getVod_isend() == 1 ? v.getTotal() + "集全" : "更新至" + v.getSerial() + "集";
    }

    /** A movie's year and area, a series' episodes. */
    public String buildDesc(ZdzVideosEntity v) {
        return v.getType_pid() == 1 ? v.getYear() + " " + v.getArea() : formatSubtitle(v);
    }

    /** The score line of a video that has none. */
    public String scoreText(ZdzVideosEntity v) {
        return "暂无评分";
    }

    /** A server time "yyyy-MM-dd HH:mm:ss" shown to the minute. */
    public String formatTime(String time) {
        return time != null && time.length() > 16 ? time.substring(0, 16) : time;
    }

    public void setRichText(String html, TextView view) {
        view.setText(Html.fromHtml(html));
    }

    /** Shows a tip in the view, or hides the view when there is none. */
    public void showTip(String tip, TextView view) {
        view.setText(tip);
        view.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
    }

    public void showPermissionTip(View root, boolean indefinite, String tip) {
        Snackbar.make(root, tip, indefinite ? Snackbar.LENGTH_INDEFINITE : Snackbar.LENGTH_LONG).show();
    }

    /** A banner's or ad's jump: its web address, else the detail page of video jumpId. */
    public void openBlock(Activity activity, int jumpId, int blockId, String jumpUrl) {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(jumpUrl)) {
            intent.setClassName(activity, "com.garvinex.zdzact.zdzwebsite.ZdzWebsiteActivity").putExtra("url", jumpUrl);
        } else {
            intent.setClassName(activity, "com.garvinex.zdzact.zdzvideodetail.ZdzDetailActivity").putExtra("id", jumpId);
        }
        activity.startActivity(intent);
    }
}
