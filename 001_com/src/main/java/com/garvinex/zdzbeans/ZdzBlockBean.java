/*
 * A serializable data holder for one content block: its name, picture, jump target, text fields,
 * counters, tags and a list of video entities, all read and written through plain getters and
 * setters. It extends a banner-info base class so that instances can be passed to banner code. The
 * only state rules are the defaults set in the constructor.
 */
package com.garvinex.zdzbeans;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZdzBlockBean extends SimpleBannerInfo implements Serializable {
    private String block_name;
    private String block_pic;
    private String jump_url;
    private boolean checked;
    private boolean feedAd;
    private int block_id;
    private int jump_id;
    private String content;
    private String author;
    private String desc;
    private int num;
    private int weight;
    /**
     * Raw list, so the element type of tags is not checked at compile time.
     */
    private ArrayList tags;
    private List<ZdzVideosEntity> vod_list;

    /**
     * The six string fields start as empty strings, so their getters never return null unless a
     * setter stores null. tags and vod_list stay null, the ints stay 0 and both flags stay false
     * until set.
     */
    public ZdzBlockBean() {
        this.block_name = "";
        this.block_pic = "";
        this.jump_url = "";
        this.content = "";
        this.author = "";
        this.desc = "";
    }

    public String getAuthor() {
        return this.author;
    }

    public int getBlock_id() {
        return this.block_id;
    }

    public String getBlock_name() {
        return this.block_name;
    }

    public String getBlock_pic() {
        return this.block_pic;
    }

    public boolean getChecked() {
        return this.checked;
    }

    public String getContent() {
        return this.content;
    }

    public String getDesc() {
        return this.desc;
    }

    public boolean getFeedAd() {
        return this.feedAd;
    }

    public int getJump_id() {
        return this.jump_id;
    }

    public String getJump_url() {
        return this.jump_url;
    }

    public int getNum() {
        return this.num;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this bean.
     */
    public ArrayList getTags() {
        return this.tags;
    }

    public List<ZdzVideosEntity> getVod_list() {
        return this.vod_list;
    }

    /**
     * Always returns null, so this bean gives banner code no URL. block_pic is not passed through
     * here.
     */
    @Override // b.o.a.a.d.a
    public Object getXBannerUrl() {
        return null;
    }

    public int getWeight() {
        return this.weight;
    }

    /**
     * The setters store their arguments as given. Passing null replaces the empty-string default.
     */
    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBlock_id(int block_id) {
        this.block_id = block_id;
    }

    public void setBlock_name(String block_name) {
        this.block_name = block_name;
    }

    public void setBlock_pic(String block_pic) {
        this.block_pic = block_pic;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFeedAd(boolean feedAd) {
        this.feedAd = feedAd;
    }

    public void setJump_id(int jump_id) {
        this.jump_id = jump_id;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setTags(ArrayList tags) {
        this.tags = tags;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy.
     */
    public void setVod_list(List<ZdzVideosEntity> vod_list) {
        this.vod_list = vod_list;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
