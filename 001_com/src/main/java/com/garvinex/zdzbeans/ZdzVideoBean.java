/*
 * Holds one episode with its play, original, download and check addresses. Being Serializable, a
 * whole episode can be passed in a Bundle or Intent extra. Only vod_url, orginal_url and updateck
 * can be changed after loading.
 */
package com.garvinex.zdzbeans;

import java.io.Serializable;

/**
 * One episode of a video's map_list; position is set by the detail screen to the episode's index
 * in the list it shows.
 */
public class ZdzVideoBean implements Serializable {

    /**
     * This field is public and has no getter or setter, and it is not part of the answer's episode
     * data; it stays 0 until the screen assigns it.
     */
    public int position;

    private String title;
    private int collection;
    private String vod_url;
    private String orginal_url;
    private String down_url;
    // 播放校验地址、过期时间（秒）、密钥与 ck，详情页播放用
    private String check_url;
    private long expire_time;
    private String sek;
    private String ck;
    /**
     * The only flag that can be both read and set, through isUpdateck and setUpdateck.
     */
    private boolean updateck;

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

    /**
     * These two setters let the play and original addresses be replaced; down_url and check_url
     * stay as loaded.
     */
    public void setVod_url(String vod_url) {
        this.vod_url = vod_url;
    }

    public void setOrginal_url(String orginal_url) {
        this.orginal_url = orginal_url;
    }

    public String getCheck_url() {
        return check_url;
    }

    public long getExpire_time() {
        return expire_time;
    }

    public String getSek() {
        return sek;
    }

    public String getCk() {
        return ck;
    }

    public boolean isUpdateck() {
        return updateck;
    }

    public void setUpdateck(boolean updateck) {
        this.updateck = updateck;
    }
}
