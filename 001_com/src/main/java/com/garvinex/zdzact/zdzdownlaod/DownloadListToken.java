/*
 * Captures the generic List<ZdzDownloadInfoEntry> type so the download-info JSON parses into a
 * typed list.
 */
package com.garvinex.zdzact.zdzdownlaod;

import com.google.gson.reflect.TypeToken;

import com.garvinex.zdzbeans.ZdzDownloadInfoEntry;

import java.util.List;

public class DownloadListToken extends TypeToken<List<ZdzDownloadInfoEntry>> {
    public final DownloadCallback callback;

    public DownloadListToken(DownloadCallback callback) {
        super();
        this.callback=callback;
    }
}
