/*
 * Carries a list of ZdzChannnelFilterEntry as result; the class and its accessors are final, so no
 * subclass can override them.
 */
package com.garvinex.zdzbeans;

import java.util.List;

public final class ZdzCateResp extends ZdzBaseBean{

    private List<ZdzChannnelFilterEntry> result;

    public final List<ZdzChannnelFilterEntry> getResult() {
        return this.result;
    }

    public final void setResult(List<ZdzChannnelFilterEntry> result) {
        this.result = result;
    }
}
