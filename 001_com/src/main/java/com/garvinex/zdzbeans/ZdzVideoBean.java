package com.garvinex.zdzbeans;

import java.io.Serializable;

/**
 * One episode of a video's map_list; position is set by the detail screen to the episode's index
 * in the list it shows.
 */
public class ZdzVideoBean implements Serializable {

    public int position;

    private String title;
    private int collection;
    private String vod_url;
    private String orginal_url;
    private String down_url;

    public String getTitle() {
        return title;
    }

    public int getCollection() {
        return collection;
    }

    public String getVod_url() {
        return vod_url;
    }

    public String getOrginal_url() {
        return orginal_url;
    }

    public String getDown_url() {
        return down_url;
    }
}
