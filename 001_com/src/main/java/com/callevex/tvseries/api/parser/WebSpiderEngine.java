/*
 * Makes a new engine whatever the source, and scrapes the page at url with no prefix, using a
 * fresh list.
 */
package com.callevex.tvseries.api.parser;

import com.lib.net.HttpCallback;

import java.util.ArrayList;

/**
 * 没有爬虫接口的源：请求页面（地址前已拼上源的 jsfun），从中找出视频地址
 */
public class WebSpiderEngine {

    public static WebSpiderEngine get(String source) {
        return new WebSpiderEngine();
    }

    public void parse(String url, HttpCallback callback) {
        ParseHelper.parse("", url, new ArrayList<>(), callback);
    }
}
