/*
 * Adapts one remote video site's JSON API to the app's Spider interface. init reads the site root
 * from a JSON config, and the fetching methods then build URLs under that root, fetch them with
 * OkHttpUtils, map the site's entity classes onto the app's Media* entities and return them as
 * Gson JSON. init must run first, because every URL starts with base. banner, filterList, list,
 * details and play catch every exception and return an empty string on failure. movie instead
 * returns whatever series arrived, and the same item mapping is repeated in list, details and
 * movie, so a field change must be made in all three.
 */
package com.bralevio.trd.spider;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.bralevio.trd.model.FYSPEntitys;
import com.bralevio.trd.model.MediaDeatilsEntity;
import com.bralevio.trd.model.MediaFilterEntity;
import com.bralevio.trd.model.MediaItemEntity;
import com.bralevio.trd.model.MediaListUnion;
import com.callevex.tvseries.model.MediaPlayEntity;
import com.bralevio.trd.model.MediaSeriesEntity;
import com.bralevio.trd.model.SeriesItemEntity;
import com.callevex.tvseries.model.SourceDefine;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FYSP extends Spider {

    /**
     * Source tag set on the items built by banner, details and movie and on play results; list
     * sets its own source parameter instead, which shadows this field.
     */
    private String source = "fysp";
    /**
     * Parsed config, of which only baseUrl is read here; stays null if the JSON given to init does
     * not parse.
     */
    private SourceDefine configEntity;
    /**
     * Site root that every request URL is appended to; it stays empty until init succeeds, so
     * earlier calls build URLs with no host.
     */
    private String base = "";

    @Override
    public void init(Context context, String entity) {
        // The parent's init runs before parsing, so it runs even when the config JSON is bad.
        super.init(context, entity);
        try {
            // A parse failure is only printed, leaving configEntity null and base empty rather
            // than stopping init.
            configEntity = new Gson().fromJson(entity, SourceDefine.class);
            base = configEntity.baseUrl;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The banner url is the site's own, under base. Any failure makes this return ""
     * instead of JSON.
     */
    @Override
    public String banner() {
        // Starts empty so that any exception in the try block returns "" to the caller.
        String data = "";
        try {
            String url = base + "/api.php?action=lunboad";
            Response response = OkHttpUtils.get().url(url).build().execute();
            String result = response.body().string();
            FYSPEntitys.BannerEntity mData = new Gson().fromJson(result, FYSPEntitys.BannerEntity.class);
            List<MediaItemEntity> list = new ArrayList<>();
            // Each homead entry becomes one item, with txt as name and url and img copied
            // unchanged; a missing homead list throws and yields "".
            for (FYSPEntitys.BannerEntity.HomeadEntity s : mData.homead) {
                MediaItemEntity item = new MediaItemEntity();
                item.setName(s.txt);
                item.setUrl(s.url);
                item.setImage(s.img);
                item.setSource(source);
                list.add(item);
            }
            data = new Gson().toJson(list);
        } catch (Exception ignored) {
        }
        return data;
    }

    @Override
    public String filterList(String s, String type) {
        String data = "";
        try {
            MediaFilterEntity mediaFilterEntity = new MediaFilterEntity();
            List<MediaFilterEntity.FilterItemEntity> types = new ArrayList<>();
            // map the app's category to the server's type id
            if ("1".equals(s)) {
                type = "1";
                types.add(new MediaFilterEntity.FilterItemEntity("电影", "1"));
            } else if ("2".equals(s)) {
                type = "2";
                types.add(new MediaFilterEntity.FilterItemEntity("电视剧", "2"));
            } else if ("3".equals(s)) {
                type = "4";
                types.add(new MediaFilterEntity.FilterItemEntity("动漫", "4"));
            } else if ("4".equals(s)) {
                type = "3";
                types.add(new MediaFilterEntity.FilterItemEntity("综艺", "3"));
            }
            mediaFilterEntity.setType(types);

            // The full type list is fetched on every call, and the one entry for the chosen type
            // supplies the classify, area and year options.
            String url = base + "/api.php/v1.vod/types";
            Response response = OkHttpUtils.get().url(url).build().execute();
            String result = response.body().string();
            FYSPEntitys.FilterEntity filterEntity = new Gson().fromJson(result, FYSPEntitys.FilterEntity.class);
            FYSPEntitys.FilterEntity.DataEntity.TypelistEntity temp = null;
            for (FYSPEntitys.FilterEntity.DataEntity.TypelistEntity t : filterEntity.data.typelist) {
                // type_id is compared as a string, so type "4" matches a type_id of 4.
                if (type.equals(t.type_id + "")) {
                    temp = t;
                    break;
                }
            }
            // With no matching type, the JSON carries only the type list and leaves classify, area
            // and year unset.
            if (null != temp) {
                List<MediaFilterEntity.FilterItemEntity> clsfy = new ArrayList<>();
                List<MediaFilterEntity.FilterItemEntity> area = new ArrayList<>();
                List<MediaFilterEntity.FilterItemEntity> year = new ArrayList<>();
                // Each comma-separated value becomes an item whose label and value are the same
                // string, so "a,b" gives two items and an empty field gives one empty item.
                for (String it : temp.type_extend.classX.split(",")) {
                    clsfy.add(new MediaFilterEntity.FilterItemEntity(it, it));
                }
                for (String it : temp.type_extend.area.split(",")) {
                    area.add(new MediaFilterEntity.FilterItemEntity(it, it));
                }
                for (String it : temp.type_extend.year.split(",")) {
                    year.add(new MediaFilterEntity.FilterItemEntity(it, it));
                }
                mediaFilterEntity.setClassify(clsfy);
                mediaFilterEntity.setArea(area);
                mediaFilterEntity.setYear(year);
            }
            data = new Gson().toJson(mediaFilterEntity);
        } catch (Exception ignored) {
        }
        return data;
    }

    @Override
    public String list(String source, String type, String classify, String area, String year, String sort, int page) {
        String data = "";
        try {
            // Filter values are inserted as given, and an empty one still appears as a key with no
            // value, e.g. "&area="; the page size is fixed at 18.
            String url = base + "/api.php/v1.vod?type=" + type + "&class=" + classify
                    + "&area=" + area + "&year=" + year + "&page=" + page + "&limit=18";
            Response response = OkHttpUtils.get().url(url).build().execute();
            String result = response.body().string();
            FYSPEntitys.FListEntity fListEntity = new Gson().fromJson(result, FYSPEntitys.FListEntity.class);
            List<MediaItemEntity> list = new ArrayList<>();
            for (FYSPEntitys.FListEntity.DataEntity.ListEntity s : fListEntity.data.list) {
                MediaItemEntity item = new MediaItemEntity();
                item.setName(s.vod_name);
                // The numeric vod_id is stored as a string in url, and details later takes that
                // string as its path.
                item.setUrl(s.vod_id + "");
                item.setImage(s.vod_pic);
                item.setState(s.vod_remarks);
                item.setScore(s.vod_score);
                item.setActor(s.vod_actor);
                item.setSource(source);
                list.add(item);
            }
            // The flag is true only when the page came back full: 18 items give true, 17 give
            // false.
            MediaListUnion union = new MediaListUnion(list, list.size() >= 18);
            data = new Gson().toJson(union);
        } catch (Exception ignored) {
        }
        return data;
    }

    @Override
    public String details(String path) {
        String data = "";
        try {
            // path is the vod_id string that list and movie store in each item's url.
            String dUrl = base + "/api.php/v1.vod/detail?vod_id=" + path;
            Response response = OkHttpUtils.get().url(dUrl).build().execute();
            String result = response.body().string();
            FYSPEntitys.DetailEntity detailEntity = new Gson().fromJson(result, FYSPEntitys.DetailEntity.class);
            MediaDeatilsEntity mediaDeatilsEntity = new MediaDeatilsEntity();
            mediaDeatilsEntity.setSource(source);
            mediaDeatilsEntity.setUrl(path);
            mediaDeatilsEntity.setName(detailEntity.data.vod_name);
            mediaDeatilsEntity.setYear(detailEntity.data.vod_year);
            mediaDeatilsEntity.setImage(detailEntity.data.vod_pic);
            mediaDeatilsEntity.setActor(detailEntity.data.vod_actor);
            mediaDeatilsEntity.setDirect(detailEntity.data.vod_director);
            mediaDeatilsEntity.setScore(detailEntity.data.vod_score);
            mediaDeatilsEntity.setType(detailEntity.data.vod_class);
            mediaDeatilsEntity.setState(detailEntity.data.vod_remarks);
            mediaDeatilsEntity.setArea(detailEntity.data.vod_area);
            mediaDeatilsEntity.setDesc(detailEntity.data.vod_content);
            List<MediaDeatilsEntity.PlayListEntity> playList = new ArrayList<>();
            // Each entry of vod_play_list becomes one play line, and its urls map becomes that
            // line's episodes in the map's iteration order.
            Map<String, FYSPEntitys.DetailEntity.DataEntity.VodPlayListEntity> playMap = detailEntity.data.vod_play_list;
            Set<String> keys = playMap.keySet();
            Iterator<String> isKey = keys.iterator();
            while (isKey.hasNext()) {
                String key = isKey.next();
                FYSPEntitys.DetailEntity.DataEntity.VodPlayListEntity vodPlayListEntity = playMap.get(key);
                // The line's title is its from value upper-cased.
                String title = vodPlayListEntity.from.toUpperCase();
                Map<String, FYSPEntitys.DetailEntity.DataEntity.VodPlayListEntity.UrlsEntity> urlsMap = vodPlayListEntity.urls;
                MediaDeatilsEntity.PlayListEntity playListEntity = new MediaDeatilsEntity.PlayListEntity();
                Set<String> keyP = urlsMap.keySet();
                Iterator<String> isKeyP = keyP.iterator();
                List<MediaDeatilsEntity.PlayEntity> listPlay = new ArrayList<>();
                while (isKeyP.hasNext()) {
                    String mKey = isKeyP.next();
                    FYSPEntitys.DetailEntity.DataEntity.VodPlayListEntity.UrlsEntity urlsEntity = urlsMap.get(mKey);
                    MediaDeatilsEntity.PlayEntity playEntity = new MediaDeatilsEntity.PlayEntity();
                    playEntity.text = urlsEntity.name;
                    playEntity.url = urlsEntity.url;
                    playEntity.setSource(source);
                    listPlay.add(playEntity);
                }
                // Every line gets sort 0, so this field does not tell the lines apart.
                playListEntity.sort = 0;
                playListEntity.text = title;
                playListEntity.list = listPlay;
                playList.add(playListEntity);
            }
            // The first line's episodes also become the default play list; an empty vod_play_list
            // makes get(0) throw, and the whole method then returns "".
            mediaDeatilsEntity.play = playList.get(0).list;
            mediaDeatilsEntity.playList = playList;

            // Related titles are the first 6 items of the same class, with vod_class URL-encoded;
            // a failure here also discards the details built above, since both share one try.
            String lUrl = base + "/api.php/v1.vod?class=" + URLEncoder.encode(detailEntity.data.vod_class) + "&page=1&limit=6";
            Response lresponse = OkHttpUtils.get().url(lUrl).build().execute();
            String lbody = lresponse.body().string();
            FYSPEntitys.FListEntity fListEntity = new Gson().fromJson(lbody, FYSPEntitys.FListEntity.class);
            List<MediaItemEntity> like = new ArrayList<>();
            for (FYSPEntitys.FListEntity.DataEntity.ListEntity s : fListEntity.data.list) {
                MediaItemEntity item = new MediaItemEntity();
                item.setName(s.vod_name);
                item.setUrl(s.vod_id + "");
                item.setImage(s.vod_pic);
                item.setState(s.vod_remarks);
                item.setScore(s.vod_score);
                item.setActor(s.vod_actor);
                item.setSource(source);
                like.add(item);
            }
            mediaDeatilsEntity.like = like;
            data = new Gson().toJson(mediaDeatilsEntity);
        } catch (Exception ignored) {
        }
        return data;
    }

    @Override
    public String play(String url) {
        String data = "";
        try {
            // purl is the address returned at the end, while querl only decides whether the
            // redirect check runs.
            String purl = url;
            String querl = url;
            // A url containing "url=" is taken as a parse endpoint whose JSON url field replaces
            // the address.
            if (url.contains("url=")) {
                Response parse = OkHttpUtils.get().url(url).build().execute();
                String result = parse.body().string();
                FYSPEntitys.ParseEntity mParse = new Gson().fromJson(result, FYSPEntitys.ParseEntity.class);
                purl = mParse.url;
                querl = mParse.url;
            }
            // When the parse gave an empty url, no redirect request is made and the empty url is
            // returned.
            if (!TextUtils.isEmpty(querl)) {
                // resolve a redirect to the final stream address
                OkHttpClient okHttpClient = new OkHttpClient.Builder()
                        .followRedirects(false)
                        .build();
                // Fixed headers are sent with the single probe request.
                Headers.Builder builder = new Headers.Builder();
                builder.add("User-Agent", "Lavf/58.12.100");
                builder.add("Icy-MetaData", "1");
                builder.add("Accept", "*/*");
                Request request = new Request.Builder()
                        .headers(builder.build())
                        .url(purl)
                        .build();
                Call call = okHttpClient.newCall(request);
                // With redirects disabled the response is the first hop only; a 302 replaces purl
                // with its Location header, and any other status, 301 included, keeps purl.
                Response response1 = call.execute();
                if (response1.code() == 302)
                    purl = response1.header("location");
                // The body is never read, and close releases the connection.
                response1.close();
            }
            MediaPlayEntity mediaPlayEntity = new MediaPlayEntity();
            mediaPlayEntity.setSource(source);
            mediaPlayEntity.setUrl(purl);
            data = new Gson().toJson(mediaPlayEntity);
        } catch (Exception ignored) {
        }
        return data;
    }

    @Override
    public String filter() {
        return "";
    }

    @Override
    public String movie() {
        // Seven fixed categories, each fetched as one series of movies (type 1).
        String[] classify = new String[]{"喜剧", "动作", "爱情", "惊悚", "犯罪", "科幻", "剧情"};
        // One count per classify entry. Each callback counts down exactly once, on error, on an
        // empty body, or when handling of its body ends, so await() returns only when every request has
        // finished.
        CountDownLatch countDownLatch = new CountDownLatch(classify.length);
        List<SeriesItemEntity> backList = new ArrayList<>();
        for (int i = 0; i < classify.length; i++) {
            String cls = classify[i];
            // The category label goes into the URL as given, with 18 items from page 1.
            String url = base + "/api.php/v1.vod?type=1&class=" + cls + "&area=&year=&page=1&limit=18";
            // id(i) tags the request so the callback can find its label again through
            // classify[id].
            OkHttpUtils.get().id(i).url(url).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    countDownLatch.countDown();
                }

                @Override
                public void onResponse(String response, int id) {
                    // An empty body counts down at once and adds no series.
                    if (TextUtils.isEmpty(response)) countDownLatch.countDown();
                    else try {
                        // The title is the category label with a fixed suffix appended.
                        String title = classify[id] + "片";
                        FYSPEntitys.FListEntity mData = new Gson().fromJson(response, FYSPEntitys.FListEntity.class);
                        List<MediaItemEntity> list = new ArrayList<>();
                        for (FYSPEntitys.FListEntity.DataEntity.ListEntity s : mData.data.list) {
                            MediaItemEntity item = new MediaItemEntity();
                            item.setName(s.vod_name);
                            item.setUrl(s.vod_id + "");
                            item.setImage(s.vod_pic);
                            item.setState(s.vod_remarks);
                            item.setScore(s.vod_score);
                            item.setActor(s.vod_actor);
                            item.setSource(source);
                            list.add(item);
                        }
                        SeriesItemEntity seriesItemEntity = new SeriesItemEntity();
                        seriesItemEntity.setTitle(title);
                        seriesItemEntity.setList(list);
                        // Series are appended in the order responses arrive, not in classify
                        // order, so their order can differ between calls.
                        backList.add(seriesItemEntity);
                    } catch (Exception ignored) {
                    } finally {
                        countDownLatch.countDown();
                    }
                }
            });
        }

        try {
            // Blocks the calling thread until all seven requests have counted down; an interrupt
            // is only printed, and the method goes on with the series collected so far.
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        MediaSeriesEntity seriesEntity = new MediaSeriesEntity();
        // "Other" is up to the first nine items of the first series to arrive, and is left unset
        // when no series arrived.
        if (!backList.isEmpty()) {
            seriesEntity.setOther(backList.get(0).getList().subList(0, Math.min(9, backList.get(0).getList().size())));
        }
        seriesEntity.setSeries(backList);
        // Serialized outside any try, so this method returns JSON even when no series arrived.
        return new Gson().toJson(seriesEntity);
    }

    @Override
    public String teleplay() {
        return "";
    }

    @Override
    public boolean hasMethod(String pName) {
        // Only details and play are reported as supported; matching is exact and case-sensitive,
        // and null gives false.
        String[] methods = new String[]{"details", "play"};
        return Arrays.asList(methods).indexOf(pName) > -1;
    }
}
