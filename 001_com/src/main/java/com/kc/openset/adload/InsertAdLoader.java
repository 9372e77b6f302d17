package com.kc.openset.adload;

/**
 * OD insert ad loader. InsertAdCallback reads its source tag and user ID for every report.
 */
public class InsertAdLoader {
    public String adSource; // 广告源标识，上报使用
    public String userId; // 用户ID，上报使用
}
