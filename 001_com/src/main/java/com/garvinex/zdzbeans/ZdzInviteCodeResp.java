package com.garvinex.zdzbeans;

/**
 * Answer of the invite code: my code, its link and QR image; get_vip_day -1 means for ever.
 */
public class ZdzInviteCodeResp extends ZdzBaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String code;
        private String url;
        /**
         * The QR image arrives as Base64 text, not as an address, so it must be decoded before it
         * can be shown.
         */
        private String img_base64;
        private int invite_num;
        private int get_vip_day;
        /**
         * Rule text comes as an array of separate lines, in the answer's order.
         */
        private String[] rule;

        public String getCode() {
            return code;
        }

        public String getUrl() {
            return url;
        }

        public String getImg_base64() {
            return img_base64;
        }

        public int getInvite_num() {
            return invite_num;
        }

        public int getGet_vip_day() {
            return get_vip_day;
        }

        public String[] getRule() {
            return rule;
        }
    }
}
