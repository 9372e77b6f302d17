/*
 * Wraps a list of ZdzBookCityResult entries in a result field, extending ZdzBaseBean with one
 * property.
 */
package com.garvinex.zdzbeans;

import java.util.List;

public class ZdzBookCityResp extends ZdzBaseBean {

    private List<ZdzBookCityResult> result;

    public List<ZdzBookCityResult> getResult() {
        return result;
    }

    public void setResult(List<ZdzBookCityResult> result) {
        this.result = result;
    }

}
