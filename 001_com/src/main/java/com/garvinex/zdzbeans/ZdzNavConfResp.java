/*
 * Response bean extending ZdzBaseBean whose result is a list of ZdzNavConf entries. The field is
 * public, so callers can read or replace it directly as well as through the getter and the
 * state-loop setter.
 */
package com.garvinex.zdzbeans;

import com.garvinex.zdzact.zdzmine.zdzdownload.StringLookup;

import java.util.List;

public class ZdzNavConfResp extends ZdzBaseBean {

    public List<ZdzNavConf> result;

    public List<ZdzNavConf> getResult() {
        return result;
    }

    public void setResult(List<ZdzNavConf> result) {
        String state = "\u06e8\u06e5\u06e7";
        while (true) {
            switch (StringLookup.lookup(state) ^ 0x1ac926) {
                case 172:
                    this.result = result;
                    state = "\u06e0\u06df";
                    break;
                case 1708761:
                    return;
                // This case only sets state back to the method's starting string, so the loop
                // restarts without storing anything.
                case 1709405:
                    state = "\u06e8\u06e5\u06e7";
                    break;
            }
        }
    }
}
