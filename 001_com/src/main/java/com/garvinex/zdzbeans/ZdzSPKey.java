/*
 * Holds string constants in public static fields, plus a few keys that the static initializer
 * builds when the class loads, some by joining the current date with a fixed suffix. The
 * initializer runs a state loop like the other beans. The state string goes through
 * StringLookup.lookup, is XORed with a constant, and picks a case that assigns a field, creates or
 * extends a StringBuilder, or calls a helper. The loop stops at the case that breaks out. Because
 * the constructor is private, INSTANCE, created inside that loop, is the way to reach the instance
 * getters and setters, which read and write the shared static fields.
 */
package com.garvinex.zdzbeans;

import com.garvinex.StringCodec;
import com.garvinex.base.BaseStringCodec;
import com.garvinex.zdzact.provider.StringDecoder;
import com.garvinex.zdzact.zdzclassify.ClassifyStringDecoder;
import com.garvinex.zdzact.zdzmine.zdzdownload.StringLookup;
import com.garvinex.zdzwidgets.zdzcardbanner.zdzview.BannerViewHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ZdzSPKey {

    /**
     * None of these public fields is final, so any code can reassign one, and every later reader
     * sees the new text.
     */
    public static String account = "account";
    public static String psd = "psd";
    public static String appToken = "appToken";
    public static String inviteCode = "inviteCode";

    public static String HOST_MAIN = "host_main_api";
    public static String HOST_MAIN_BACKUP = "host_main_backup";
    public static String HOST_MAIN_STATIC = "host_main_api_static";

    public static String AGREE_PRIVATE = "agree_private";

    public static String p2p_config_str = "p2p_config_str";

    public static String share_url = "share_url_";
    public static String invite_url = "invite_url";

    public static String recorde_play = "recorde_play_";

    public static String FEEDBACK_COUNT = "feedback_count";
    public static String VIDEO_DOWNLOAD_COUNT = "video_download_count";

    public static String INSERT_SCREEN_INTERVAL = "insert_screen_interval";

    public static String VIDEO_SELECTED_SWITCH = "video_selected_switch";

    public static String adConfig = "adConfig";

    public static String phonePermisson = "phone_permisson";


    /**
     * Assigned here and again inside the static loop with the same text.
     */
    private static String launchCount = "launchCount";


    /**
     * The static loop fills in all four; each stays null until its own case has run.
     */
    private static String upgrade_dialog;
    private static String guanNotice;
    private static String guanNoticeNo;
    private static String film_notice;

    /**
     * Both depend on the date taken when the class loads, so they are set once and do not follow a
     * date change while the process keeps running.
     */
    private static String resetDayAdConf;
    private static String today;


    /**
     * Stays null until its case in the static loop has run.
     */
    public static ZdzSPKey INSTANCE;

    static {
        // The three builders start as null and are created in their own cases; every append case
        // needs its builder to exist already, or the append throws NullPointerException.
        StringBuilder upgradeDialogKey = null;
        String state = "\u06df\u06e8\u06e6";
        StringBuilder guanNoticeKey = null;
        StringBuilder resetDayAdConfKey = null;
        loop:
        while (true) {
            // Only case 30536 leaves the loop; a plain break in any other case ends just the
            // switch, and the loop goes on with whatever state is current.
            switch (StringLookup.lookup(state) ^ 0x1abe04) {
                case 1007:
                    //当前天
                    today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    state = "\u06e8\u06df\u06e6";
                    break;
                case 1095:
                    // If today is still null when this runs, StringBuilder appends the four
                    // characters null instead of a date.
                    resetDayAdConfKey.append(today);
                    state = ClassifyStringDecoder.check() <= 0 ? "\u06e3\u06e0\u06e8" : "\u06e8\u06e0\u06e5";
                    break;
                case 2019:
                    guanNoticeKey.append(today);
                    if (com.garvinex.zdzact.zdzmine.zdzcollection.StringDecoder.compute() >= 0) {
                        StringLookup.reset();
                        state = "\u06e8\u06e0";
                        break;
                    }
                    state = "\u06e6\u06e8\u06e5";
                    break;
                case 2063:
                    //观影提示
                    guanNoticeKey = new StringBuilder();
                    if (BannerViewHelper.fetch() > 0) {
                        state = "\u06e4\u06e0\u06e3";
                    }
                    break;
                case 2279:
                    // The builder's contents are copied into the key at this point; appends made
                    // after this case would not change the stored string.
                    upgrade_dialog = upgradeDialogKey.toString();
                    state = "\u06e0\u06e7\u06e2";
                    break;
                case 3301:
                    // Same as for upgrade_dialog: only the parts appended before this case end up
                    // in resetDayAdConf.
                    resetDayAdConf = resetDayAdConfKey.toString();
                    state = "\u06e3\u06df\u06e7";
                    break;
                case 4258:
                    upgradeDialogKey.append(today);
                    state = com.garvinex.zdzutils.StringDecoder.update() >= 0 ? "\u06e6\u06e5\u06e0" : "\u06e7\u06e4\u06e8";
                    break;
                case 4327:
                    //升级弹窗
                    upgradeDialogKey = new StringBuilder();
                    state = "\u06e1\u06e0\u06e5";
                    break;
                case 5567:
                    // Reassigns the same text the field already holds.
                    phonePermisson = "phone_permisson";
                    state = BannerViewHelper.fetch() <= 0 ? "\u06e2\u06e3\u06e3" : "\u06e8\u06e3\u06e7";
                    break;
                case 5636:
                    if (StringCodec.value() <= 0) {
                        com.garvinex.zdzact.zdzmine.zdzcollection.StringDecoder.compute();
                        break;
                    }
                    state = "\u06df\u06e8\u06e6";
                    break;
                case 5657:
                    // The only place a ZdzSPKey is created, since the private constructor blocks
                    // other classes from making one.
                    INSTANCE = new ZdzSPKey();
                    if (BannerViewHelper.fetch() <= 0) {
                        ClassifyStringDecoder.check();
                        state = "\u06e1\u06e8\u06e2";
                        break;
                    }
                    state = "\u06e5\u06e2\u06e8";
                    break;
                case 6596:
                    // A fixed key with no date in it, unlike guanNotice, which is built from the
                    // date plus a suffix.
                    guanNoticeNo = "guan_notice_no";
                    if (com.garvinex.zdzact.zdzhomepage.StringDecoder.measure() < 0) {
                        state = "\u06e8\u06e5\u06e7";
                    }
                    break;
                case 6648:
                    //每日重置广告数据，key
                    resetDayAdConfKey = new StringBuilder();
                    state = "\u06e4\u06e3\u06e2";
                    break;
                case 30411:
                    launchCount = "launchCount";
                    state = "\u06df\u06e7\u06e4";
                    break;
                case 30441:
                    // The suffix and the date go into this builder in separate cases, so the order
                    // of the two parts in the finished key follows the order in which those cases
                    // run.
                    resetDayAdConfKey.append("_dConfig");
                    if (com.garvinex.zdzact.zdzmine.zdzcollection.StringDecoder.compute() >= 0) {
                        com.garvinex.zdzact.zdzmine.zdzcollection.StringDecoder.compute();
                        break;
                    }
                    state = "\u06e2\u06e4\u06e3";
                    break;
                case 30536:
                    // The labelled break ends the while loop and with it the static initializer; a
                    // plain break here would only leave the switch.
                    break loop;
                case 30606:
                    film_notice = "film_notice";
                    state = "\u06e1\u06e2\u06e4";
                    break;
                case 31663:
                    upgradeDialogKey.append("_upgrade_dialog");
                    // State changes only when probe() is negative; otherwise the same string is
                    // looked up again.
                    if (StringDecoder.probe() < 0) {
                        state = "\u06e3\u06e6\u06e6";
                    }
                    break;
                case 31846:
                    // The guanNotice key is fixed here from the date and suffix appended so far.
                    guanNotice = guanNoticeKey.toString();
                    if (com.garvinex.zdzact.zdzhomepage.StringDecoder.measure() >= 0) {
                        BaseStringCodec.apply();
                        state = "\u06e0\u06e4\u06e4";
                        break;
                    }
                    state = "\u06df\u06e5\u06e6";
                    break;
                case 31847:
                    // Adds the fixed suffix to the guanNotice builder; like the other keys, its
                    // order relative to the date follows the case order.
                    guanNoticeKey.append("_guan_notice");
                    state = StringLookup.reset() <= 0 ? "\u06e4\u06e1\u06e1" : "\u06e6\u06e8\u06e4";
                    break;
            }
        }
    }

    private ZdzSPKey() {
    }

    public String getFilm_notice() {
        return film_notice;
    }

    public String getGuanNotice() {
        return guanNotice;
    }

    public String getGuanNoticeNo() {
        return guanNoticeNo;
    }

    public String getLaunchCount() {
        return launchCount;
    }

    public String getResetDayAdConf() {
        return resetDayAdConf;
    }

    public String getToday() {
        return today;
    }

    public String getUpgrade_dialog() {
        return upgrade_dialog;
    }

    public void setFilm_notice(String film_notice) {
        String state = "\u06e7\u06e0\u06e0";
        while (true) {
            switch (StringLookup.lookup(state) ^ 0x1ac9e5) {
                case 3266:
                    // The class name is needed because the parameter shadows the static field; the
                    // write changes the value seen through INSTANCE and every other reader.
                    ZdzSPKey.film_notice = film_notice;
                    if (com.garvinex.zdzact.zdzdownlaod.StringDecoder.load() > 0) {
                        state = "\u06e8\u06e4\u06e3";
                    }
                    break;
                case 130:
                    return;
                case 1709368:
                    if (BannerViewHelper.fetch() <= 0) {
                        com.garvinex.zdzutils.StringDecoder.update();
                        break;
                    }
                    state = "\u06e7\u06e0\u06e0";
                    break;
            }
        }
    }

    public void setGuanNotice(String guanNotice) {
        String state = "\u06e8\u06e6\u06e6";
        while (true) {
            switch (StringLookup.lookup(state) ^ 0x1aab99) {
                case 3229:
                    state = com.garvinex.zdzact.zdzdownlaod.StringDecoder.load() <= 0 ? "\u06df\u06e2\u06e4" : "\u06e8\u06e6\u06e6";
                    break;
                case 25137:
                    // guanNotice is static, so this assignment through this changes the value for
                    // every caller, not only this instance.
                    this.guanNotice = guanNotice;
                    state = "\u06e1\u06e6\u06e2";
                    break;
                case 1220:
                    return;
            }
        }
    }

    public void setGuanNoticeNo(String guanNoticeNo) {
        String state = "\u06e0\u06e8\u06e3";
        while (true) {
            switch (StringLookup.lookup(state) ^ 0x1ac96b) {
                case 3240:
                    state = "\u06e0\u06e8\u06e3";
                    break;
                case 25264:
                    // Writes the shared static field, replacing the fixed text set when the class
                    // loaded.
                    this.guanNoticeNo = guanNoticeNo;
                    state = "\u06e1\u06e2\u06e6";
                    break;
                case 26510:
                    return;
            }
        }
    }

    public void setUpgrade_dialog(String upgrade_dialog) {
        String state = "\u06e2\u06e7\u06e6";
        while (true) {
            switch (StringLookup.lookup(state) ^ 0xdc42) {
                case 1733285:
                    return;
                case 1731235:
                    state = "\u06e2\u06e7\u06e6";
                    break;
                case 1732355:
                    // Writes the shared static field, replacing the date-based key built when the
                    // class loaded.
                    this.upgrade_dialog = upgrade_dialog;
                    if (StringLookup.reset() > 0) {
                        state = "\u06e1\u06e2\u06e8";
                    }
                    break;
            }
        }
    }
}
