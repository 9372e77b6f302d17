/*
 * Captures the generic type List<ZdzDownloadInfoEntry> as a Gson TypeToken subclass, so
 * DownloadInfoCallback can parse a JSON array into that list.
 */
package com.garvinex.zdzact.zdzmine;

import com.google.gson.reflect.TypeToken;

import com.garvinex.zdzbeans.ZdzDownloadInfoEntry;

import java.util.List;

public class DownloadInfoListType extends TypeToken<List<ZdzDownloadInfoEntry>> {
    public final DownloadInfoCallback owner ;
    public DownloadInfoListType(DownloadInfoCallback owner){
        this.owner = owner ;
    }
}
