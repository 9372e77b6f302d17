package com.bralevio.trd.model;

import java.util.List;

/**
 * 一页影片，hasMore 表示可能还有下一页
 */
public class MediaListUnion {
    public List<MediaItemEntity> list;
    public boolean hasMore;

    public MediaListUnion(List<MediaItemEntity> list, boolean hasMore) {
        this.list = list;
        this.hasMore = hasMore;
    }
}
