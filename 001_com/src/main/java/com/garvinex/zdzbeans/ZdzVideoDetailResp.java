/*
 * Carries a single ZdzVideosEntity result on top of ZdzBaseBean through a final getter and setter.
 * The setter runs the same lookup-and-XOR switch loop as ZdzVideoCollectionBean.
 */
package com.garvinex.zdzbeans;

import com.garvinex.zdzact.zdzclassify.ClassifyStringDecoder;
import com.garvinex.zdzact.zdzmine.zdzcollection.StringDecoder;
import com.garvinex.zdzact.zdzmine.zdzdownload.StringLookup;

public final class ZdzVideoDetailResp extends ZdzBaseBean {

    private ZdzVideosEntity result;

    public final ZdzVideosEntity getResult() {
        return result;
    }

    public final void setResult(ZdzVideosEntity result) {
        // State machine: the state string picks the next step.
        String state = "\u06e5\u06e7\u06e7";
        while (true) {
            switch (StringLookup.lookup(state) ^ 0x1abe20) {
                case 165:
                    this.result = result;
                    // The result is stored before the test. A non-positive
                    // ClassifyStringDecoder.measure() calls StringDecoder.step() and keeps the
                    // state, and a positive one moves to a new state string.
                    if (ClassifyStringDecoder.measure() <= 0) {
                        StringDecoder.step();
                        continue;
                    }
                    state = "\u06e5\u06e2\u06e7";
                    continue;
                case 970:
                    return;
                case 1158:
                    // A non-negative homepage measure drains the download decoder and keeps the
                    // state. A negative one resets to the starting string.
                    if (com.garvinex.zdzact.zdzhomepage.StringDecoder.measure() >= 0) {
                        com.garvinex.zdzact.zdzdownlaod.StringDecoder.drain();
                        continue;
                    }
                    state = "\u06e5\u06e7\u06e7";
                    continue;
                default:
                    continue;
            }
        }
    }

}
