/*
 * Lists the users who entered my code, one RecordBean each, with their picture, nickname and the
 * time of the invite, all kept as strings exactly as the answer gives them.
 */
package com.garvinex.zdzbeans;

import java.util.List;

/**
 * Answer of the invite records: the users who entered my code.
 */
public class ZdzInviteRecordResp extends ZdzBaseBean {

    private List<RecordBean> result;

    public List<RecordBean> getResult() {
        return result;
    }

    public static class RecordBean {
        private String pic;
        private String nickname;
        private String create_time;

        public String getPic() {
            return pic;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
