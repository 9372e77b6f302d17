/*
 * Data holder for one video item that also serves as a banner entry, since it extends the XBanner
 * SimpleBannerInfo type and supplies the banner image through getXBannerUrl. Nearly every field is
 * reached through a plain getter and setter that copies the value in or out unchanged. The only
 * logic is the constructor's two defaults and the null-to-empty fallback in getXBannerUrl.
 * Instances are Serializable, so any change to the field types affects the serialized form.
 */
package com.garvinex.zdzbeans;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance needs upgrade_info and every element of map_list to be
 * serializable too, otherwise writing the object fails with NotSerializableException.
 */
public class ZdzVideosEntity extends SimpleBannerInfo implements Serializable {


    /**
     * A nested object the constructor does not set, so it stays null until something assigns it.
     */
    private ZdzUpgradeInfo upgrade_info;


    /**
     * One of several separate integer ids (with type_id, jump_id, vod_id and videoId). The class
     * never links them to each other, and all of them start at 0.
     */
    private int id;       //视频id
    private String po_jump;
    private String po_url;
    private String title;       //视频title
    private String pic;         //视频图片
    private String intro;       //视频简介
    private String actor;       //视频演员
    private String director;
    private String remarks;
    private String area;
    private String year;
    private int type_id;
    private String serial;
    private String mark;
    private String score;
    private String update_time;
    private String tags;
    private int upload_user_id;
    private String upload_user_name;
    private String upload_user_head_img;
    private String from_id;
    private String pic_slide;
    private String subhead;


    private String tag;

    /**
     * A plain int with default 0. The class gives no meaning to particular values.
     */
    private int topType;

    private String jump_url;                 //链接跳转
    private int jump_id;                     //跳转id

    private String collection_new_title;     //收藏最新一集
    /**
     * Flag kept as an int, not a boolean. It is read through is_like() and written through
     * set_like(), names that do not follow the getX/setX pattern.
     */
    private int is_like;                          //是否点赞
    /**
     * Same int-flag style as is_like. It is read by is_end() and written by set_end(), and it is
     * independent of vod_isend.
     */
    private int is_end;                      //是否完结
    private int total;
    private int hide_ad;


    private String name;             //影片名称
    /**
     * Read through isSelected(), which returns this int rather than a boolean, and written by
     * setSelected().
     */
    private int isSelected;       //选集是否选中

    private int comicPosition;
    private int userIsShare;

    private int type_pid;
    private int vod_id;

    private int vod_isend;


    private int videoType;      //视频类型
    private int videoId;         //视频播放链接所需要的id
    private String videoDesc;   //视频简介


    private int icon_type; //图标类型

    /*------------------------轮播图-----------------------*/

    private String coverUrl;
    /**
     * Set only through setSimpleDesc. Nothing else in the class reads it.
     */
    private String simpleDesc;


    private String moduleName;         //模块名称
    /**
     * Null until setMap_list runs. The getter returns this same list reference, so callers that
     * edit the returned list change this entity's contents.
     */
    private List<ZdzVideoBean> map_list;

    /**
     * Kept as a String and given the value "1" by the constructor, not left null.
     */
    private String ad_cid;


    /**
     * Only jump_url and ad_cid get explicit starting values here. Every other reference field
     * starts null and every int starts at 0.
     */
    public ZdzVideosEntity() {

        // Starting from an empty string lets code read the jump link before any setter runs
        // without meeting null. A later setJump_url(null) can still make it null.
        jump_url = "";
        // This is the value the getter returns until setAd_cid replaces it.
        ad_cid = "1";
    }


    public String getActor() {
        return actor;
    }

    public String getAd_cid() {
        return ad_cid;
    }

    public String getArea() {
        return area;
    }

    public String getCollection_new_title() {
        return collection_new_title;
    }

