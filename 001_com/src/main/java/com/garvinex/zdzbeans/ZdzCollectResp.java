/*
 * Carries the list of ZdzVideoCollectionBean entries in result, beside whatever ZdzBaseBean holds.
 */
package com.garvinex.zdzbeans;

import java.util.List;

/**
 * Answer of the favourites list.
 */
public class ZdzCollectResp extends ZdzBaseBean {

    private List<ZdzVideoCollectionBean> result;

    public List<ZdzVideoCollectionBean> getResult() {
        return result;
    }
}
