/*
 * Holds a list of ZdzBlockBean entries in a result field, on top of ZdzBaseBean.
 */
package com.garvinex.zdzbeans;

import java.util.List;

public class ZdzBlockResp extends ZdzBaseBean {

    private List<ZdzBlockBean> result;

    public List<ZdzBlockBean> getResult() {
        return result;
    }

    public void setResult(List<ZdzBlockBean> result) {
        this.result = result;
    }

}
