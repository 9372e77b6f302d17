package com.bralevio.trd.model;

import java.util.List;

/**
 * MHUA 接口返回的数据（data 解密后），以及源定义 extra 里的设置
 */
public class MHUAEntitys {

    public static class ExtraEntity {
        public String clientName, version, key, iv;
    }

    public static class ResultEntity {
        public int code;
        public String data;
    }

    public static class VideoEntity {
        public int id;
        public String title, pic, score;
    }

    public static class BannersEntity {
        public int id;
        public String title, picUrl;
    }

    public static class HomeEntity {
        public List<BannersEntity> banners;
        public List<ListEntity> list;

        public static class ListEntity {
            public String cat_name;
            public List<VideoEntity> vidoes;
        }
    }

    public static class DetailsEntity {
        public DetailEntity detail;
        public List<GuessEntity> guess;

        public static class DetailEntity {
            public String title, year, pic, blurb, score, state;
            public List<String> actors, director, ext_types, area;
            public List<PlayersEntity> players;

            public static class PlayersEntity {
                public String key;
                public int sort;
                public List<DatasEntity> datas;

                public static class DatasEntity {
                    public String text, play_url;
                }
            }
        }

        public static class GuessEntity {
            public int id;
            public String title, pic;
        }
    }

    public static class ParseEntity {
        public String play_key, url;
    }

    public static class PlayEntity {
        public String url;
    }
}
