/*
 * Adds a list of ZdzSpecialBean records to the inherited ZdzBaseBean; result stays null until set.
 */
package com.garvinex.zdzbeans;

import java.util.List;

public class ZdzSpecialResp extends ZdzBaseBean {
    private List<ZdzSpecialBean> result;

    public List<ZdzSpecialBean> getResult() {
        return this.result;
    }

    public void setResult(List<ZdzSpecialBean> result) {
        this.result = result;
    }
}
