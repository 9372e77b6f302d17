/*
 * Global static state for the current film's per-source search results.
 */
package com.callevex.tvseries.session;

import com.bralevio.trd.model.SourceSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前影片在各个源里搜到的结果，index 是正在用的那个
 */
public class PlaySession {

    public static List<SourceSearch> sources = new ArrayList<>();
    /**
     * Index into sources; clear resets it to 0 together with the list.
     */
    public static int index = 0;

    public static void clear() {
        sources.clear();
        index = 0;
    }
}
