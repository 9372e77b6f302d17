/*
 * Lists ad slot codes as strings, with 1 to 10 in sequence and 1006 for the home banner, and also
 * holds the key names app_id and key.
 */
package com.garvinex.zdzbeans;

public final class ZdzAdPostion {

    /**开屏广告*/
    public static final String SPLASH = "1";

    /**播放广告*/
    public static final String PLAY = "2";

    /**下载广告*/
    public static final String DOWNLOAD = "3";

    /**更新广告*/
    public static final String UPDATE = "4";

    /**首页信息流广告*/
    public static final String FEED_HOME = "5";

    /**搜索界面信息流广告*/
    public static final String FEED_SEARCH = "6";

    /**
     * Code 7 has no describe note of its own; it fills the gap between 6 and 8.
     */
    public static final String FEED_DETAIL = "7";

    /**插屏广告*/
    public static final String INSERT_SCREEN = "8";

    /**暂停广告*/
    public static final String FEED_PAUSE = "9";

    /**首页插屏广告*/
    public static final String HOME_INSERT = "10";

    /**首页banner*/
    public static final String BANNER = "1006";

    /**
     * Unlike the slot codes above, this and APPKey hold key names rather than numeric codes.
     */
    public static final String APPID = "app_id";

    public static final String APPKey = "key";

    /**
     * Companion has no members and a private constructor, so this field holds its only instance.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }
}
