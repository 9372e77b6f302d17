/*
 * Holds one video collection entry as thirteen plain fields. The getters read those fields
 * directly. Each setter wraps its store in a switch loop: it starts from a fixed state string,
 * maps it through StringLookup.lookup, XORs the result with a constant of its own and branches on
 * the value. In each setter one case stores the argument, one case returns, and the rest call
 * static helper methods whose int results pick the next state string. The bean shares no fields
 * between instances; any state kept by the static helpers it calls lives outside this class.
 */
package com.garvinex.zdzbeans;

import com.garvinex.StringCodec;
import com.garvinex.base.BaseStringCodec;
import com.garvinex.zdzact.zdzclassify.ClassifyStringDecoder;
import com.garvinex.zdzact.zdzmine.zdzcollection.StringDecoder;
import com.garvinex.zdzact.zdzmine.zdzdownload.StringDecoderAlt;
import com.garvinex.zdzact.zdzmine.zdzdownload.StringDecoderLite;
import com.garvinex.zdzact.zdzmine.zdzdownload.StringLookup;
import com.garvinex.zdzutils.StringHelper;
import com.garvinex.zdzwidgets.zdzcardbanner.zdzview.BannerViewHelper;

public class ZdzVideoCollectionBean {
    /**
     * Until a setter stores a value, the String fields read as null and the int fields type_pid,
     * vod_id and vod_isend read as 0, so code using the getters must allow for both.
     */
    private String collection_new_title;
    private String pic;
    private String score;
    private String serial;
    private String title;
    private String total;
    private int type_pid;
    private String vod_actor;
    private String vod_area;
    private String vod_director;
    private int vod_id;
    private int vod_isend;
    private String vod_year;

    /**
     * Every getter returns the stored reference or value as is, with no loop, copy or null check,
     * so getters cost nothing even when setters do.
     */
    public String getCollection_new_title() {
        return collection_new_title;
    }

    public String getPic() {
        return pic;
    }

    public String getScore() {
        return score;
    }

