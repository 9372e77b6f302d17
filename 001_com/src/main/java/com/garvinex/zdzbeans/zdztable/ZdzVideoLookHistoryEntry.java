/*
 * A mutable bean for one watch-history row, with a getter and a setter for each field and no logic
 * or checks. Progress is two longs, contentPosition out of duration; for example, 60000 of 120000
 * means halfway through. Both default to 0 until set, so a share computed from a fresh row would
 * divide by zero.
 */
package com.garvinex.zdzbeans.zdztable;

/**
 * One row of the watch history: the video, the episode index (current) and how far it was
 * watched (contentPosition of duration, in ms).
 */
public class ZdzVideoLookHistoryEntry {

    private int id;
    private String name;
    private String coverUrl;
    private String videoDesc;
    private int videoType;
    private String url;
    /**
     * updateTime is a long set only through its setter; nothing here fills it in on its own when
     * other fields change.
     */
    private long updateTime;
    /**
     * current is an episode index and total an episode count; nothing here checks that current
     * stays below total.
     */
    private int current;
    private long contentPosition;
    private long duration;
    private int total;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getVideoDesc() {
        return videoDesc;
    }

    public void setVideoDesc(String videoDesc) {
        this.videoDesc = videoDesc;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public long getContentPosition() {
        return contentPosition;
    }

    public void setContentPosition(long contentPosition) {
        this.contentPosition = contentPosition;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
