/*
 * A mutable bean for one downloaded or downloading episode, with a getter and a setter for each of
 * its sixteen fields and no logic of its own. Being Serializable, a whole entry can be put in a
 * Bundle or Intent extra. Fields that are never set keep Java's defaults, 0 for the numbers and
 * null for the strings. So a fresh entry reads as size 0 and complete 0, with a null streamid,
 * until its setters run.
 */
package com.garvinex.zdzbeans.zdztable;

import java.io.Serializable;

/**
 * One downloaded (or downloading) episode: the video, the episode (collection, lastName), its
 * addresses, the engine's task id (streamid) and how far it got (size, complete).
 */
public class ZdzVideoDownloadEntity implements Serializable {

    private int id;
    private String name;
    private String coverUrl;
    private int collection;
    private String lastName;
    private String orginal_url;
    private String down_url;
    /**
     * url is stored apart from orginal_url and down_url; each has its own setter, and nothing here
     * keeps the three in step.
     */
    private String url;
    /**
     * video_position and status are plain ints with no range check, so any value passed to their
     * setters is stored as is.
     */
    private int video_position;
    private int status;
    private String streamid;
    private int total;
    private int videoType;
    /**
     * size is a long, so values beyond the int range fit, while total and complete are ints.
     */
    private long size;
    private int complete;
    /**
     * complete_name is independent of complete: setting one leaves the other unchanged.
     */
    private String complete_name;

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

    public int getCollection() {
        return collection;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getOrginal_url() {
        return orginal_url;
    }

    public void setOrginal_url(String orginal_url) {
        this.orginal_url = orginal_url;
    }

    public String getDown_url() {
        return down_url;
    }

    public void setDown_url(String down_url) {
        this.down_url = down_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getVideo_position() {
        return video_position;
    }

    public void setVideo_position(int video_position) {
        this.video_position = video_position;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStreamid() {
        return streamid;
    }

    public void setStreamid(String streamid) {
        this.streamid = streamid;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public String getComplete_name() {
        return complete_name;
    }

    public void setComplete_name(String complete_name) {
        this.complete_name = complete_name;
    }
}