    public String getSerial() {
        return serial;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal() {
        return total;
    }

    public int getType_pid() {
        return type_pid;
    }

    public String getVod_actor() {
        return vod_actor;
    }

    public String getVod_area() {
        return vod_area;
    }

    public String getVod_director() {
        return vod_director;
    }

    public int getVod_id() {
        return vod_id;
    }

    public int getVod_isend() {
        return vod_isend;
    }

    public String getVod_year() {
        return vod_year;
    }

    public void setCollection_new_title(String collection_new_title) {
        // Each setter runs a state machine: the state string picks the next step.
        String state = "\u06df\u06e8\u06e0";
        // The loop leaves only through the returning case. Each pass computes the switch key again
        // from the current state string, and the default case runs the lookup again with the state
        // unchanged.
        while (true) {
            // The key is StringLookup.lookup's int result XOR 0x1abe29, and the case labels are
            // matched against that XORed value. Changing the constant, a label or a state string
            // therefore changes which branch runs.
            switch (StringLookup.lookup(state) ^ 0x1abe29) {
                case 5694:
                    this.collection_new_title = collection_new_title;
                    state = "\u06e4\u06e3\u06e6";
                    continue;
                case 1134:
                    return;
                case 1163:
                    // The sign of BannerViewHelper.measure() sets the next state: a result of zero
                    // or below selects a new string, and a positive result puts back the starting
                    // string.
                    state = BannerViewHelper.measure() <= 0 ? "\u06e0\u06e6\u06df" : "\u06df\u06e8\u06e0";
                    continue;
                default:
                    continue;
            }
        }
    }

    public void setPic(String pic) {
        String state = "\u06df\u06e2\u06e4";
        while (true) {
            switch (StringLookup.lookup(state) ^ 0x1aab80) {
                case 1215:
                    return;
                case 3297:
                    this.pic = pic;
                    state = "\u06e1\u06e5\u06e3";
                    continue;
                case 6625:
                    // StringLookup.refresh() runs only when StringDecoder.step() returns zero or
                    // more. A negative result resets the state to the starting string.
                    if (StringDecoder.step() >= 0) {
                        StringLookup.refresh();
                        state = "\u06df\u06e0\u06e8";
                        continue;
                    }
                    state = "\u06df\u06e2\u06e4";
                    continue;
                default:
                    continue;
            }
        }
    }

    public void setScore(String score) {
        String state = "\u06e0\u06e7\u06df";
        while (true) {
            switch (StringLookup.lookup(state) ^ 0x1ab6a7) {
                case 4356:
                    if (com.garvinex.zdzutils.StringDecoder.measure() >= 0) {
                        StringLookup.refresh();
                        state = "\u06e3\u06e1";
                        continue;
                    }
                    state = "\u06e0\u06e7\u06df";
                    continue;
                case 7455:
                    this.score = score;
                    // After the score is stored, the next state string depends on whether
                    // BaseStringCodec.measure() is at most zero.
                    state = BaseStringCodec.measure() <= 0 ? "\u06e3\u06df\u06e8" : "\u06e6\u06df\u06e8";
                    continue;
                case 30696:
                    return;
                default:
                    continue;
            }
        }
    }

    public void setSerial(String serial) {
        String state = "\u06e0\u06df\u06e5";
        while (true) {
            switch (StringLookup.lookup(state) ^ 0x1ab35f) {
                case 505:
                    // On a non-negative measure the branch flushes StringDecoderAlt and continues
                    // without assigning state, so the next pass looks up the same state string
                    // again.
                    if (com.garvinex.zdzact.zdzrank.StringDecoder.measure() >= 0) {
                        StringDecoderAlt.flush();
                        continue;
                    }
                    state = "\u06e0\u06df\u06e5";
                    continue;
                case 5121:
                    return;
                case 6553:
                    this.serial = serial;
                    state = "\u06df\u06e2\u06e1";
                    continue;
                default:
                    continue;
            }
        }
    }

    public void setTitle(String title) {
        String state = "\u06e7\u06e6\u06e7";
        while (true) {
            switch (StringLookup.lookup(state) ^ 0x1aaf7f) {
                case 1250:
                    // As in setSerial, a non-negative measure calls StringHelper.measure() and
                    // leaves the state untouched, while a negative one resets it to the starting
                    // string.
                    if (com.garvinex.zdzutils.StringDecoder.measure() >= 0) {
                        StringHelper.measure();
                        continue;
                    }
                    state = "\u06e7\u06e6\u06e7";
                    continue;
                case 27287:
                    this.title = title;
                    // The state after title is stored depends on whether the collection
                    // StringDecoder.step() returns a non-negative value.
                    state = StringDecoder.step() >= 0 ? "\u06e3\u06e0\u06e6" : "\u06e6\u06e7\u06e7";
                    continue;
                case 27961:
                    return;
                default:
                    continue;
            }
        }
    }

    public void setTotal(String total) {
        String state = "\u06e8\u06e6\u06e5";
        while (true) {
            switch (StringLookup.lookup(state) ^ 0x1ac90f) {
                case 168:
                    this.total = total;
                    state = "\u06e2\u06e4\u06df";
                    continue;
                case 3245:
                    // The test runs the other way here: BaseStringCodec.measure() runs and the
                    // state stays put when StringDecoderLite.measure() is zero or below, and any
                    // positive result resets the state.
                    if (StringDecoderLite.measure() <= 0) {
                        BaseStringCodec.measure();
                        continue;
                    }
                    state = "\u06e8\u06e6\u06e5";
                    continue;
                case 31698:
                    return;
                default:
                    continue;
            }
        }
    }

    public void setType_pid(int type_pid) {
        String state = "\u06df\u06e3\u06e1";
        while (true) {
            switch (StringLookup.lookup(state) ^ 0x1ab6fb) {
                case 3250:
                    // Only a negative rank measure resets the state. Otherwise the state string is
                    // left as it was and the loop continues.
                    if (com.garvinex.zdzact.zdzrank.StringDecoder.measure() < 0) {
                        state = "\u06df\u06e3\u06e1";
                    }
                    continue;
                case 4486:
                    this.type_pid = type_pid;
                    state = "\u06df\u06e5";
                    continue;
                // Return labels differ from setter to setter because each key is XORed with that
                // method's own constant.
                case 1731869:
                    return;
                default:
                    continue;
            }
        }
    }

    public void setVod_actor(String vod_actor) {
        String state = "\u06df\u06e7\u06e0";
        while (true) {
            switch (StringLookup.lookup(state) ^ 0x1ac967) {
                // This case resets to the starting string and calls no helper.
                case 2091:
                    state = "\u06df\u06e7\u06e0";
                    continue;
                case 28319:
                    this.vod_actor = vod_actor;
                    state = "\u06e0\u06e3";
                    continue;
                case 1709412:
                    return;
                default:
                    continue;
            }
        }
    }

    public void setVod_area(String vod_area) {
        String state = "\u06e4\u06e8\u06e3";
        while (true) {
            switch (StringLookup.lookup(state) ^ 0x1abd8b) {
                case 1876:
                    this.vod_area = vod_area;
                    state = "\u06e1\u06e8\u06e1";
                    continue;
                case 4625:
                    return;
                case 30042:
                    // A StringCodec.measure() result at or below zero picks a new state string,
                    // and a positive result goes back to the starting string.
                    state = StringCodec.measure() <= 0 ? "\u06e0\u06df\u06e7" : "\u06e4\u06e8\u06e3";
                    continue;
                default:
                    continue;
            }
        }
    }

    public void setVod_director(String vod_director) {
        String state = "\u06e8\u06e3\u06e0";
        while (true) {
            switch (StringLookup.lookup(state) ^ 0x1aba02) {
                case 2306:
                    return;
                case 2342:
                    state = "\u06e8\u06e3\u06e0";
                    continue;
                case 29511:
                    this.vod_director = vod_director;
                    // The field is stored before this test, so it is already set whichever way the
                    // utils measure comes out.
                    if (com.garvinex.zdzutils.StringDecoder.measure() >= 0) {
                        com.garvinex.zdzact.zdzrank.StringDecoder.measure();
                        continue;
                    }
                    state = "\u06e2\u06e5\u06e3";
                    continue;
                default:
                    continue;
            }
        }
    }

    public void setVod_id(int vod_id) {
        String state = "\u06e6\u06e8\u06e8";
        while (true) {
            switch (StringLookup.lookup(state) ^ 0x1abae4) {
                case 1794:
                    return;
                case 30850:
                    this.vod_id = vod_id;
                    state = "\u06e5\u06e2\u06e3";
                    continue;
                case 31587:
                    // Only a positive StringHelper.measure() resets the state to the starting
                    // string. Zero or a negative result leaves it unchanged for the next pass.
                    if (StringHelper.measure() > 0) {
                        state = "\u06e6\u06e8\u06e8";
                    }
                    continue;
                default:
                    continue;
            }
        }
    }

    public void setVod_isend(int vod_isend) {
        String state = "\u06e2\u06e7\u06e8";
        while (true) {
            switch (StringLookup.lookup(state) ^ 0x1ac5a8) {
                case 29581:
                    // When ClassifyStringDecoder.measure() is at most zero, the provider decoder's
                    // release() runs and the state stays unchanged. Otherwise the state resets to
                    // the starting string.
                    if (ClassifyStringDecoder.measure() <= 0) {
                        com.garvinex.zdzact.provider.StringDecoder.release();
                        continue;
                    }
                    state = "\u06e2\u06e7\u06e8";
                    continue;
                case 30345:
                    return;
                case 30443:
                    // Both branches after this assignment move to a new state.
                    // com.garvinex.zdzact.zdzhomepage.StringDecoder.measure() runs only on the first one.
                    this.vod_isend = vod_isend;
                    if (StringCodec.measure() <= 0) {
                        com.garvinex.zdzact.zdzhomepage.StringDecoder.measure();
                        state = "\u06e2\u06e7\u06e7";
                        continue;
                    }
                    state = "\u06e2\u06e6\u06e5";
                    continue;
                default:
                    continue;
            }
        }
    }

    public void setVod_year(String vod_year) {
        String state = "\u06e4\u06e3\u06e3";
        while (true) {
            switch (StringLookup.lookup(state) ^ 0x1ac5a9) {
                case 3235:
                    return;
                case 3266:
                    state = "\u06e4\u06e3\u06e3";
                    continue;
                case 32749:
                    this.vod_year = vod_year;
                    // After vod_year is stored, only a negative StringDecoder.step() moves to a
                    // new state string. Otherwise the loop repeats with the same state.
                    if (StringDecoder.step() < 0) {
                        state = "\u06e8\u06e1\u06e3";
                    }
                    continue;
                default:
                    continue;
            }
        }
    }
}
