/*
 * One play-history entry; its name is the key AppSettings.saveHistory uses to keep one record per
 * film.
 */
package com.callevex.tvseries.model;

/**
 * 一条播放记录：影片（从详情里按同名字段拷来）和看到的那一集
 */
public class HistoryEntity {
    /**
     * name must not be null when saving, because saveHistory calls equals on stored names.
     */
    public String name, url, image, source, sourceName, playName;
    public int playIndex;

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setPlayName(String playName) {
        this.playName = playName;
    }

    public void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }
}
