/*
 * Holds one record of four int and four String values behind plain getters and setters, with no
 * checks or derived values. Each setter overwrites one field and each getter returns it as stored.
 * Implementing Serializable lets instances go through Java's default field-by-field serialization.
 */
package com.garvinex.zdzbeans;

import java.io.Serializable;

/**
 * The class and all its accessors are final, so no subclass can change how these fields are read
 * or written.
 */
public final class ZdzSpecialBean implements Serializable {
    /**
     * Nothing assigns defaults, so unset int fields read as 0 and unset String fields read as
     * null.
     */
    private int block_id;
    private String block_name;
    private String desc;
    private int jump_id;
    private String jump_url;
    private String pic;
    private int vod_num;
    private int weight;

    public final int getBlock_id() {
        return this.block_id;
    }

    public final String getBlock_name() {
        return this.block_name;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final int getJump_id() {
        return this.jump_id;
    }

    public final String getJump_url() {
        return this.jump_url;
    }

    public final String getPic() {
        return this.pic;
    }

    public final int getVod_num() {
        return this.vod_num;
    }

    public final int getWeight() {
        return this.weight;
    }

    /**
     * Setters accept any value without validation, including negative numbers and null strings.
     */
    public final void setBlock_id(int block_id) {
        this.block_id = block_id;
    }

    public final void setBlock_name(String block_name) {
        this.block_name = block_name;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final void setJump_id(int jump_id) {
        this.jump_id = jump_id;
    }

    public final void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public final void setPic(String pic) {
        this.pic = pic;
    }

    public final void setVod_num(int vod_num) {
        this.vod_num = vod_num;
    }

    public final void setWeight(int weight) {
        this.weight = weight;
    }
}
