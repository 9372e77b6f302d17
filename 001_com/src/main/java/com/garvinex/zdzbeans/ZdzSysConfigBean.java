/*
 * Holds one system configuration: a list of navigation entries, a string-keyed map of
 * ZdzAdResp.AdBean values, a list of switch entries, and single ZdzSysConf, ZdzUpgradeInfo and
 * ZdzUserInfo objects. Each field has a plain getter and setter with no checks. The getters hand
 * back the stored references, so a caller that edits a returned list or map changes this object's
 * state.
 */
package com.garvinex.zdzbeans;

import java.util.HashMap;
import java.util.List;

public class ZdzSysConfigBean {
    private List<ZdzNavConf> nav_conf;
    /**
     * Declared as HashMap rather than Map, so setPos_info accepts only a HashMap or one of its
     * subclasses.
     */
    private HashMap<String, ZdzAdResp.AdBean> pos_info;
    private List<ZdzSwitchConf> switch_conf;
    private ZdzSysConf sys_conf;
    private ZdzUpgradeInfo upgrade_info;
    private ZdzUserInfo user_info;

    public List<ZdzNavConf> getNav_conf() {
        return nav_conf;
    }

    public HashMap<String, ZdzAdResp.AdBean> getPos_info() {
        return pos_info;
    }

    public List<ZdzSwitchConf> getSwitch_conf() {
        return switch_conf;
    }

    public ZdzSysConf getSys_conf() {
        return sys_conf;
    }

    public ZdzUpgradeInfo getUpgrade_info() {
        return upgrade_info;
    }

    public ZdzUserInfo getUser_info() {
        return user_info;
    }

    public void setNav_conf(List<ZdzNavConf> nav_conf) {
        this.nav_conf = nav_conf;
    }

    public void setPos_info(HashMap<String, ZdzAdResp.AdBean> pos_info) {
        this.pos_info = pos_info;
    }

    public void setSwitch_conf(List<ZdzSwitchConf> switch_conf) {
        this.switch_conf = switch_conf;
    }

    public void setSys_conf(ZdzSysConf sys_conf) {
        this.sys_conf = sys_conf;
    }

    public void setUpgrade_info(ZdzUpgradeInfo upgrade_info) {
        this.upgrade_info = upgrade_info;
    }

    public void setUser_info(ZdzUserInfo user_info) {
        this.user_info = user_info;
    }
}
