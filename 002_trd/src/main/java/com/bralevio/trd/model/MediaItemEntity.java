package com.bralevio.trd.model;

import java.io.Serializable;

/**
 * 列表中的一部影片
 */
public class MediaItemEntity implements Serializable {
    public String name, url, image, state, score, actor, source;

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
