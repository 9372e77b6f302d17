/*
 * A Gson type token that fixes the generic type ZdzDownloadAddSuccessEntry and keeps the
 * DetailVideoCallback that created it.
 */
package com.garvinex.zdzact.zdzvideodetail;

import com.google.gson.reflect.TypeToken;

import com.garvinex.zdzbeans.ZdzDownloadAddSuccessEntry;

// 提供解析下载结果所需的泛型类型
public class EntryTypeToken extends TypeToken<ZdzDownloadAddSuccessEntry> {
    public final DetailVideoCallback owner;

    public EntryTypeToken(DetailVideoCallback owner) {
        this.owner = owner;
    }
}
