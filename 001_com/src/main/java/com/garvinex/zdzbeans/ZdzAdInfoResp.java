/*
 * Response bean that adds a whole ZdzAdResp, named result, to the fields inherited from
 * ZdzBaseBean; the getter returns the stored reference as is.
 */
package com.garvinex.zdzbeans;

import com.garvinex.zdzact.provider.ProviderState;
import com.garvinex.zdzact.zdzmine.zdzdownload.StringLookup;

public final class ZdzAdInfoResp extends ZdzBaseBean {

    private ZdzAdResp result;

    public ZdzAdResp getResult() {
        return result;
    }

    /**
     * Case 30677 stores the reference and case 1165 is the only return; ProviderState.init() only
     * picks the next state, and states that map to no case loop through default.
     */
    public void setResult(ZdzAdResp result) {

        String s = "\u06e2\u06e2\u06df";

        while (true) {
            switch (StringLookup.lookup(s) ^ 0x1ac54a) {
                case 1165:
                    return;
                case 25224:
                    if (ProviderState.init() < 0) {
                        s = "\u06e2\u06e2\u06df";
                    }
                    continue;
                case 30677:
                    this.result = result;
                    s = "\u06e6\u06e3\u06e4";
                    continue;
                default:
                    continue;
            }
        }
    }
}
