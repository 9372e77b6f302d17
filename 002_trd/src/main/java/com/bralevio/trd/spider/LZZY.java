/*
 * A media source that reads its settings from a JSON string, searches a remote catalog by keyword,
 * and works out playback addresses. init must run first, because every other method reads the base
 * URL, the source settings and the extra settings that it stores. Both search methods POST the
 * keyword to the same endpoint and pass the reply through format, which checks the status and
 * AES-decrypts the data field. They then map the decoded video list into JSON result objects, and
 * on any failure they return an empty string. play sends ad-flagged URLs to AdUtil; otherwise it
 * asks a lookup service for the address and falls back to the given URL.
 */
package com.bralevio.trd.spider;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bralevio.trd.model.LZZYEntitys;
import com.bralevio.trd.model.MediaItemEntity;
import com.bralevio.trd.model.MediaListUnion;
import com.callevex.tvseries.model.MediaPlayEntity;
import com.callevex.tvseries.model.SourceDefine;
import com.bralevio.trd.model.SourceSearch;
import com.bralevio.trd.model.SourceSearchUnion;
import com.bralevio.trd.util.AESUtils;
import com.bralevio.trd.util.AdUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class LZZY extends Spider {

  /**
   * Tag stamped on search items and play results; sourceSearch uses configEntity.source instead.
   */
  private String source = "lzzy";

  private SourceDefine configEntity;
  private String base = "";
  private LZZYEntitys.ExtraEntity extra;


  /**
   * A parse failure is only printed, so configEntity or extra can stay null; later calls then
   * throw inside their own try and return an empty result.
   */
  @Override
  public void init(Context context, String path) {
    super.init(context, path);
    try {
      configEntity = new Gson().fromJson(path, SourceDefine.class);
      base = configEntity.baseUrl;
      extra = new Gson().fromJson(configEntity.extra, LZZYEntitys.ExtraEntity.class);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public String sourceSearch(String keyword) {
    try {
      // Uses version 9 when no extra settings were parsed.
      String url =
          base + "/TomorrowMovies/searchForHanZi?version=" + (extra == null ? "9" : extra.version);
      Map<String, String> map = new HashMap<String, String>();
      map.put("keys", keyword);
      map.put("pageSize", "30");
      // Page is fixed at 0, so only the first 30 hits are checked for a name match.
      map.put("page", "0");

      Response response = OkHttpUtils.post().url(url).params(map).build().execute();
      String body = response.body().string();

      String raw = format(body);
      String result = "";
      if (!TextUtils.isEmpty(raw)) {
        SourceSearch first = null;
        List<SourceSearch> list = new ArrayList<SourceSearch>();
        List<LZZYEntitys.VideoEntity> lzzyList =
            new Gson().fromJson(raw, new TypeToken<List<LZZYEntitys.VideoEntity>>() {
            }.getType());
        String fName;

        for (LZZYEntitys.VideoEntity entity : lzzyList) {

          SourceSearch sourceSearch = new SourceSearch();
          sourceSearch.setText(configEntity.name);
          sourceSearch.setSource(configEntity.source);
          sourceSearch.setUrl(entity.d_id + "");
          sourceSearch.setName(entity.d_name + "");
          sourceSearch.setImage(entity.d_pic);

          fName = entity.d_name;
          // Only exact name matches are kept, and first holds the earliest of them. For the
          // keyword "Alpha", an item named "Alpha 2" is dropped. With no match, first stays null
          // and the list is empty, but JSON is still returned.
          if (keyword.equals(fName) && first == null) {
            first = sourceSearch;
          }
          if (keyword.equals(fName)) {
            list.add(sourceSearch);
          }
        }
        SourceSearchUnion sourceSearchUnion = new SourceSearchUnion(first, list);
        result = new Gson().toJson(sourceSearchUnion);
      }
      return result;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }

  @Override
  public String search(int page, String keyword) {
    try {
      String url =
          base + "/TomorrowMovies/searchForHanZi?version=" + (extra == null ? "9" : extra.version);


      Map<String, String> map = new HashMap<String, String>();
      map.put("keys", keyword);
      map.put("pageSize", "30");
      // The server counts pages from zero, so page 1 sends "0" and page 2 sends "1".
      map.put("page", "".concat((page - 1) + ""));

      Response response = OkHttpUtils.post().url(url).params(map).build().execute();
      String body = response.body().string();

      String raw = format(body);

      if (!TextUtils.isEmpty(raw)) {
        List<MediaItemEntity> searchEntities = new ArrayList<MediaItemEntity>();
        List<LZZYEntitys.VideoEntity> videoEntities =
            new Gson().fromJson(raw, new TypeToken<List<LZZYEntitys.VideoEntity>>() {
            }.getType());

        for (LZZYEntitys.VideoEntity entity : videoEntities) {
          MediaItemEntity searchEntity = new MediaItemEntity();

          searchEntity.setSource(source);
          searchEntity.setName(entity.d_name);
          searchEntity.setImage(entity.d_pic);
          searchEntity.setUrl(entity.d_id + "");
          searchEntity.setScore(entity.d_score);
          searchEntity.setActor("");
          searchEntities.add(searchEntity);
        }

        // More pages are assumed when a full page of 30 comes back, so a last page of exactly 30
        // still reports more.
        MediaListUnion mediaSearchUnion = new MediaListUnion(searchEntities, searchEntities.size() >= 30);
        return new Gson().toJson(mediaSearchUnion);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }

  @Override
  public String play(String url) {
    String playUrl = url;
    // Ad-flagged URLs skip the lookup and its JSON wrapping entirely.
    if (AdUtil.checkUrl(url)) {
      return AdUtil.getM3u8(this.context, this.source, playUrl);
    }

    // resolve the real stream address; fall back to the given path on failure
    try {
      // The lookup host comes from the tvseries.host system property, or localhost port 8080 if it
      // is unset.
      String httpUrl = System.getProperty("tvseries.host", "http://127.0.0.1:8080") + "/home/api?type=ys&uid=YOUR_UID&key=YOUR_API_KEY" +
              "&url=" + URLEncoder.encode(url, "UTF-8");
      Response response = OkHttpUtils.get().url(httpUrl).build().execute();
      String body = response.body().string();
      LZZYEntitys.PlayEntity playEntity = new Gson().fromJson(body, LZZYEntitys.PlayEntity.class);
      // An empty url in the reply keeps the input; any exception is swallowed and also leaves
      // playUrl as the input.
      playUrl = !TextUtils.isEmpty(playEntity.url) ? playEntity.url : url;
    } catch (Exception e) {
    }

    MediaPlayEntity mediaPlayEntity = new MediaPlayEntity();
    mediaPlayEntity.setUrl(playUrl);
    mediaPlayEntity.setSource(source);
    String json = new Gson().toJson(mediaPlayEntity);
    return json;
  }

  @Override
  public boolean hasMethod(String methodName) {
    // Only these two names report true.
    String[] methods = new String[] {"sourceSearch", "search"};
    return Arrays.asList(methods).indexOf(methodName) > -1;
  }

  // decrypts the AES-encrypted data field of a successful response
  private String format(String body) {
    if (TextUtils.isEmpty(body)) {
      return "";
    }

    LZZYEntitys.ResponseEntity response = new Gson().fromJson(body, LZZYEntitys.ResponseEntity.class);
    // Any status other than 1 yields an empty string, which both callers treat as no results.
    if (response.ret != 1) {
      return "";
    }

    // The key and IV come from the extra settings, or from built-in defaults when extra is null.
    body = AESUtils.decode(response.data, extra == null ? "AES_KEY_16_CHARS" : extra.key,
        extra == null ? "AES_IV_16_CHARS_" : extra.iv);
    return body;
  }
}
