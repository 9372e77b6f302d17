/*
 * Fetches a parse address on a new thread and hands the raw body to the callback.
 */
package com.callevex.tvseries.api;

import com.callevex.tvseries.model.MediaPlayEntity;
import com.lib.net.HttpCallback;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 解析接口：请求 url，返回的 JSON 就是播放信息
 */
public class PlayParseApi {

    public void parse(final String url, MediaPlayEntity entity, final HttpCallback callback) {
        new Thread(() -> {
            String json = "";
            try {
                // Any failure, including a missing body, leaves json empty.
                json = OkHttpUtils.get().url(url).build().execute().body().string();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This is called on the worker thread, with the body or an empty string.
            callback.onResponse(json);
        }).start();
    }
}
