package com.bralevio.trd.model;

/**
 * LZZY 接口返回的数据，以及源定义 extra 里的设置
 */
public class LZZYEntitys {

    public static class ExtraEntity {
        public String version, key, iv;
    }

    public static class ResponseEntity {
        public int ret;
        public String data;
    }

    public static class VideoEntity {
        public int d_id;
        public String d_name, d_pic, d_score;
    }

    public static class PlayEntity {
        public String url;
    }
}
