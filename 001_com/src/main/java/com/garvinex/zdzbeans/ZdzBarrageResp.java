/*
 * Result wrapper whose result field holds a list of ZdzBarrageBean entries, alongside the code,
 * message and data fields inherited from ZdzBaseBean.
 */
package com.garvinex.zdzbeans;

import java.util.List;

public final class ZdzBarrageResp extends ZdzBaseBean {
    private List<ZdzBarrageBean> result;

    public List<ZdzBarrageBean> getResult() {
        return result;
    }

    public void setResult(List<ZdzBarrageBean> result) {
        this.result = result;
    }
}
