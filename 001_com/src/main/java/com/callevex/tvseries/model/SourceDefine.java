/*
 * Holds one source definition as plain data, deserialized with Gson as the annotations on
 * SearchEntity show. Top-level strings identify the source, and nested objects group settings for
 * searching, reading search results, detail pages, playback and filtering. Each nested object is
 * created when the definition is, so when JSON leaves out a block its getter returns an object
 * with default values. Setters replace whole nested objects, and there is no validation or
 * cross-field logic.
 */
package com.callevex.tvseries.model;

import com.google.gson.annotations.SerializedName;

public class SourceDefine {
    /**
     * Defaults to true, so a definition built in code or read from JSON without this key counts as
     * selected.
     */
    public boolean checked=true;
    /**
     * These three strings stay null until set, and nothing here checks their content.
     */
    public String source,spiderApi,sourceType;
    public String name,jar,extra,player,parse;
    public String baseUrl;
    public boolean needLogin;
    /**
     * Creating the object up front means getSearch() returns an object with all-false and null
     * values when JSON has no search block, unless setSearch(null) or an explicit JSON null
     * replaces it.
     */
    public SearchEntity search=new SearchEntity();
    public SearchFindEntity searchFind=new SearchFindEntity();
    public DetailEntity detail=new DetailEntity();
    public DetailFindEntity detailFind=new DetailFindEntity();
    public PlayEntity play=new PlayEntity();
    public FilterEntity filter=new FilterEntity();
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Search request settings. Gson reads keyword from the key "keywrod" or its alternate
     * "keyword", and writes it back out under "keywrod".
     */
    public static class SearchEntity{
        public boolean pinyinSearch,enable,withTrd;
        // pinyinSearch 打开拼音搜索,enable 是否启用，withTrd 三方搜索
        @SerializedName(value= "keywrod",alternate = "keyword")
        public String keyword;
        /**
         * Held as a raw string; nothing here limits it to particular values.
         */
        public String method;
        /**
         * Defaults to 0 when the key is absent, because it is a primitive int.
         */
        public int pageCount;
        /**
         * Stored verbatim; headers and URLs are not parsed or checked in this class.
         */
        public String url,url2,withHeaders;
        /**
         * Gson reads this from "withParmas" or "withParams", and writes it under "withParmas" when
         * serializing.
         */
        @SerializedName(value= "withParmas",alternate = "withParams")
        public String withParams;

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getMethod() {
            return method;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public boolean isPinyinSearch() {
            return pinyinSearch;
        }

        public void setPinyinSearch(boolean pinyinSearch) {
            this.pinyinSearch = pinyinSearch;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public boolean isWithTrd() {
            return withTrd;
        }

        public void setWithTrd(boolean withTrd) {
            this.withTrd = withTrd;
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl2() {
            return url2;
        }

        public void setUrl2(String url2) {
            this.url2 = url2;
        }

        public String getWithHeaders() {
            return withHeaders;
        }

        public void setWithHeaders(String withHeaders) {
            this.withHeaders = withHeaders;
        }

        public String getWithParams() {
            return withParams;
        }

        public void setWithParams(String withParams) {
            this.withParams = withParams;
        }
    }
    /**
     * Six string settings for reading search results. None has a default, so each stays null when
     * its key is missing.
     */
    public static class SearchFindEntity{
        public String item,url,text,image,state,actor;

        public String getItem() {
            return item;
        }

        public void setItem(String item) {
            this.item = item;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getActor() {
            return actor;
        }

        public void setActor(String actor) {
            this.actor = actor;
        }
    }
    /**
     * pathFix starts as an empty string rather than null, so reading it without a null check gives
     * "" when unset.
     */
    public static class DetailEntity{
        public String pathFix="";
        public boolean withTrd;
    }
    public static class DetailFindEntity{
        /**
         * Both start as empty strings. extend has no initializer and stays null when absent.
         */
        public String playSortBy="",titleFilter="";
        public String extend;

    }
    public static class PlayEntity{
        /**
         * Empty by default, like DetailEntity.pathFix.
         */
        public String pathFix="";
    }
    /**
     * hasHomeFilter is false unless set.
     */
    public static class FilterEntity{
        public boolean hasHomeFilter;//是否作为分类
    }
    /**
     * Standalone nested type. Its trdExt starts as an empty string, and the extra field of
     * SourceDefine is a plain String, not this type.
     */
    public static class ExtraEntity{
        public String trdExt="";//三方列表地址
    }
    public String getSpiderApi() {
        return spiderApi;
    }

    public void setSpiderApi(String spiderApi) {
        this.spiderApi = spiderApi;
    }

    public String getSource() {
        return source;
    }

    public SearchEntity getSearch() {
        return search;
    }

    /**
     * Replaces the whole block, so passing null makes later getSearch() calls return null instead
     * of a default object.
     */
    public void setSearch(SearchEntity search) {
        this.search = search;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public SearchFindEntity getSearchFind() {
        return searchFind;
    }

    public void setSearchFind(SearchFindEntity searchFind) {
        this.searchFind = searchFind;
    }

    public DetailEntity getDetail() {
        return detail;
    }

    public void setDetail(DetailEntity detail) {
        this.detail = detail;
    }

    public DetailFindEntity getDetailFind() {
        return detailFind;
    }

    public void setDetailFind(DetailFindEntity detailFind) {
        this.detailFind = detailFind;
    }

    public PlayEntity getPlay() {
        return play;
    }

    public void setPlay(PlayEntity play) {
        this.play = play;
    }

    public FilterEntity getFilter() {
        return filter;
    }

    public void setFilter(FilterEntity filter) {
        this.filter = filter;
    }

    /**
     * Primitive boolean, so it is false when the key is absent.
     */
    public boolean isNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public String getJar() {
        return jar;
    }

    public void setJar(String jar) {
        this.jar = jar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getPlayer() {
        return player;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public String getParse() {
        return parse;
    }

    public void setParse(String parse) {
        this.parse = parse;
    }
}
