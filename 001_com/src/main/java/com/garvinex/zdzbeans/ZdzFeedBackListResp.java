/*
 * Nests the feedback answer two levels deep. result holds the counts and the page total, and its
 * list holds one entry per feedback: the user's text, time and image next to the reply and the
 * time of that reply. Each class has getters only, with no setters.
 */
package com.garvinex.zdzbeans;

import java.util.List;

/**
 * Answer of the feedback list; service_number counts all my feedback.
 */
public class ZdzFeedBackListResp extends ZdzBaseBean {

    private FeedBackListResult result;

    public FeedBackListResult getResult() {
        return result;
    }

    /**
     * Holds the numbers for the whole list (service_number, total_page) apart from the page of
     * entries in list.
     */
    public static class FeedBackListResult {
        private int service_number;
        private int total_page;
        private List<FeedBackListBean> list;

        public int getService_number() {
            return service_number;
        }

        public int getTotal_page() {
            return total_page;
        }

        public List<FeedBackListBean> getList() {
            return list;
        }

        /**
         * One feedback entry. reply and reply_at are plain strings read as given, with no check
         * that a reply exists.
         */
        public static class FeedBackListBean {
            private String content;
            private String create_time;
            private String img;
            private String reply;
            private String reply_at;

            public String getContent() {
                return content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getImg() {
                return img;
            }

            public String getReply() {
                return reply;
            }

            public String getReply_at() {
                return reply_at;
            }
        }
    }
}
