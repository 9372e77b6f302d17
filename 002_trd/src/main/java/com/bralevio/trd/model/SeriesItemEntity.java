package com.bralevio.trd.model;

import java.util.List;

/**
 * 首页的一栏：标题和影片
 */
public class SeriesItemEntity {
    public String title;
    public List<MediaItemEntity> list;

    public void setTitle(String title) {
        this.title = title;
    }

    public List<MediaItemEntity> getList() {
        return list;
    }

    public void setList(List<MediaItemEntity> list) {
        this.list = list;
    }
}
