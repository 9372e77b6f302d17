package com.garvinex.zdzbeans;

import java.util.List;

/**
 * Answer of the hot-word and suggestion lists; each word opens the video of its id.
 */
public class ZdzWordsResp extends ZdzBaseBean {

    private List<WordBean> result;

    public List<WordBean> getResult() {
        return result;
    }

    public static class WordBean {
        private int id;
        private String title;
        private String word;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getWord() {
            return word;
        }
    }
}
