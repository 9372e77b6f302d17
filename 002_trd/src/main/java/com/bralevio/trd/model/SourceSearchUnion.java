package com.bralevio.trd.model;

import java.util.List;

/**
 * 源搜索的结果：第一个同名的（item）和所有同名的（list）
 */
public class SourceSearchUnion {
    public SourceSearch item;
    public List<SourceSearch> list;

    public SourceSearchUnion(SourceSearch item, List<SourceSearch> list) {
        this.item = item;
        this.list = list;
    }
}
