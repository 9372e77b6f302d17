/*
 * Loads the source definitions from a raw resource on first lookup, rewrites relative base
 * addresses against a host, and finds a source by its name.
 */
package com.callevex.tvseries.config;

import com.blankj.utilcode.util.ResourceUtils;
import com.callevex.tvseries.R;
import com.callevex.tvseries.model.SourceDefine;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 播放源的定义，来自 res/raw/tvseries_sources.json。不以 http 开头的 baseUrl 拼在系统属性
 * tvseries.host 给出的地址后面（默认本机的 8080 端口）。
 */
public class SourceRepository {

    /**
     * Null until the first lookup; it is loaded once and then reused.
     */
    private static List<SourceDefine> sources;

    /**
     * Synchronized, so the first load and the base-address rewrite happen only once, even across
     * threads.
     */
    public static synchronized SourceDefine findSource(String source) {
        if (sources == null) {
            sources = new Gson().fromJson(ResourceUtils.readRaw2String(R.raw.tvseries_sources),
                    new TypeToken<List<SourceDefine>>() {
                    }.getType());
            String host = System.getProperty("tvseries.host", "http://127.0.0.1:8080");
            for (SourceDefine s : sources) {
                // Rewritten in place, so later lookups see the full address.
                if (!s.getBaseUrl().startsWith("http")) {
                    s.setBaseUrl(host + s.getBaseUrl());
                }
            }
        }
        for (SourceDefine s : sources) {
            // When names repeat, the first entry in the file wins; an unknown name returns null.
            if (s.getSource().equals(source)) {
                return s;
            }
        }
        return null;
    }
}
