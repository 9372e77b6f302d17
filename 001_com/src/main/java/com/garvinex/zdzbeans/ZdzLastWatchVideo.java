/*
 * Holds one watched-video record: an integer id, a name and a long watch time, set through the
 * constructor or setters and read back through plain getters. The constructor and each setter run
 * a state loop: the current state string goes to StringLookup.lookup, is XORed with a constant
 * chosen per method, and the result picks a switch case. Each case may assign a field, call helper
 * methods and choose the next state. A method ends only when a case returns, so the fields it
 * stores depend on the states that lookup yields.
 */
package com.garvinex.zdzbeans;

import com.garvinex.StringCodec;
import com.garvinex.base.BaseStringCodec;
import com.garvinex.zdzact.zdzclassify.ClassifyStringDecoder;
import com.garvinex.zdzact.zdzhomepage.StringDecoder;
import com.garvinex.zdzact.zdzmine.zdzdownload.StringLookup;
import com.garvinex.zdzutils.StringHelper;

public class ZdzLastWatchVideo {

    private int id;
    private String name;
    private long watchTime;

    public ZdzLastWatchVideo(int id, String name, long watchTime) {
        String state = "\u06e1\u06e8\u06df";
        // The loop has no exit condition of its own; a state that matches no case is left as it
        // was and is looked up again on the next pass.
        while (true) {
            switch (StringLookup.lookup(state) ^ 0x1aab05) {
                case 1144:
                    this.watchTime = watchTime;
                    // Both outcomes of StringCodec.value() come after watchTime has been stored;
                    // only the next state differs.
                    state = StringCodec.value() <= 0 ? "\u06e5\u06e5\u06df" : "\u06e6\u06e7\u06e5";
                    break;
                case 1181:
                    this.id = id;
                    // When StringHelper.count() is not positive, a side call runs first and a
                    // different next state is chosen; id is already assigned in both branches.
                    if (StringHelper.count() <= 0) {
                        com.garvinex.zdzact.zdzmine.zdzcollection.StringDecoder.compute();
                        state = "\u06e4\u06e7\u06e3";
                        break;
                    }
                    state = "\u06e5\u06e3\u06e7";
                    break;
                case 4582:
                    // State is reassigned only when ClassifyStringDecoder.check() is positive;
                    // otherwise the same string is looked up again on the next pass.
                    if (ClassifyStringDecoder.check() > 0) {
                        state = "\u06e1\u06e8\u06df";
                    }
                    break;
                case 5388:
                    this.name = name;
                    state = "\u06e1\u06e7\u06e3";
                    break;
                case 26945:
                    return;
            }
        }
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getWatchTime() {
        return watchTime;
    }

    public void setId(int id) {
        String state = "\u06e8\u06e7\u06e1";
        while (true) {
            // Each method XORs with its own constant, so the same state string can select
            // different cases in different methods.
            switch (StringLookup.lookup(state) ^ 0x1ab6ff) {
                case 2876:
                    return;
                case 4545:
                    // When measure() is non-negative, only the side call runs and state stays as
                    // it was, so the next pass repeats the same lookup.
                    if (StringDecoder.measure() >= 0) {
                        BaseStringCodec.apply();
                        break;
                    }
                    state = "\u06e8\u06e7\u06e1";
                    break;
                case 32573:
                    this.id = id;
                    state = "\u06e5\u06e1\u06df";
                    break;
            }
        }
    }

    public void setName(String name) {
        String state = "\u06e1\u06e1\u06e8";
        while (true) {
            switch (StringLookup.lookup(state) ^ 0x1ab33f) {
                case 3354:
                    // A negative measure() resets state to the method's starting string, so the
                    // loop begins again from its first state.
                    if (StringDecoder.measure() < 0) {
                        state = "\u06e1\u06e1\u06e8";
                    }
                    break;
                case 7671:
                    this.name = name;
                    state = "\u06e7\u06e6\u06e8";
                    break;
                case 30422:
                    return;
            }
        }
    }

    public void setWatchTime(long watchTime) {
        String state = "\u06e0\u06e1\u06e5";
        while (true) {
            switch (StringLookup.lookup(state) ^ 0x1aa75e) {
                case 3162:
                    this.watchTime = watchTime;
                    // Both branches follow the store of watchTime; the result of measure() only
                    // picks which state comes next.
                    state = StringDecoder.measure() >= 0 ? "\u06e5\u06e1\u06e7" : "\u06e3\u06df";
                    break;
                case 25981:
                    if (com.garvinex.zdzact.zdzrank.StringDecoder.evaluate() < 0) {
                        state = "\u06e0\u06e1\u06e5";
                    }
                    break;
                case 1735426:
                    return;
            }
        }
    }
}
