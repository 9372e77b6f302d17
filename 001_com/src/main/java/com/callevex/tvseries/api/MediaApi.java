/*
 * Gives the play screen detail and play info for a source. getDetail runs the source's spider on a
 * new thread and returns raw JSON through onResponse. getPlayInfo answers at once on the caller's
 * thread from the source definition.
 */
package com.callevex.tvseries.api;

import com.bralevio.trd.model.MediaDeatilsEntity;
import com.callevex.tvseries.api.parser.SpiderEngine;
import com.callevex.tvseries.config.SourceRepository;
import com.callevex.tvseries.model.MediaPlayEntity;
import com.callevex.tvseries.model.SourceDefine;
import com.lib.net.HttpCallback;

public class MediaApi {

    /**
     * 影片详情，由源的爬虫在后台线程取
     */
    public static void getDetail(final String source, final String id, final HttpCallback<MediaDeatilsEntity> callback) {
        new Thread(() -> {
            String json = "";
            try {
                // Any failure is only printed, so the callback gets an empty string rather than
                // onFailure.
                json = SpiderEngine.get(source).spider().details(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The callback runs on the worker thread, not the main thread.
            callback.onResponse(json);
        }).start();
    }

    /**
     * 一集的播放信息：地址不变，type 是源定义的 sourceType，jsfun 是源定义的 parse
     */
    public static void getPlayInfo(String source, String url, HttpCallback<MediaPlayEntity> callback) {
        SourceDefine define = SourceRepository.findSource(source);
        if (define == null) {
            // An unknown source is reported as a 404 failure, with no entity built.
            callback.onFailure(404, "没有这个播放源：" + source);
            return;
        }
        MediaPlayEntity entity = new MediaPlayEntity();
        entity.setSource(source);
        entity.setUrl(url);
        entity.type = define.getSourceType();
        entity.jsfun = define.getParse();
        callback.onSuccess(entity);
    }
}
