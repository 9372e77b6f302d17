/*
 * Holds an ad configuration response as plain mutable objects: a map from string keys to InfoBean
 * entries, and one AdConf with five SdkConfigBean slots. Each InfoBean carries an int, a string
 * and a list of AdBean records, so data runs from the outer map down to individual AdBean fields.
 * No method validates, copies or derives anything: every getter returns the stored reference and
 * every setter replaces it, so callers share and may mutate the same maps and lists. The four
 * nested classes are non-static, so each of their instances belongs to an enclosing ZdzAdResp.
 */
package com.garvinex.zdzbeans;

import java.util.HashMap;
import java.util.List;

public class ZdzAdResp extends ZdzBaseBean {

    /**
     * Keyed by string; a HashMap lookup of an absent key gives null, so callers must check before
     * using the InfoBean.
     */
    private HashMap<String, InfoBean> adsconf;
    /**
     * Stays null until setAdspos is called; nothing here supplies a default.
     */
    private AdConf adspos;

    public HashMap<String, InfoBean> getAdsconf() {
        return adsconf;
    }

    public AdConf getAdspos() {
        return adspos;
    }

    public void setAdsconf(HashMap<String, InfoBean> adsconf) {

        this.adsconf = adsconf;
    }

    public void setAdspos(AdConf adspos) {

        this.adspos = adspos;
    }

    /**
     * One entry of an InfoBean list; its fields are independent values with no cross-checks, and
     * int fields that are never set read as zero.
     */
    public class AdBean {
        private String tag_id;
        private String content;
        private String img_url;
        private int book_id;
        private String jump_url;
        private int jump_id;
        private String title;

        public int getSdk_id() {
            return sdk_id;
        }

        /**
         * Declared below its getter, which Java allows; field order has no effect on behaviour
         * here.
         */
        private int sdk_id;
        private int num;

        public int getBook_id() {
            return book_id;
        }

        public String getContent() {
            return content;
        }

        public String getImg_url() {
            return img_url;
        }

        public int getJump_id() {
            return jump_id;
        }

        public String getJump_url() {
            return jump_url;
        }

        public int getNum() {
            return num;
        }

        public String getTag_id() {
            return tag_id;
        }

        public String getTitle() {
            return title;
        }

  

        public void setBook_id(int book_id) {
            this.book_id = book_id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setJump_id(int jump_id) {
            this.jump_id = jump_id;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setSdk_id(int sdk_id) {
            this.sdk_id = sdk_id;
        }

        public void setTag_id(String tag_id) {
            this.tag_id = tag_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

    /**
     * Each of the five slots is set separately, so any slot that is never set reads as null.
     */
    public class AdConf {

        private ZdzAdResp.SdkConfigBean chuanshanjia;
        private ZdzAdResp.SdkConfigBean gromore;
        private ZdzAdResp.SdkConfigBean taodou;
        private ZdzAdResp.SdkConfigBean youlianghui;
        private ZdzAdResp.SdkConfigBean openset;

        public ZdzAdResp.SdkConfigBean getChuanshanjia() {
            return chuanshanjia;
        }

        public ZdzAdResp.SdkConfigBean getGromore() {
            return gromore;
        }

        public ZdzAdResp.SdkConfigBean getOpenset() {
            return openset;
        }

        public ZdzAdResp.SdkConfigBean getTaodou() {
            return taodou;
        }

        public ZdzAdResp.SdkConfigBean getYoulianghui() {
            return youlianghui;
        }

        public void setChuanshanjia(ZdzAdResp.SdkConfigBean chuanshanjia) {
            this.chuanshanjia = chuanshanjia;
        }

        public void setGromore(ZdzAdResp.SdkConfigBean gromore) {
            this.gromore = gromore;
        }

        public void setOpenset(ZdzAdResp.SdkConfigBean openset) {
            this.openset = openset;
        }

        public void setTaodou(ZdzAdResp.SdkConfigBean taodou) {
            this.taodou = taodou;
        }

        public void setYoulianghui(ZdzAdResp.SdkConfigBean youlianghui) {
            this.youlianghui = youlianghui;
        }
    }

    /**
     * Because this is an inner class, creating an instance outside ZdzAdResp needs an outer
     * instance, as in resp.new InfoBean().
     */
    public class InfoBean {

        private int interval;
        private String md5;
        /**
         * The list is stored and returned exactly as given, so an empty or null list passes
         * through unchanged.
         */
        private List<ZdzAdResp.AdBean> sdk_list;


        public int getInterval() {
            return interval;
        }

        public String getMd5() {
            return md5;
        }

        public List<ZdzAdResp.AdBean> getSdk_list() {
            return sdk_list;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public void setSdk_list(List<ZdzAdResp.AdBean> sdk_list) {
            this.sdk_list = sdk_list;
        }
    }

    /**
     * Groups two strings with a string-to-string map; none of the three values is checked against
     * the others.
     */
    public class SdkConfigBean {

        private String key;
        private String app_id;
        /**
         * Returned by reference from getValue, so edits made by one caller are visible to every
         * holder of this bean.
         */
        private HashMap<String, String> value;

        public String getApp_id() {
            return app_id;
        }

        public String getKey() {
            return key;
        }

        public HashMap<String, String> getValue() {
            return value;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(HashMap<String, String> value) {
            this.value = value;
        }
    }


}
