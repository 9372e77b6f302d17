/*
 * Data holder for one filter entry; only msg, type_name and type_pid have setters here, and order
 * starts from a constructor default.
 */
package com.garvinex.zdzbeans;

import java.util.List;

public class ZdzChannnelFilterEntry {
    private String area;
    private String cate;
    /**
     * Raw List, so element types are not checked at compile time.
     */
    private List msg;
    private String order;
    private String type_name;
    private int type_pid;
    private String year;

    public ZdzChannnelFilterEntry() {
        // Default of three comma-separated labels; no method in this class changes it afterwards.
        this.order = "最新,最热,评分";
    }

    public String getArea() {
        return this.area;
    }

    public String getCate() {
        return this.cate;
    }

    public List getMsg() {
        return this.msg;
    }

    public String getOrder() {
        return this.order;
    }

    public String getType_name() {
        return this.type_name;
    }

    public int getType_pid() {
        return this.type_pid;
    }

    public String getYear() {
        return this.year;
    }

    public void setMsg(List msg) {
        this.msg = msg;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setType_pid(int type_pid) {
        this.type_pid = type_pid;
    }
}
