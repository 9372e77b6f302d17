package com.garvinex.zdzbeans;

/**
 * One task of the engine's download list (/control?msg=download_info): status 1 or 2 is running,
 * 4 is done; download_time is "yyyy-MM-dd HH:mm:ss", so it sorts as text.
 */
public class ZdzDownloadInfoEntry {

    private String resource;
    private int download_status;
    private long download_size;
    private String download_time;

    public String getResource() {
        return resource;
    }

    public int getDownload_status() {
        return download_status;
    }

    public long getDownload_size() {
        return download_size;
    }

    public String getDownload_time() {
        return download_time;
    }
}
