package com.bralevio.trd.spider;

import android.content.Context;

/**
 * 源的爬虫：init 传入源定义（SourceDefine 的 JSON），其余方法都返回 JSON 字符串，取不到时返回 ""。
 * hasMethod 说明子类自己实现了哪些方法。
 */
public abstract class Spider {

    protected Context context;

    public void init(Context context, String extend) {
        this.context = context;
    }

    public String banner() {
        return "";
    }

    public String filter() {
        return "";
    }

    public String filterList(String category, String type) {
        return "";
    }

    public String list(String source, String type, String classify, String area, String year, String sort, int page) {
        return "";
    }

    public String details(String id) {
        return "";
    }

    public String play(String url) {
        return "";
    }

    public String movie() {
        return "";
    }

    public String teleplay() {
        return "";
    }

    public String search(int page, String keyword) {
        return "";
    }

    public String sourceSearch(String keyword) {
        return "";
    }

    public boolean hasMethod(String method) {
        return false;
    }
}
