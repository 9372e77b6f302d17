package com.bralevio.trd.util;

import com.bralevio.trd.model.MediaDeatilsEntity;

import java.util.Collections;
import java.util.List;

public class Util {

    /**
     * 线路按 sort 从小到大排
     */
    public static void dataSort(List<MediaDeatilsEntity.PlayListEntity> list) {
        Collections.sort(list, (a, b) -> Integer.compare(a.sort, b.sort));
    }
}
