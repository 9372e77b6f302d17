/*
 * Holds one navigation entry as a name and an integer id. Getters return the fields directly. Each
 * setter assigns its field inside a state loop that picks a case from StringLookup.lookup of the
 * state string XORed with a per-method constant, calling helper methods between steps and ending
 * only at the case that returns.
 */
package com.garvinex.zdzbeans;

import com.garvinex.StringCodec;
import com.garvinex.zdzact.zdzclassify.ClassifyStringDecoder;
import com.garvinex.zdzact.zdzmine.zdzdownload.StringLookup;
import com.garvinex.zdzact.zdzrank.StringDecoder;

public class ZdzNavConf {

    private String nav_name;
    private int nav_id;

    public int getNav_id() {
        return nav_id;
    }

    public String getNav_name() {
        return nav_name;
    }

    public void setNav_id(int nav_id) {
        String state = "\u06e0\u06e1";
        while (true) {
            switch (StringLookup.lookup(state) ^ 0x1ab342) {
                case 6204:
                    // A positive StringCodec.value() sets state back to the method's starting
                    // string, so the loop begins again from its first state.
                    if (StringCodec.value() > 0) {
                        state = "\u06e0\u06e1";
                    }
                    break;
                case 1732413:
                    return;
                case 1732419:
                    this.nav_id = nav_id;
                    // The next state depends on com.garvinex.zdzutils.StringDecoder.update(); both outcomes have
                    // already stored nav_id.
                    if (com.garvinex.zdzutils.StringDecoder.update() >= 0) {
                        StringCodec.value();
                        state = "\u06e6\u06e3\u06df";
                        break;
                    }
                    state = "\u06e4\u06e3";
                    break;
            }
        }
    }

    public void setNav_name(String nav_name) {
        String state = "\u06e1\u06e3\u06e4";
        while (true) {
            // This method uses a smaller XOR constant than the others, so its case values are
            // correspondingly large.
            switch (StringLookup.lookup(state) ^ 0xdc00) {
                case 1731362:
                    state = "\u06e1\u06e3\u06e4";
                    break;
                case 1733378:
                    this.nav_name = nav_name;
                    // When check() is not positive, evaluate() runs and state is left unchanged,
                    // so the same string is looked up again on the next pass.
                    if (ClassifyStringDecoder.check() <= 0) {
                        StringDecoder.evaluate();
                        break;
                    }
                    state = "\u06e0\u06e2\u06e5";
                    break;
                case 1734435:
                    return;
            }
        }
    }
}
