/*
 * Adapts one video site's JSON API to the Spider interface. Most public methods post form
 * parameters to a path under the configured base URL with headers from getHeaders, check the
 * response code, and decrypt the data field through format. They then map the decoded records into
 * the app's shared entity types and return them as a JSON string. init must run first, because it
 * fills base and the extra settings that both signing and decryption read. Search, list, details
 * and play make blocking calls, while the home-feed methods start _homeData on a new thread and
 * wait on a latch. Details encode each episode as an uppercase player key, a pipe and a play id,
 * which play later splits to pick a parsing endpoint.
 */
package com.bralevio.trd.spider;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bralevio.trd.model.MHUAEntitys;
import com.bralevio.trd.model.MediaDeatilsEntity;
import com.bralevio.trd.model.MediaItemEntity;
import com.bralevio.trd.model.MediaListUnion;
import com.callevex.tvseries.model.MediaPlayEntity;
import com.bralevio.trd.model.MediaSeriesEntity;
import com.bralevio.trd.model.SeriesItemEntity;
import com.callevex.tvseries.model.SourceDefine;
import com.bralevio.trd.model.SourceSearch;
import com.bralevio.trd.model.SourceSearchUnion;
import com.bralevio.trd.util.AESUtils;
import com.bralevio.trd.util.Util;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MHUA extends Spider {

    /**
     * Parsed from the extend JSON in init; supplies baseUrl, the raw extra JSON, and the name and
     * source written into sourceSearch results. It stays null until init succeeds, in which case
     * sourceSearch throws inside its try and returns an empty string.
     */
    private SourceDefine configEntity;
    /**
     * Holds the client name, version, AES key and IV; when null, getHeaders and format fall back
     * to built-in constants instead.
     */
    private MHUAEntitys.ExtraEntity extra;

    /**
     * Source tag set on every entity this class builds, except in sourceSearch, which uses
     * configEntity.source, and in list, whose parameter of the same name hides this field.
     */
    private String source = "mhua";

    /**
     * Prefix of every API URL; it stays empty if init throws before baseUrl is read, so requests
     * would go to bare paths.
     */
    private String base = "";


    @Override
    public void init(Context cntext, String extend) {
        super.init(cntext, extend);
        // The extra settings are JSON held as a string inside the config, so they need a second
        // Gson pass after the config itself. A failure is only printed, leaving any field not yet
        // assigned at its previous value.
        try {
            configEntity = new Gson().fromJson(extend, SourceDefine.class);
            base = configEntity.baseUrl;
            extra = new Gson().fromJson(configEntity.extra, MHUAEntitys.ExtraEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds exact title matches for wd among the first page of at most 20 search results. It
     * returns a SourceSearchUnion whose item is the first exact match and whose list holds every
     * exact match. For wd "Up" and titles "Up", "Up 2", "Up", the item is the first "Up" and the
     * list holds both "Up" entries. Returns an empty string on a code other than 1, empty data or
     * any exception.
     */
    @Override
    public String sourceSearch(String wd) {
        String url = base + "/api/search/searchvideo";
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("pagesize", "20");
            map.put("page", "1");
            map.put("keyword", wd);
            Response response = OkHttpUtils.post().url(url).headers(getHeaders()).params(map).build().execute();
            String result = response.body().string();
            MHUAEntitys.ResultEntity rs = new Gson().fromJson(result, MHUAEntitys.ResultEntity.class);
            // A code other than 1 is treated as a failed request, and nothing further is parsed.
            if (rs.code != 1) return "";
            // The data field arrives encrypted; format decrypts it into a JSON array of video
            // records.
            String content = format(rs.data);
            if (TextUtils.isEmpty(content)) return "";
            SourceSearch item = null;
            List<SourceSearch> sources = new ArrayList<SourceSearch>();
            Type type = new TypeToken<List<MHUAEntitys.VideoEntity>>() {
            }.getType();
            List<MHUAEntitys.VideoEntity> videoEntityList = new Gson().fromJson(content, type);
            for (MHUAEntitys.VideoEntity it : videoEntityList) {
                SourceSearch media = new SourceSearch();
                media.setText(configEntity.name);
                media.setSource(configEntity.source);
                media.setUrl("" + it.id);
                media.setName("" + it.title);
                media.setImage(it.pic);
                String name = it.title;
                // Comparison is by String.equals, so a difference in case or spacing excludes a
                // title, and only the first match becomes the primary item.
                if (wd.equals(name) && item == null) item = media;
                if (name.equals(wd)) sources.add(media);
            }
            SourceSearchUnion union = new SourceSearchUnion(item, sources);
            return new Gson().toJson(union);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Uses the same endpoint as sourceSearch but keeps every result of the requested page as a
     * MediaItemEntity with blank score and actor. Returns an empty string on a code other than 1,
     * empty data or any exception.
     */
    @Override
    public String search(int page, String wd) {
        String url = base + "/api/search/searchvideo";
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("pagesize", "20");
            map.put("page", "" + page);
            map.put("keyword", wd);
            Response response = OkHttpUtils.post().url(url).headers(getHeaders()).params(map).build().execute();
            String result = response.body().string();
            MHUAEntitys.ResultEntity rs = new Gson().fromJson(result, MHUAEntitys.ResultEntity.class);
            if (rs.code != 1) return "";
            String content = format(rs.data);
            if (TextUtils.isEmpty(content)) return "";
            List<MediaItemEntity> mediaItemList = new ArrayList<MediaItemEntity>();
            Type type = new TypeToken<List<MHUAEntitys.VideoEntity>>() {
            }.getType();
            List<MHUAEntitys.VideoEntity> videoEntityList = new Gson().fromJson(content, type);
            for (MHUAEntitys.VideoEntity it : videoEntityList) {
                MediaItemEntity entity = new MediaItemEntity();
                entity.setSource(source);
                entity.setName(it.title);
                entity.setImage(it.pic);
                entity.setUrl("" + it.id);
                entity.setScore("");
                entity.setActor("");
                mediaItemList.add(entity);
            }
            // A full page of 20 is taken to mean more pages exist: 20 results give true and 19
            // give false, so a final page of exactly 20 still reports true.
            MediaListUnion listUnion = new MediaListUnion(mediaItemList, mediaItemList.size() >= 20);
            return new Gson().toJson(listUnion);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Turns the banners of the recommendation feed into a JSON list of items. The calling thread
     * blocks on the latch until _homeData's thread calls back, and the one-element array carries
     * the result out of the anonymous class. Returns an empty string when the callback reports an
     * error or empty content.
     */
    @Override
    public String banner() {
        final String[] data = {""};
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        _homeData("tuijian", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // onError also runs when onResponse throws, because _homeData's catch wraps the
                // callback call. A parse failure in onResponse therefore still releases the latch,
                // and data[0] stays empty because it is assigned last.
                countDownLatch.countDown();
            }

            @Override
            public void onResponse(String content, int id) {
                if (!TextUtils.isEmpty(content)) {
                    MHUAEntitys.HomeEntity homeEntity = new Gson().fromJson(content, MHUAEntitys.HomeEntity.class);
                    List<MediaItemEntity> items = new ArrayList<MediaItemEntity>();
                    for (MHUAEntitys.BannersEntity entity : homeEntity.banners) {
                        MediaItemEntity it = new MediaItemEntity();
                        it.setName(entity.title);
                        it.setUrl("" + entity.id);
                        it.setImage(entity.picUrl);
                        it.setSource(source);
                        items.add(it);
                    }
                    data[0] = new Gson().toJson(items);
                }
                // The latch must be released on every path, since await below has no timeout.
                countDownLatch.countDown();
            }
        });
        try {
            // An interruption is only printed, and whatever data[0] holds at that moment, usually
            // the empty string, is returned.
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return data[0];
    }

    @Override
    public String list(String source, String type, String classify, String area, String year, String sort, int page) {
        try {
            String cat = TextUtils.isEmpty(classify) ? "all" : classify;
            String areaN = TextUtils.isEmpty(area) ? "all" : area;
            String yearN = TextUtils.isEmpty(year) ? "all" : year;
            String url = base + "/api/film/library";
            Map<String, String> map = new HashMap<String, String>();
            map.put("area", areaN);
            map.put("year", yearN);
            map.put("by", "score");
            map.put("page", "" + page);
            map.put("type", type);
            map.put("ext_type", cat);
            Response response = OkHttpUtils.post().url(url).headers(getHeaders()).params(map).build().execute();
            String content = response.body().string();
            MHUAEntitys.ResultEntity entity = new Gson().fromJson(content, MHUAEntitys.ResultEntity.class);
            if (entity.code != 1) return "";
            // Unlike search, empty decrypted data is not checked here. Gson then yields null, the
            // loop throws, and the method ends in the empty-string return.
            String result = format(entity.data);
            Type dataType = new TypeToken<List<MHUAEntitys.VideoEntity>>() {
            }.getType();
            List<MHUAEntitys.VideoEntity> videoEntityList = new Gson().fromJson(result, dataType);
            List<MediaItemEntity> items = new ArrayList<MediaItemEntity>();
            for (MHUAEntitys.VideoEntity e : videoEntityList) {
                MediaItemEntity item = new MediaItemEntity();
                item.setName(e.title);
                item.setUrl("" + e.id);
                item.setImage(e.pic);
                item.setState("");
                item.setScore(e.score);
                item.setSource(source);
                items.add(item);
            }
            // Here 9 or more items count as a full page, a lower threshold than search's 20; 9
            // items give true and 8 give false.
            MediaListUnion listUnion = new MediaListUnion(items, items.size() >= 9);
            return new Gson().toJson(listUnion);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Loads one video by id into a MediaDeatilsEntity, with its episodes grouped by player and its
     * guess entries as related items. The returned data stays empty on a code other than 1 or any
     * exception.
     */
    @Override
    public String details(String path) {
        String data = "";
        try {
            String url = base + "/api/index/detail";
            Map<String, String> map = new HashMap<String, String>();
            map.put("id", path);
            Response response = OkHttpUtils.post().url(url).headers(getHeaders()).params(map).build().execute();
            String result = response.body().string();
            MHUAEntitys.ResultEntity rs = new Gson().fromJson(result, MHUAEntitys.ResultEntity.class);
            if (rs.code != 1) return "";
            String content = format(rs.data);
            MHUAEntitys.DetailsEntity mhDetails = new Gson().fromJson(content, MHUAEntitys.DetailsEntity.class);
            MHUAEntitys.DetailsEntity.DetailEntity detailEntity = mhDetails.detail;
            MediaDeatilsEntity detailsEntity = new MediaDeatilsEntity();
            detailsEntity.setSource(source);
            detailsEntity.setUrl(path);
            detailsEntity.setName(detailEntity.title);
            detailsEntity.setYear(detailEntity.year);
            detailsEntity.setImage(detailEntity.pic);
            // List-like fields are flattened with toString, and a null field becomes an empty
            // string instead.
            detailsEntity.setActor(detailEntity.actors != null ? detailEntity.actors.toString() : "");
            detailsEntity.setDirect(detailEntity.director != null ? detailEntity.director.toString() : "");
            detailsEntity.setDesc(detailEntity.blurb);
            detailsEntity.setScore(detailEntity.score);
            detailsEntity.setType(detailEntity.ext_types != null ? detailEntity.ext_types.toString() : "");
            detailsEntity.setState(detailEntity.state);
            detailsEntity.setArea(detailEntity.area != null ? detailEntity.area.toString() : "");
            List<MediaDeatilsEntity.PlayListEntity> vodPlayLists = new ArrayList<MediaDeatilsEntity.PlayListEntity>();
            List<MHUAEntitys.DetailsEntity.DetailEntity.PlayersEntity> videolist = detailEntity.players;
            for (MHUAEntitys.DetailsEntity.DetailEntity.PlayersEntity kItem : videolist) {
                // The uppercased player key names the group and prefixes each episode URL, and
                // play later looks it up in the uppercased play_key values of the parser list.
                String vTitle = kItem.key.toUpperCase();
                List<MHUAEntitys.DetailsEntity.DetailEntity.PlayersEntity.DatasEntity> vList = kItem.datas;
                int sort = kItem.sort;
                List<MediaDeatilsEntity.PlayEntity> vodPlayEntities = new ArrayList<MediaDeatilsEntity.PlayEntity>();
                for (MHUAEntitys.DetailsEntity.DetailEntity.PlayersEntity.DatasEntity vItem : vList) {
                    MediaDeatilsEntity.PlayEntity vodPlay = new MediaDeatilsEntity.PlayEntity();
                    vodPlay.setText(vItem.text);
                    // For key "abc" and play_url "123" this gives "ABC|123", which play splits on
                    // the pipe.
                    vodPlay.setUrl(vTitle + "|" + vItem.play_url);
                    vodPlay.setSource(source);
                    vodPlayEntities.add(vodPlay);
                }
                MediaDeatilsEntity.PlayListEntity vodPlayList = new MediaDeatilsEntity.PlayListEntity();
                vodPlayList.setSort(sort);
                vodPlayList.setText(vTitle);
                vodPlayList.setList(vodPlayEntities);
                vodPlayLists.add(vodPlayList);
            }
            // Groups are reordered by Util.dataSort before the first is taken, so the default
            // episode list depends on that ordering.
            Util.dataSort(vodPlayLists);
            // With no players, play and playList stay unset rather than empty.
            if (vodPlayLists.size() > 0) {
                detailsEntity.setPlay(vodPlayLists.get(0).getList());
                detailsEntity.setPlayList(vodPlayLists);
            }
            List<MHUAEntitys.DetailsEntity.GuessEntity> guessEntitys = mhDetails.guess;
            List<MediaItemEntity> items = new ArrayList<MediaItemEntity>();
            for (MHUAEntitys.DetailsEntity.GuessEntity e : guessEntitys) {
                MediaItemEntity item = new MediaItemEntity();
                item.setName(e.title);
                item.setUrl("" + e.id);
                item.setScore("");
                item.setImage(e.pic);
                item.setSource(source);
                items.add(item);
            }
            detailsEntity.setLike(items);
            data = new Gson().toJson(detailsEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Resolves an episode path to a playable URL. A path containing .m3u8 is returned unchanged;
     * otherwise it must be KEY|id, as built in details. The parser list is fetched on every call,
     * and the first entry whose uppercased play_key contains KEY supplies a base URL. A GET to
     * that base plus the id returns JSON whose url field is the result. An exception leaves url
     * empty, but a MediaPlayEntity is still returned.
     */
    @Override
    public String play(String path) {
        String url = "";
        try {
            // indexOf returns -1 when the text is absent, so this branch covers every path with no
            // .m3u8 anywhere in it.
            if (path.indexOf(".m3u8") <= -1) {
                String[] nodes = path.split("\\|");
                String key = nodes[0];
                // A path without a pipe throws here, and play returns an entity with an empty URL.
                String playId = nodes[1];
                String parseUrl = "";
                List<MHUAEntitys.ParseEntity> parseList = _parseData();
                // A failed parser request returns an empty string rather than a MediaPlayEntity.
                if (parseList == null) return "";
                for (MHUAEntitys.ParseEntity item : parseList) {
                    // This is a contains test, not equals: key "AB" matches play_key "xab" because
                    // its uppercase "XAB" contains "AB".
                    if (item.play_key.toUpperCase().contains(key)) {
                        parseUrl = item.url;
                        break;
                    }
                }
                // If no entry matches, parseUrl stays empty and the request URL is the bare play
                // id.
                Response response = OkHttpUtils.get().url(parseUrl + playId).build().execute();
                String result = response.body().string();
                MHUAEntitys.PlayEntity mEntity = new Gson().fromJson(result, MHUAEntitys.PlayEntity.class);
                url = mEntity.url;
            } else {
                url = path;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        MediaPlayEntity playEntity = new MediaPlayEntity();
        playEntity.setSource(source);
        playEntity.setUrl(url);
        return new Gson().toJson(playEntity);
    }

    /**
     * Reads the same recommendation feed as banner but returns its category sections, each a
     * SeriesItemEntity titled with cat_name and holding that section's videos.
     */
    @Override
    public String filter() {
        final String[] data = {""};
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        _homeData("tuijian", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                countDownLatch.countDown();
            }

            @Override
            public void onResponse(String content, int id) {
                if (!TextUtils.isEmpty(content)) {
                    MHUAEntitys.HomeEntity homeEntity = new Gson().fromJson(content, MHUAEntitys.HomeEntity.class);
                    List<SeriesItemEntity> items = new ArrayList<SeriesItemEntity>();
                    for (MHUAEntitys.HomeEntity.ListEntity entity : homeEntity.list) {
                        List<MediaItemEntity> mediaItemList = new ArrayList<MediaItemEntity>();
                        for (MHUAEntitys.VideoEntity sub : entity.vidoes) {
                            MediaItemEntity item = new MediaItemEntity();
                            item.setName(sub.title);
                            item.setUrl("" + sub.id);
                            item.setImage(sub.pic);
                            item.setState("");
                            item.setScore("");
                            item.setSource(source);
                            mediaItemList.add(item);
                        }
                        SeriesItemEntity series = new SeriesItemEntity();
                        series.setTitle(entity.cat_name);
                        series.setList(mediaItemList);
                        items.add(series);
                    }
                    data[0] = new Gson().toJson(items);
                }
                countDownLatch.countDown();
            }
        });
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return data[0];
    }

    /**
     * Reads the series home feed. The banners become the other list, capped at 9, and each
     * category section becomes a series entry, both wrapped in one MediaSeriesEntity.
     */
    @Override
    public String teleplay() {
        final String[] data = {""};
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        _homeData("dianshiju", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                countDownLatch.countDown();
            }

            @Override
            public void onResponse(String content, int id) {
                if (!TextUtils.isEmpty(content)) {
                    MHUAEntitys.HomeEntity homeEntity = new Gson().fromJson(content, MHUAEntitys.HomeEntity.class);
                    List<MediaItemEntity> others = new ArrayList<MediaItemEntity>();
                    for (MHUAEntitys.BannersEntity entity : homeEntity.banners) {
                        MediaItemEntity it = new MediaItemEntity();
                        it.setName(entity.title);
                        it.setUrl("" + entity.id);
                        it.setImage(entity.picUrl);
                        it.setSource(source);
                        others.add(it);
                    }
                    // subList keeps the first 9 as a view: 12 banners leave 9, and 5 are kept as
                    // they are.
                    others = others.size() > 9 ? others.subList(0, 9) : others;
                    List<SeriesItemEntity> items = new ArrayList<SeriesItemEntity>();
                    for (MHUAEntitys.HomeEntity.ListEntity entity : homeEntity.list) {
                        List<MediaItemEntity> mediaItemList = new ArrayList<MediaItemEntity>();
                        for (MHUAEntitys.VideoEntity sub : entity.vidoes) {
                            MediaItemEntity item = new MediaItemEntity();
                            item.setName(sub.title);
                            item.setUrl("" + sub.id);
                            item.setImage(sub.pic);
                            item.setState("");
                            item.setScore("");
                            item.setSource(source);
                            mediaItemList.add(item);
                        }
                        SeriesItemEntity series = new SeriesItemEntity();
                        series.setTitle(entity.cat_name);
                        series.setList(mediaItemList);
                        items.add(series);
                    }
                    MediaSeriesEntity seriesEntity = new MediaSeriesEntity();
                    seriesEntity.setOther(others);
                    seriesEntity.setSeries(items);
                    data[0] = new Gson().toJson(seriesEntity);
                }
                countDownLatch.countDown();
            }
        });
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return data[0];
    }

    /**
     * Built the same way as teleplay, but from the movie feed type.
     */
    @Override
    public String movie() {
        final String[] data = {""};
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        _homeData("dianying", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                countDownLatch.countDown();
            }

            @Override
            public void onResponse(String content, int id) {
                if (!TextUtils.isEmpty(content)) {
                    MHUAEntitys.HomeEntity homeEntity = new Gson().fromJson(content, MHUAEntitys.HomeEntity.class);
                    List<MediaItemEntity> others = new ArrayList<MediaItemEntity>();
                    for (MHUAEntitys.BannersEntity entity : homeEntity.banners) {
                        MediaItemEntity it = new MediaItemEntity();
                        it.setName(entity.title);
                        it.setUrl("" + entity.id);
                        it.setImage(entity.picUrl);
                        it.setSource(source);
                        others.add(it);
                    }
                    others = others.size() > 9 ? others.subList(0, 9) : others;
                    List<SeriesItemEntity> items = new ArrayList<SeriesItemEntity>();
                    for (MHUAEntitys.HomeEntity.ListEntity entity : homeEntity.list) {
                        List<MediaItemEntity> mediaItemList = new ArrayList<MediaItemEntity>();
                        for (MHUAEntitys.VideoEntity sub : entity.vidoes) {
                            MediaItemEntity item = new MediaItemEntity();
                            item.setName(sub.title);
                            item.setUrl("" + sub.id);
                            item.setImage(sub.pic);
                            item.setState("");
                            item.setScore("");
                            item.setSource(source);
                            mediaItemList.add(item);
                        }
                        SeriesItemEntity series = new SeriesItemEntity();
                        series.setTitle(entity.cat_name);
                        series.setList(mediaItemList);
                        items.add(series);
                    }
                    MediaSeriesEntity seriesEntity = new MediaSeriesEntity();
                    seriesEntity.setOther(others);
                    seriesEntity.setSeries(items);
                    data[0] = new Gson().toJson(seriesEntity);
                }
                countDownLatch.countDown();
            }
        });
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return data[0];
    }

    /**
     * Reports whether method is one of the nine operations this source implements; matching is
     * exact and case-sensitive.
     */
    @Override
    public boolean hasMethod(String method) {
        List<String> methods = Arrays.asList("sourceSearch", "search", "banner", "list", "details", "play", "filter", "teleplay", "movie");
        return methods.indexOf(method) > -1;
    }

    //在后台线程请求首页数据，解密后交给回调
    private void _homeData(final String type, final StringCallback callback) {
        // Posts for page 1 of the given feed type. A code other than 1 yields empty content. An
        // exception, including one thrown inside callback.onResponse, goes to onError with a null
        // Call, so each path ends by invoking a callback.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = base + "/api/index/index";
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("page", "1");
                    map.put("type", type);
                    Response response = OkHttpUtils.post().url(url).headers(getHeaders()).params(map).build().execute();
                    String result = response.body().string();
                    MHUAEntitys.ResultEntity rs = new Gson().fromJson(result, MHUAEntitys.ResultEntity.class);
                    if (rs.code != 1) {
                        callback.onResponse("", 0);
                        return;
                    }
                    String content = format(rs.data);
                    callback.onResponse(content, 0);
                } catch (Exception e) {
                    callback.onError(null, e, 0);
                }
            }
        }).start();
    }

    /**
     * Fetches and decrypts the list of parsing endpoints with an empty form body. Returns null on
     * a code other than 1 or on any exception, which is swallowed without printing; play treats
     * null as failure.
     */
    private List<MHUAEntitys.ParseEntity> _parseData() {
        try {
            String url = base + "/api/common/parsing";
            Map<String, String> map = new HashMap<String, String>();
            Response response = OkHttpUtils.post().url(url).headers(getHeaders()).params(map).build().execute();
            String result = response.body().string();
            MHUAEntitys.ResultEntity rs = new Gson().fromJson(result, MHUAEntitys.ResultEntity.class);
            if (rs.code != 1) return null;
            String content = format(rs.data);
            Type type = new TypeToken<List<MHUAEntitys.ParseEntity>>() {
            }.getType();
            return new Gson().fromJson(content, type);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Builds the request headers. A JSON object holding client name, version and the current Unix
     * time in seconds is AES-encrypted with the key and IV to form the signature. The signature is
     * sent next to the plain client name and version. The timestamp is read on each call, so every
     * request gets a freshly built signature.
     */
    private Map<String, String> getHeaders() {
        JSONObject object = new JSONObject();
        try {
            object.put("client_name", extra == null ? "mianhua" : extra.clientName);
            object.put("version", extra == null ? "13" : extra.version);
            object.put("time_stamp", System.currentTimeMillis() / 1000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // format falls back to the same key and IV pair when extra is null, so a missing extra
        // changes signing and decryption together.
        String signature = AESUtils.encode(object.toString(),
                extra == null ? "AES_KEY_16_CHARS" : extra.key,
                extra == null ? "AES_IV_16_CHARS_" : extra.iv);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("clientname", extra == null ? "mianhua" : extra.clientName);
        headers.put("version", extra == null ? "13" : extra.version);
        headers.put("signature", signature);
        return headers;
    }

    /**
     * Decrypts a response data field with the key and IV from extra, or with the fallback pair
     * when extra is null. Empty or null input returns an empty string without calling AESUtils.
     */
    private String format(String text) {
        return TextUtils.isEmpty(text) ? "" : AESUtils.decode(text, extra != null ? extra.key : "AES_KEY_16_CHARS",
                extra != null ? extra.iv : "AES_IV_16_CHARS_");
    }

}
