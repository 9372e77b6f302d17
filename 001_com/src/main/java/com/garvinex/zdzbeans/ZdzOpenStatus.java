package com.garvinex.zdzbeans;

/**
 * Feature switches: the module_id of each entry of the init answer's switch_conf.
 */
public class ZdzOpenStatus {
    public static final int HISTORY = 1;
    public static final int FEEDBACK = 2;
    public static final int AUDIT = 3;
    public static final int RANK = 4;
    public static final int CATE = 5;
    public static final int SEARCH = 6;
    public static final int SEARCHRANK = 7;
    public static final int TOPIC = 8;
    public static final int PRIVACY = 9;
}
