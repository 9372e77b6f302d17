package com.bralevio.trd.model;

import java.util.List;

/**
 * 电影、电视剧首页：推荐（other）和各栏（series）
 */
public class MediaSeriesEntity {
    public List<MediaItemEntity> other;
    public List<SeriesItemEntity> series;

    public void setOther(List<MediaItemEntity> other) {
        this.other = other;
    }

    public void setSeries(List<SeriesItemEntity> series) {
        this.series = series;
    }
}
