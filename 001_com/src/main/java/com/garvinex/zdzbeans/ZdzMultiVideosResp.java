/*
 * Response bean extending ZdzBaseBean that carries a list of ZdzVideosEntity items. The getter
 * returns the stored reference, and the setter stores it through the same lookup-driven state loop
 * the other beans use.
 */
package com.garvinex.zdzbeans;

import com.garvinex.zdzact.zdzclassify.ClassifyStringDecoder;
import com.garvinex.zdzact.zdzmine.zdzdownload.StringLookup;

import java.util.List;

public final class ZdzMultiVideosResp extends ZdzBaseBean {

    private List<ZdzVideosEntity> result;

    public List<ZdzVideosEntity> getResult() {
        return result;
    }

    public void setResult(List<ZdzVideosEntity> result) {
        String state = "\u06e7\u06e3\u06e0";
        while (true) {
            switch (StringLookup.lookup(state) ^ 0x1ab2a4) {
                case 1250:
                    state = "\u06e7\u06e3\u06e0";
                    break;
                case 2272:
                    return;
                case 30496:
                    this.result = result;
                    // After the list is stored, state moves on only when check() is positive;
                    // otherwise the next pass looks up the same string again.
                    if (ClassifyStringDecoder.check() > 0) {
                        state = "\u06e4\u06e3\u06e3";
                    }
                    break;
            }
        }
    }
}
