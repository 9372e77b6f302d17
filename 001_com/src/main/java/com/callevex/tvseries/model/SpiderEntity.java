/*
 * Gson model for spider data, whose url field reads from either "downloadUrl" or "url".
 */
package com.callevex.tvseries.model;

import com.google.gson.annotations.SerializedName;

public class SpiderEntity {
    public String config,trdSpider;
    public int version,id;
    @SerializedName(value = "downloadUrl",alternate = "url")
    public String url;
}
