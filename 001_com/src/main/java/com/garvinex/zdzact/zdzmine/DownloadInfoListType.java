package com.garvinex.zdzact.zdzmine;

import b.i.b.c.a;

import com.garvinex.zdzbeans.ZdzDownloadInfoEntry;

import java.util.List;

/**
 * Type token for List<ZdzDownloadInfoEntry>; getType() gives the generic list type that the parse
 * call in DownloadInfoCallback needs.
 */
public class DownloadInfoListType extends a<List<ZdzDownloadInfoEntry>> {
    public final DownloadInfoCallback owner ;
    public DownloadInfoListType(DownloadInfoCallback owner){
        this.owner = owner ;
    }
}
