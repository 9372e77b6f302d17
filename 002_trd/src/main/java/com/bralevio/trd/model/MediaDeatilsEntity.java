package com.bralevio.trd.model;

import java.io.Serializable;
import java.util.List;

/**
 * 影片详情：play 是当前线路的剧集，playList 是所有线路，like 是相关推荐。
 * 播放页从 intent 里取它，所以可序列化。
 */
public class MediaDeatilsEntity implements Serializable {
    public String source, url, name, year, image, actor, direct, score, type, state, area, desc;
    public List<PlayEntity> play;
    public List<PlayListEntity> playList;
    public List<MediaItemEntity> like;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<PlayEntity> getPlay() {
        return play;
    }

    public void setPlay(List<PlayEntity> play) {
        this.play = play;
    }

    public void setPlayList(List<PlayListEntity> playList) {
        this.playList = playList;
    }

    public void setLike(List<MediaItemEntity> like) {
        this.like = like;
    }

    /**
     * 一集：名字、地址和所属的源
     */
    public static class PlayEntity implements Serializable {
        public String text, url, source;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }
    }

    /**
     * 一条线路：按 sort 排序
     */
    public static class PlayListEntity implements Serializable {
        public int sort;
        public String text;
        public List<PlayEntity> list;

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setText(String text) {
            this.text = text;
        }

        public List<PlayEntity> getList() {
            return list;
        }

        public void setList(List<PlayEntity> list) {
            this.list = list;
        }
    }
}
