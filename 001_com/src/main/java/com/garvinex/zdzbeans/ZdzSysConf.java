/*
 * Holds a flat set of string and integer settings in a mutable bean, with one getter and one
 * setter per field and no other logic. Callers build it with the implicit no-argument constructor
 * and fill it field by field through the setters. The getters return whatever was last stored, and
 * nothing here validates, copies or derives values.
 */
package com.garvinex.zdzbeans;

/**
 * Accessor names keep the fields' underscores. JavaBeans introspection drops the get or set prefix
 * and lowercases the first letter, so each property name equals its field name; for example,
 * setHost_main gives host_main.
 */
public class ZdzSysConf {
	/**
	 * Each String field stays null until its setter runs, and a setter may also store null or an
	 * empty string.
	 */
	private String user_avatar;
	private String service_avatar;
	private String host_main;
	private String host_main_backup;
	private String host_ads;
	private String host_static;
	private String share_pic;
	private String guan_notice;
	private String film_notice;
	private String danmu_notice1;
	private String danmu_notice2;
	private String taobaopsd;
	private String package_name;
	private String home_topic_img;
	private String p2p_config_str;
	/**
	 * The int fields start at 0 when never set, and the setters accept any int, including negative
	 * values.
	 */
	private int video_selected_switch;
	private int show_ad_time;
	private int insert_adinterval;
	private int video_download_count;

	public String getUser_avatar() {
		return user_avatar;
	}

	public void setUser_avatar(String user_avatar) {
		this.user_avatar = user_avatar;
	}

	public String getService_avatar() {
		return service_avatar;
	}

	public void setService_avatar(String service_avatar) {
		this.service_avatar = service_avatar;
	}

	public String getHost_main() {
		return host_main;
	}

	public void setHost_main(String host_main) {
		this.host_main = host_main;
	}

	public String getHost_ads() {
		return host_ads;
	}

	public void setHost_ads(String host_ads) {
		this.host_ads = host_ads;
	}

	public String getShare_pic() {
		return share_pic;
	}

	public void setShare_pic(String share_pic) {
		this.share_pic = share_pic;
	}

	public String getGuan_notice() {
		return guan_notice;
	}

	public void setGuan_notice(String guan_notice) {
		this.guan_notice = guan_notice;
	}

	public String getFilm_notice() {
		return film_notice;
	}

	public void setFilm_notice(String film_notice) {
		this.film_notice = film_notice;
	}

	public String getTaobaopsd() {
		return taobaopsd;
	}

	public void setTaobaopsd(String taobaopsd) {
		this.taobaopsd = taobaopsd;
	}

	/**
	 * host_main_backup is never filled from host_main, so this returns null until its own setter
	 * runs, even when host_main is set.
	 */
	public String getHost_main_backup() {
		return host_main_backup;
	}

	public void setHost_main_backup(String host_main_backup) {
		this.host_main_backup = host_main_backup;
	}

	public int getShow_ad_time() {
		return show_ad_time;
	}

	public void setShow_ad_time(int show_ad_time) {
		this.show_ad_time = show_ad_time;
	}

	public int getInsert_adinterval() {
		return insert_adinterval;
	}

	public void setInsert_adinterval(int insert_adinterval) {
		this.insert_adinterval = insert_adinterval;
	}

	public String getPackage_name() {
		return package_name;
	}

	public void setPackage_name(String package_name) {
		this.package_name = package_name;
	}

	public String getHost_static() {
		return host_static;
	}

	public void setHost_static(String host_static) {
		this.host_static = host_static;
	}

	public int getVideo_download_count() {
		return video_download_count;
	}

	public void setVideo_download_count(int video_download_count) {
		this.video_download_count = video_download_count;
	}

	public String getDanmu_notice1() {
		return danmu_notice1;
	}

	public void setDanmu_notice1(String danmu_notice1) {
		this.danmu_notice1 = danmu_notice1;
	}

	public String getDanmu_notice2() {
		return danmu_notice2;
	}

	public void setDanmu_notice2(String danmu_notice2) {
		this.danmu_notice2 = danmu_notice2;
	}

	public String getHome_topic_img() {
		return home_topic_img;
	}

	public void setHome_topic_img(String home_topic_img) {
		this.home_topic_img = home_topic_img;
	}

	/**
	 * The string is stored whole; nothing here parses or splits it.
	 */
	public String getP2p_config_str() {
		return p2p_config_str;
	}

	public void setP2p_config_str(String p2p_config_str) {
		this.p2p_config_str = p2p_config_str;
	}

	/**
	 * A stored 0 here cannot be told apart from a value that was never set.
	 */
	public int getVideo_selected_switch() {
		return video_selected_switch;
	}

	public void setVideo_selected_switch(int video_selected_switch) {
		this.video_selected_switch = video_selected_switch;
	}

}
