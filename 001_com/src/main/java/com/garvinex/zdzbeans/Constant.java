/*
 * Holds one shared instance with string codes for seven ad sources and two storage paths, plus two
 * methods that build agreement page addresses. The constructor gives each code field a one-digit
 * string. It builds PATH_BASE from the app's external cache directory and the suffix /xdata, then
 * builds PATH_APK from PATH_BASE and /apk/. Each getter joins ApiClient.staticBaseUrl,
 * /static/agree/, the current AccountManager user value and a page name. All three methods step
 * through a switch keyed on StringLookup.lookup of a state string, and the results of calls such
 * as DownloadState.share only choose the next state or are dropped.
 */
package com.garvinex.zdzbeans;

import app.ads.AccountManager;
import app.network.ApiClient;

import com.garvinex.AppState;
import com.garvinex.base.BaseApp;
import com.garvinex.base.BaseState;
import com.garvinex.zdzact.provider.ProviderState;
import com.garvinex.zdzact.zdzdownlaod.DownloadState;
import com.garvinex.zdzact.zdzhomepage.HomeState;
import com.garvinex.zdzact.zdzmine.zdzcollection.CollectionState;
import com.garvinex.zdzact.zdzmine.zdzdownload.DownloadTaskState;
import com.garvinex.zdzact.zdzmine.zdzdownload.MineDownloadState;
import com.garvinex.zdzact.zdzmine.zdzdownload.StringLookup;
import com.garvinex.zdzact.zdzrank.RankState;
import com.garvinex.zdzutils.UtilFlags;
import com.garvinex.zdzutils.UtilState;
import com.garvinex.zdzwidgets.zdzcardbanner.zdzview.BannerViewState;

/**@describe 全局常量*/

public final class Constant {
    /**
     * Created when the class loads, so the constructor's loop runs once then and the fields are
     * ready for any code reading through INSTANCE; the constructor is public, so any further
     * instance repeats the same work.
     */
    public static final Constant INSTANCE = new Constant();

    /**
     * The constructor sets the codes to INNER 0, ADAPI 1, CSJ 2, GDT 3, TaoDou 4, GroMore 5 and
     * OpenSet 6; none is final, so other code can still reassign them.
     */
    public String CSJ;
    public String GDT;
    public String ADAPI;
    public String GroMore;
    public String TaoDou;
    public String INNER;
    public String OpenSet;

    /**应用apk地址*/
    public String PATH_APK;

    /**基础目录*/
    public String PATH_BASE;

