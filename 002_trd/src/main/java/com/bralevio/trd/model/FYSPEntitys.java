/*
 * Gson models for five responses: banners, filter types, a video list, a video's details and a
 * parsed play address. Each public field is filled by name from the matching JSON key, so renaming
 * a field breaks its mapping unless a SerializedName keeps the key.
 */
package com.bralevio.trd.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * FYSP 接口返回的数据
 */
public class FYSPEntitys {

    public static class BannerEntity {
        public List<HomeadEntity> homead;

        public static class HomeadEntity {
            public String txt, url, img;
        }
    }

    public static class FilterEntity {
        public DataEntity data;

        public static class DataEntity {
            public List<TypelistEntity> typelist;

            public static class TypelistEntity {
                public int type_id;
                public TypeExtendEntity type_extend;

                public static class TypeExtendEntity {
                    /**
                     * class is a Java keyword, so the JSON key class maps to classX.
                     */
                    @SerializedName("class")
                    public String classX;
                    public String area, year;
                }
            }
        }
    }

    public static class FListEntity {
        public DataEntity data;

        public static class DataEntity {
            public List<ListEntity> list;

            public static class ListEntity {
                /**
                 * vod_id is read as an int, while the other fields, score included, stay text.
                 */
                public int vod_id;
                public String vod_name, vod_pic, vod_remarks, vod_score, vod_actor;
            }
        }
    }

    public static class DetailEntity {
        public DataEntity data;

        public static class DataEntity {
            public String vod_name, vod_year, vod_pic, vod_actor, vod_director, vod_score, vod_class, vod_remarks, vod_area, vod_content;
            /**
             * Play sources keyed by a string. Each source has its own map of entries, and each
             * entry has a name and a url.
             */
            public Map<String, VodPlayListEntity> vod_play_list;

            public static class VodPlayListEntity {
                public String from;
                public Map<String, UrlsEntity> urls;

                public static class UrlsEntity {
                    public String name, url;
                }
            }
        }
    }

    public static class ParseEntity {
        public String url;
    }
}
