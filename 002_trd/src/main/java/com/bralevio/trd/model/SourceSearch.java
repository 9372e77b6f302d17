package com.bralevio.trd.model;

/**
 * 在一个源里搜到的同名影片：text 是源的名字，url 是影片在源里的地址
 */
public class SourceSearch {
    public String text, source, url, name, image;

    public void setText(String text) {
        this.text = text;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
