/*
 * Holds upgrade details in three int fields and two strings, url and intro, each with a plain
 * getter and setter.
 */
package com.garvinex.zdzbeans;

public class ZdzUpgradeInfo {

    /**
     * is_same and is_force are ints rather than booleans, and no value is checked; unset ints read
     * as 0 and unset strings as null.
     */
    private int is_same;
    private int version_code;
    private int is_force;
    private String url;
    private String intro;

    public String getIntro() {
        return intro;
    }

    public int getIs_force() {
        return is_force;
    }

    public int getIs_same() {
        return is_same;
    }

    public String getUrl() {
        return url;
    }

    public int getVersion_code() {
        return version_code;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIs_force(int is_force) {
        this.is_force = is_force;
    }

    public void setIs_same(int is_same) {
        this.is_same = is_same;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }
}