    /**
     * Control moves through a state string that StringLookup.lookup maps to a case; each case sets
     * the next state. The loop only exits at the return case, so any state that maps to no case
     * loops forever through default.
     */
    public Constant() {
        // Both builders start null and are created only in their own cases, 1987 and 2949; any
        // append case reached before its builder's creation case would throw NullPointerException.
        StringBuilder apkBuilder = null;
        String s = "\u06e7\u06e6\u06e2";
        StringBuilder baseBuilder = null;
        while (true) {
            // 按状态键分派
            switch (StringLookup.lookup(s) ^ 0x1ac220) {
                case 1987:
                    baseBuilder = new StringBuilder();
                    // When share() is zero or less, ProviderState.init() runs with its result
                    // dropped and the state stays the same, so this case repeats and replaces the
                    // builder until share() turns positive.
                    if (DownloadState.share() <= 0) {
                        ProviderState.init();
                        continue;
                    }
                    s = "\u06e5\u06e0";
                    continue;
                case 2026:
                    INNER = "0";
                    // With count() at zero or less the state stays the same, so this case repeats
                    // and reassigns INNER until count() is positive.
                    if (MineDownloadState.count() > 0) {
                        s = "\u06df\u06e8\u06e8";
                    }
                    continue;
                case 2857:
                    // Sets the state back to the constructor's starting key.
                    s = "\u06e7\u06e6\u06e2";
                    continue;
                case 2949:
                    apkBuilder = new StringBuilder();
                    s = DownloadTaskState.size() <= 0 ? "\u06e4\u06e6\u06e3" : "\u06df\u06e1\u06e6";
                    continue;
                case 3044:
                    GDT = "3";
                    // A non-negative value calls UtilFlags.refresh() and keeps the state, so this
                    // case repeats; only a negative value moves on.
                    if (HomeState.value() >= 0) {
                        UtilFlags.refresh();
                        continue;
                    }
                    s = "\u06e2\u06e1\u06e2";
                    continue;
                case 25956:
                    // PATH_APK relies on PATH_BASE having been assigned in case 30754 before this
                    // point.
                    apkBuilder.append(PATH_BASE);
                    if (UtilState.offset() < 0) {
                        s = "\u06e0\u06e3\u06e7";
                    }
                    continue;
                case 26883:
                    baseBuilder.append("/xdata");
                    if (HomeState.value() >= 0) {
                        BaseState.level();
                        s = "\u06e1\u06e2\u06e0";
                        continue;
                    }
                    s = "\u06e4\u06e1\u06df";
                    continue;
                case 26980:
                    // Because this suffix ends with a slash, PATH_APK also ends with one.
                    apkBuilder.append("/apk/");
                    s = CollectionState.init() >= 0 ? "\u06e2\u06e0\u06e3" : "\u06e0\u06e4\u06e1";
                    continue;
                case 27005:
                    // toString copies the builder's current contents, so later appends to
                    // apkBuilder would not change PATH_APK.
                    PATH_APK = apkBuilder.toString();
                    if (DownloadState.share() <= 0) {
                        ProviderState.init();
                        continue;
                    }
                    s = "\u06e7\u06e5\u06e8";
                    continue;
                case 27199:
                    ADAPI = "1";
                    if (BaseState.level() > 0) {
                        s = "\u06e4\u06e5\u06e6";
                    }
                    continue;
                case 27842:
                    GroMore = "5";
                    s = AppState.status() <= 0 ? "\u06e8\u06e4\u06e7" : "\u06e6\u06e7";
                    continue;
                case 28835:
                    TaoDou = "4";
                    if (BannerViewState.flag() > 0) {
                        s = "\u06e1\u06e2\u06e3";
                    }
                    continue;
                case 30754:
                    // PATH_BASE is a snapshot of baseBuilder at this point; case 25956 then reads
                    // this field to start PATH_APK.
                    PATH_BASE = baseBuilder.toString();
                    s = BaseState.level() <= 0 ? "\u06e8\u06e2\u06e2" : "\u06e8\u06e6\u06e3";
                    continue;
                case 30885:
                    CSJ = "2";
                    s = "\u06e8\u06e7\u06e3";
                    continue;
                case 1711646:
                    // The only exit from the constructor; any field whose case was not reached
                    // before this stays null.
                    return;
                case 1711803:
                    // getExternalCacheDir returns a File, which is appended in its string form;
                    // Android returns null when shared storage is unavailable, and the text null
                    // is then appended.
                    baseBuilder.append(BaseApp.getInstance().getExternalCacheDir());
                    s = "\u06e0\u06e2\u06e5";
                    continue;
                case 1711841:
                    OpenSet = "6";
                    if (DownloadTaskState.size() <= 0) {
                        CollectionState.init();
                        continue;
                    }
                    s = "\u06e2\u06e0";
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * Builds a new private-policy address on each call, so it picks up the current staticBaseUrl
     * and userBean rather than values from an earlier call.
     */
    public String getProtocol_private() {
        StringBuilder stringBuilder = null;
        String s1 = "\u06e0\u06e4\u06df";

        while (true) {
            switch (StringLookup.lookup(s1) ^ 0x1aae83) {
                case 1095:
                    // Only chooses the next state; a positive flag() sends control back to the
                    // starting key.
                    s1 = BannerViewState.flag() <= 0 ? "\u06e6\u06e4\u06e0" : "\u06e0\u06e4\u06df";
                    continue;
                case 1496:
                    stringBuilder = new StringBuilder();
                    // While size() is zero or less, the state stays the same and this case
                    // repeats, creating a fresh builder on each pass.
                    if (DownloadTaskState.size() > 0) {
                        s1 = "\u06e4\u06e5\u06e0";
                    }
                    continue;
                case 2432:
                    stringBuilder.append("/static/agree/");
                    s1 = "\u06e4\u06e4\u06e5";
                    continue;
                case 5350:
                    // userBean is appended in its string form, so a null value writes the text
                    // null.
                    stringBuilder.append(AccountManager.INSTANCE.userBean);
                    s1 = "\u06e8\u06e0\u06e2";
                    continue;
                case 5372:
                    stringBuilder.append(ApiClient.staticBaseUrl);
                    s1 = "\u06df\u06df\u06e3";
                    continue;
                case 6337:
                    return stringBuilder.toString();
                case 26217:
                    stringBuilder.append("/private.html");
                    s1 = BannerViewState.flag() <= 0 ? "\u06e6\u06e7\u06e6" : "\u06e3\u06e1\u06e0";
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * Same as getProtocol_private, but it ends with /loginProtocol.html and takes its own route
     * through the states.
     */
    public String getProtocol_user() {
        StringBuilder stringBuilder = null;
        String s1 = "\u06df\u06e0\u06e4";

        while (true) {
            switch (StringLookup.lookup(s1) ^ 0x1aba41) {
                // As in getProtocol_private, userBean is appended in its string form.
                case 225:
                    stringBuilder.append(AccountManager.INSTANCE.userBean);
                    if (RankState.code() >= 0) {
                        BaseState.level();
                        continue;
                    }
                    s1 = "\u06e5\u06e7\u06e8";
                    continue;
                case 1223:
                    stringBuilder.append("/loginProtocol.html");
                    // BaseState.level() only picks the next state; at zero or less,
                    // UtilState.offset() is called and its result is dropped.
                    if (BaseState.level() <= 0) {
                        UtilState.offset();
                        s1 = "\u06e6\u06e7";
                        continue;
                    }
                    s1 = "\u06df\u06e3\u06e5";
                    continue;
                case 3419:
                    stringBuilder.append(ApiClient.staticBaseUrl);
                    s1 = "\u06e0\u06e4";
                    continue;
                case 7494:
                    // Sends control back to this method's starting key.
                    s1 = "\u06df\u06e0\u06e4";
                    continue;
                case 7522:
                    stringBuilder = new StringBuilder();
                    s1 = "\u06e3\u06e8\u06df";
                    continue;
                case 7616:
                    return stringBuilder.toString();
                case 1730117:
                    stringBuilder.append("/static/agree/");
                    s1 = "\u06e4\u06e6\u06e2";
                    continue;
                default:
                    continue;
            }
        }
    }

}
