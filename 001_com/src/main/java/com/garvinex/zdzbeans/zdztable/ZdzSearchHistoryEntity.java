package com.garvinex.zdzbeans.zdztable;

/**
 * One searched keyword of the search history, with the time it was searched.
 */
public class ZdzSearchHistoryEntity {

    private String content;
    private long createTime;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
