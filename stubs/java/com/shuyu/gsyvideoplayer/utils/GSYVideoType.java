// Stand-in for GSYVideoPlayer (not served; a player is a renderer and is not rebuilt): only what the app calls.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {

    private static boolean mediaCodec, mediaCodecTexture;
    private static int showType;

    public static void enableMediaCodec() {
        mediaCodec = true;
    }

    public static void disableMediaCodec() {
        mediaCodec = false;
    }

    public static void enableMediaCodecTexture() {
        mediaCodecTexture = true;
    }

    public static void disableMediaCodecTexture() {
        mediaCodecTexture = false;
    }

    public static void setShowType(int type) {
        showType = type;
    }
}
