/*
 * Carries app-wide settings as public fields with bean-style accessors. Most flags are ints. The
 * accessors for checkLiteSource, showMoreStyle and useIku2Url turn them into booleans, and the
 * other ints come back raw. Because the fields are public, code can also change them directly
 * without going through the setters.
 */
package com.callevex.tvseries.model;

public class SystemConfig {
    /**
     * Unset ints are 0 and unset strings are null, so a missing value reads as off or empty.
     */
    public int id ;
    public String public_name ;
    public int public_type;
    /**
     * Kept as a string and never parsed here, so its format is whatever was stored.
     */
    public String updated_date;
    public String spider_download_url ;
    public int spider_version;
    public String wx_public_qrcode;
    /**
     * These int flags are returned as-is by their getters, so callers must decide which values
     * count as on.
     */
    public int default_show_dialog;
    public int check_update;
    public int jd_ad_switch;
    public int db_ad_switch;
    public String appLink;
    public int showMoreStyle;
    public int pay_type;
    /**
     * Stored as an int but exposed through isCheckLiteSource() as a boolean, and the setter still
     * takes an int.
     */
    public int checkLiteSource;
    public int useIku2Url;
    public String wx_pay_qrcode;
    public int check_pay;
    public int func_user;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPublic_name() {
        return public_name;
    }

    public void setPublic_name(String public_name) {
        this.public_name = public_name;
    }

    public int getPublic_type() {
        return public_type;
    }

    public void setPublic_type(int public_type) {
        this.public_type = public_type;
    }

    public void setUpdated_date(String updated_date) {
        this.updated_date = updated_date;
    }

    public String getUpdated_date() {
        return updated_date;
    }

    public String getSpider_download_url() {
        return spider_download_url;
    }

    public void setSpider_download_url(String spider_download_url) {
        this.spider_download_url = spider_download_url;
    }

    public int getSpider_version() {
        return spider_version;
    }

    public void setSpider_version(int spider_version) {
        this.spider_version = spider_version;
    }

    public String getWx_public_qrcode() {
        return wx_public_qrcode;
    }

    public void setWx_public_qrcode(String wx_public_qrcode) {
        this.wx_public_qrcode = wx_public_qrcode;
    }

    public int getDefault_show_dialog() {
        return default_show_dialog;
    }

    public void setDefault_show_dialog(int default_show_dialog) {
        this.default_show_dialog = default_show_dialog;
    }

    public int getCheck_update() {
        return check_update;
    }

    public void setCheck_update(int check_update) {
        this.check_update = check_update;
    }

    public int getJd_ad_switch() {
        return jd_ad_switch;
    }

    public void setJd_ad_switch(int jd_ad_switch) {
        this.jd_ad_switch = jd_ad_switch;
    }

    public int getDb_ad_switch() {
        return db_ad_switch;
    }

    public void setDb_ad_switch(int db_ad_switch) {
        this.db_ad_switch = db_ad_switch;
    }

    public String getAppLink() {
        return appLink;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public void setCheckLiteSource(int checkLiteSource) {
        this.checkLiteSource = checkLiteSource;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    /**
     * Only the value 1 gives true. For example 0, 2 or -1 all give false.
     */
    public boolean isCheckLiteSource() {
        return checkLiteSource==1;
    }

    /**
     * Same rule: true only when showMoreStyle is exactly 1.
     */
    public boolean isShowMoreStyle() {
        return showMoreStyle==1;
    }

    public void setShowMoreStyle(int showMoreStyle) {
        this.showMoreStyle = showMoreStyle;
    }

    /**
     * True only for exactly 1, and there is no int getter for this field.
     */
    public boolean isUseIku2Url() {
        return useIku2Url==1;
    }

    public void setUseIku2Url(int useIku2Url) {
        this.useIku2Url = useIku2Url;
    }

    public String getWx_pay_qrcode() {
        return wx_pay_qrcode;
    }

    public void setWx_pay_qrcode(String wx_pay_qrcode) {
        this.wx_pay_qrcode = wx_pay_qrcode;
    }

    public int getCheck_pay() {
        return check_pay;
    }

    public void setCheck_pay(int check_pay) {
        this.check_pay = check_pay;
    }

    public int getFunc_user() {
        return func_user;
    }

    public void setFunc_user(int func_user) {
        this.func_user = func_user;
    }
}
