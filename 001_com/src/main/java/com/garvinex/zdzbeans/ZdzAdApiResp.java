/*
 * Response bean that adds one ZdzAdResp.AdBean, named result, to the fields inherited from
 * ZdzBaseBean; the getter returns the stored reference as is.
 */
package com.garvinex.zdzbeans;

import com.garvinex.base.BaseState;
import com.garvinex.zdzact.zdzclassify.ClassifyState;
import com.garvinex.zdzact.zdzmine.zdzdownload.StringLookup;

public final class ZdzAdApiResp extends ZdzBaseBean {

    private ZdzAdResp.AdBean result;

    public ZdzAdResp.AdBean getResult() {
        return result;
    }

    /**
     * The assignment happens in case 6556, and case 2267 is the only return. ClassifyState.score()
     * and BaseState.level() only choose the next state, and any state that maps to no case keeps
     * looping through default.
     */
    public void setResult(ZdzAdResp.AdBean result) {

        String s = "\u06e3\u06e4\u06e8";

        while (true) {
            switch (StringLookup.lookup(s) ^ 0x1aaf3b) {
                case 2267:
                    return;
                case 5541:
                    if (ClassifyState.score() > 0) {
                        s = "\u06e3\u06e4\u06e8";
                    }
                    continue;
                case 6556:
                    this.result = result;
                    if (BaseState.level() > 0) {
                        s = "\u06df\u06e6\u06e7";
                    }
                    continue;
                default:
                    continue;
            }
        }
    }
}