    public int getComicPosition() {
        return comicPosition;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDirector() {
        return director;
    }

    public String getFrom_id() {
        return from_id;
    }

    public int getHide_ad() {
        return hide_ad;
    }

    public int getIcon_type() {
        return icon_type;
    }

    public int getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public int getJump_id() {
        return jump_id;
    }

    public String getJump_url() {
        return jump_url;
    }

    public List<ZdzVideoBean> getMap_list() {
        return map_list;
    }

    public String getMark() {
        return mark;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getPic_slide() {
        return pic_slide;
    }

    public String getPo_jump() {
        return po_jump;
    }

    public String getPo_url() {
        return po_url;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getScore() {
        return score;
    }

    public String getSerial() {
        return serial;
    }

    public String getSimpleDesc() {
        return simpleDesc;
    }

    public String getSubhead() {
        return subhead;
    }

    public String getTag() {
        return tag;
    }

    public String getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public int getTopType() {
        return topType;
    }

    public int getTotal() {
        return total;
    }

    public int getType_id() {
        return type_id;
    }

    public int getType_pid() {
        return type_pid;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public ZdzUpgradeInfo getUpgrade_info() {
        return upgrade_info;
    }

    public String getUpload_user_head_img() {
        return upload_user_head_img;
    }

    public int getUpload_user_id() {
        return upload_user_id;
    }

    public String getUpload_user_name() {
        return upload_user_name;
    }

    public int getUserIsShare() {
        return userIsShare;
    }

    public String getVideoDesc() {
        return videoDesc;
    }

    public int getVideoId() {
        return videoId;
    }

    public int getVideoType() {
        return videoType;
    }

    public int getVod_id() {
        return vod_id;
    }

    public int getVod_isend() {
        return vod_isend;
    }

    /**
     * Banner URL hook from SimpleBannerInfo. It looks only at coverUrl and ignores pic and
     * pic_slide, and it never returns null.
     */
    @Override
    public Object getXBannerUrl() {
        // result and picUrl only carry the chosen string through to the return. Example: coverUrl
        // "a.jpg" gives "a.jpg", and coverUrl null gives "".
        String result = null;

        String picUrl = null;
        // A cover URL that is empty but not null passes straight through as the empty string.
        if (coverUrl != null) {
            picUrl = coverUrl;
        } else {
            // Falling back to an empty string gives the banner a non-null value even when no cover
            // was set.
            picUrl = "";
        }
        result = picUrl;
        return result;
    }

    public String getYear() {
        return year;
    }

    /**
     * Despite the name, this returns the raw int, with 0 by default, rather than a boolean.
     */
    public int isSelected() {
        return isSelected;
    }

    /**
     * Returns the raw int flag. A caller must compare it with a number, since it is not a boolean.
     */
    public int is_end() {
        return is_end;
    }

    public int is_like() {
        return is_like;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    /**
     * Replaces the constructor default "1". Passing null leaves the field null.
     */
    public void setAd_cid(String ad_cid) {
        this.ad_cid = ad_cid;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCollection_new_title(String collection_new_title) {
        this.collection_new_title = collection_new_title;
    }

    public void setComicPosition(int comicPosition) {
        this.comicPosition = comicPosition;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDirector(String director) {
        this.director = director;
    }


    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public void setHide_ad(int hide_ad) {
        this.hide_ad = hide_ad;
    }

    public void setIcon_type(int icon_type) {
        this.icon_type = icon_type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setJump_id(int jump_id) {
        this.jump_id = jump_id;
    }


    /**
     * Overwrites the constructor's empty-string default, and null is stored as given.
     */
    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    /**
     * Stores the caller's list reference directly with no copy, so later edits to that list show
     * up through getMap_list.
     */
    public void setMap_list(List<ZdzVideoBean> map_list) {
        this.map_list = map_list;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPic_slide(String pic_slide) {
        this.pic_slide = pic_slide;
    }


    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * The parameter is named selected, so the field isSelected is assigned without this.
     */
    public void setSelected(int selected) {
        isSelected = selected;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setSimpleDesc(String simpleDesc) {
        this.simpleDesc = simpleDesc;
    }

    public void setSubhead(String subhead) {
        this.subhead = subhead;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopType(int topType) {
        this.topType = topType;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public void setType_pid(int type_pid) {
        this.type_pid = type_pid;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setUpload_user_head_img(String upload_user_head_img) {
        this.upload_user_head_img = upload_user_head_img;
    }

    public void setUpload_user_id(int upload_user_id) {
        this.upload_user_id = upload_user_id;
    }

    public void setUpload_user_name(String upload_user_name) {
        this.upload_user_name = upload_user_name;
    }

    public void setUserIsShare(int userIsShare) {
        this.userIsShare = userIsShare;
    }

    public void setVideoDesc(String videoDesc) {
        this.videoDesc = videoDesc;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public void setVod_id(int vod_id) {
        this.vod_id = vod_id;
    }

    public void setVod_isend(int vod_isend) {
        this.vod_isend = vod_isend;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * Writes the is_end field. Pairs with the is_end() reader.
     */
    public void set_end(int is_end) {
        this.is_end = is_end;
    }

    /**
     * Writes the is_like field. Pairs with the is_like() reader.
     */
    public void set_like(int is_like) {
        this.is_like = is_like;
    }

}
