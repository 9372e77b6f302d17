package com.bralevio.trd.model;

import java.util.List;

/**
 * 分类筛选：类型、类别、地区、年份
 */
public class MediaFilterEntity {
    public List<FilterItemEntity> type, classify, area, year;

    public void setType(List<FilterItemEntity> type) {
        this.type = type;
    }

    public void setClassify(List<FilterItemEntity> classify) {
        this.classify = classify;
    }

    public void setArea(List<FilterItemEntity> area) {
        this.area = area;
    }

    public void setYear(List<FilterItemEntity> year) {
        this.year = year;
    }

    public static class FilterItemEntity {
        public String name, value;

        public FilterItemEntity(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }
}
