package com.callevex.tvseries.event;

/**
 * 网页解析的结果：DEFEATL 解析出的播放地址，HTTP_FIND 页面请求到的视频地址，WEB_PLAY 要在网页里播放，
 * UI_STATE 网页的显示（value 为 "show"），TIME_OUT 解析超时
 */
public class WebParseEvent {

    public enum Type {
        DEFEATL, HTTP_FIND, WEB_PLAY, UI_STATE, TIME_OUT
    }

    public Type type;
    public String value;

    public WebParseEvent(Type type, String value) {
        this.type = type;
        this.value = value;
    }
}
