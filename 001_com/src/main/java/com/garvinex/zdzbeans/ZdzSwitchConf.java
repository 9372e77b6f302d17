/*
 * Pairs a module_id with an is_open value held as a plain int; nothing here limits it to 0 or 1.
 */
package com.garvinex.zdzbeans;

public class ZdzSwitchConf {
    private int is_open;
    private int module_id;

    public int getIs_open() {
        return this.is_open;
    }

    public int getModule_id() {
        return this.module_id;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public void setModule_id(int module_id) {
        this.module_id = module_id;
    }
}
