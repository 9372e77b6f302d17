/*
 * Holds one barrage entry: its text content, a watch time, a flag and a vod id, each read and
 * written through plain getters and setters.
 */
package com.garvinex.zdzbeans;

public class ZdzBarrageBean {

    private String content;
    private int vod_id;
    private int watch_time;
    private int flag;

    /**
     * The constructor fills watch_time, content and flag from its arguments, but vod_id is left at
     * 0 until setVod_id is called.
     */
    public ZdzBarrageBean(int watch_time, String content, int flag) {
        this.flag = 0;
        this.watch_time = 0;
        this.vod_id = 0;
        this.watch_time = watch_time;
        this.content = content;
        this.flag = flag;
    }

    public String getContent() {
        return content;
    }

    public int getFlag() {
        return flag;
    }

    public int getVod_id() {
        return vod_id;
    }

    public int getWatch_time() {
        return watch_time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setVod_id(int vod_id) {
        this.vod_id = vod_id;
    }

    public void setWatch_time(int watch_time) {
        this.watch_time = watch_time;
    }
}
