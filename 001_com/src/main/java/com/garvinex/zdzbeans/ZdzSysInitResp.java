/*
 * Adds a single ZdzSysConfigBean result, which stays null until set, to what ZdzBaseBean holds.
 */
package com.garvinex.zdzbeans;

public final class ZdzSysInitResp extends ZdzBaseBean {
    private ZdzSysConfigBean result;

    public ZdzSysConfigBean getResult() {
        return result;
    }

    public void setResult(ZdzSysConfigBean result) {
        this.result = result;
    }

}
