/*
 * One episode's play information: the address, how to resolve it, headers and a page prefix.
 */
package com.callevex.tvseries.model;

/**
 * 一集的播放信息。type 决定怎么取到真正的地址（SPIDER、PARSE、REQUEST、LOCAL、WEB_PLAY，其余直接播放）；
 * playHeaders 是播放时要带的请求头（JSON）；jsfun 是网页爬虫拼在地址前面的部分。
 */
public class MediaPlayEntity {
    /**
     * type and jsfun have no setters; MediaApi.getPlayInfo assigns them straight from the source
     * definition.
     */
    public String url, type, playHeaders, source, jsfun;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public String getPlayHeaders() {
        return playHeaders;
    }

    public void setPlayHeaders(String playHeaders) {
        this.playHeaders = playHeaders;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
