/*
 * Tests, under Robolectric, the ad filter for lzzy playlists against ApiServer. A spider play call
 * or AdUtil.getM3u8 on a master playlist address must return a loopback WebServer address, and
 * that address must serve only the three hd segments. checkUrl is true for the .ff address and
 * false for the plain one. The loopback server must answer "not found" for a file outside its
 * cache directory. The class setup starts ApiServer once and points the "tvseries.host" property
 * at it, so every spider and playlist request reaches that server.
 */
package com.bralevio.trd.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bralevio.trd.server.WebServer;
import com.callevex.tvseries.api.parser.SpiderEngine;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ApiServer;

/**
 * The m3u8 ad filter drops the ad run of the server's playlists and serves the rest on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class AdUtilTest {

    /**
     * Base address of ApiServer, set once in server() before any test runs; every expected
     * playlist address is built from it.
     */
    private static String base;

    @BeforeClass
    public static void server() throws Exception {
        ApiServer.start(0);
        base = ApiServer.base();
        // Set before any spider runs, so spider and playlist requests go to the test server rather
        // than a real host.
        System.setProperty("tvseries.host", base);
    }

    /**
     * Pulls the "url" string out of the JSON reply from play() or getM3u8(); it throws if the
     * reply is not an object or lacks that key.
     */
    private static String url(String playJson) {
        return JsonParser.parseString(playJson).getAsJsonObject().get("url").getAsString();
    }

    /**
     * Synchronous GET through OkHttpUtils that returns the whole body as text; it is used to read
     * what the loopback server serves.
     */
    private static String get(String url) throws Exception {
        return OkHttpUtils.get().url(url).build().execute().body().string();
    }

    /**
     * Expected filtered playlist: three 4-second segments named hd + "0.ts" to hd + "2.ts", with
     * target duration 7 and ENDLIST. For hd ".../hls/21_3.lz/hd/" the first segment line is
     * ".../hls/21_3.lz/hd/0.ts". Any ad segment left in would break the equality.
     */
    private static String playlist(String hd) {
        return "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:7\n#EXT-X-MEDIA-SEQUENCE:0\n"
                + "#EXTINF:4.000000,\n" + hd + "0.ts\n#EXTINF:4.000000,\n" + hd + "1.ts\n#EXTINF:4.000000,\n" + hd + "2.ts\n#EXT-X-ENDLIST\n";
    }

    @Test
    public void lzzyPlaysTheLzPlaylistWithoutItsAds() throws Exception {
        // The play id joins the source key and the master playlist address with "$".
        String url = url(SpiderEngine.get("lzzy").spider().play("lzzy$" + base + "/hls/21_3.lz/index.m3u8"));

        // The result must point at WebServer's loopback port with a file parameter, not back at
        // the server's own playlist.
        assertTrue(url, url.startsWith("http://127.0.0.1:" + WebServer.getInstance().getPort() + "?file="));
        assertEquals(playlist(base + "/hls/21_3.lz/hd/"), get(url));
    }

    @Test
    public void theFfPlaylistLosesItsAdsAndOtherAddressesStay() throws Exception {
        String ff = base + "/hls/22_1.ff/index.m3u8";
        assertTrue(AdUtil.checkUrl(ff));
        // getM3u8 takes the same route as the spider: its JSON url, fetched, yields the filtered
        // playlist.
        assertEquals(playlist(base + "/hls/22_1.ff/hd/"), get(url(AdUtil.getM3u8(RuntimeEnvironment.getApplication(), "lzzy", ff))));

        String plain = base + "/hls/22_1/index.m3u8";
        assertFalse(AdUtil.checkUrl(plain));
        // a .lz address whose playlist is no master playlist is played as it is
        String single = base + "/hls/22_1.lz/hd/index.m3u8";
        assertEquals(single, url(AdUtil.getM3u8(RuntimeEnvironment.getApplication(), "lzzy", single)));
    }

    @Test
    public void onlyFilesOfTheCacheDirectoryAreServed() throws Exception {
        // A file in the app's files directory, which lies outside the cache directory the server
        // may serve from.
        java.io.File notes = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "notes.txt");
        java.nio.file.Files.write(notes.toPath(), "notes".getBytes());
        WebServer.getInstance().start();
        // The absolute path goes in the file parameter, yet the reply is "not found" instead of
        // the file's content.
        assertEquals("not found", get("http://127.0.0.1:" + WebServer.getInstance().getPort() + "?file=" + notes.getAbsolutePath()));
    }
}
