package com.garvinex.zdzbeans;

/**
 * The engine's answer to an added download: its status and the resource (stream id) of the task.
 */
public class ZdzDownloadAddSuccessEntry {

    private int status;
    private String resource;

    public int getStatus() {
        return status;
    }

    public String getResource() {
        return resource;
    }
}
