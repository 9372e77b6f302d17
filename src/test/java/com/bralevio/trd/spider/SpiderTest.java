/*
 * Builds each Spider from its source name through SpiderEngine and calls list, details, play,
 * search and sourceSearch against pages served by ApiServer, checking the JSON strings they
 * return. The server's base address reaches the spiders through the "tvseries.host" system
 * property, so the expected play URLs are built from that same base. names joins the name field of
 * each list entry with single spaces, which lets a whole result list be compared as one string.
 */
package com.bralevio.trd.spider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.bralevio.trd.model.MediaDeatilsEntity;
import com.callevex.tvseries.api.parser.SpiderEngine;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/**
 * The spiders, made from their source definitions as the app makes them, read the stand-in sites.
 */
@RunWith(RobolectricTestRunner.class)
public class SpiderTest {

    private static String base;

    @BeforeClass
    public static void server() throws Exception {
        ApiServer.start(0);
        base = ApiServer.base();
        // Set once in BeforeClass, before any spider is made.
        System.setProperty("tvseries.host", base);
    }

    private static Spider spider(String source) throws Exception {
        return SpiderEngine.get(source).spider();
    }

    private static JsonObject json(String s) {
        return JsonParser.parseString(s).getAsJsonObject();
    }

    private static String names(JsonArray list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.size(); i++) out.append(list.get(i).getAsJsonObject().get("name").getAsString()).append(' ');
        return out.toString().trim();
    }

    @Test
    public void mhuaListsDetailsPlaysAndSearches() throws Exception {
        Spider mhua = spider("mhua");

        // Empty strings for the four middle arguments and page 1; all four entries fit on this
        // page, so hasMore is false.
        JsonObject list = json(mhua.list("mhua", "2", "", "", "", "", 1));
        assertEquals("长安旧梦 迷雾档案 心动频率 山海之间", names(list.getAsJsonArray("list")));
        assertFalse(list.get("hasMore").getAsBoolean());

        JsonObject details = json(mhua.details("18"));
        assertEquals("长安旧梦", details.get("name").getAsString());
        // Index 5 is the sixth episode; its url is the value that play turns into an HLS address
        // under base.
        JsonObject episode = details.getAsJsonArray("play").get(5).getAsJsonObject();
        assertEquals("第6集 STANDIN|18_6", episode.get("text").getAsString() + " " + episode.get("url").getAsString());

        assertEquals(base + "/hls/18_6/index.m3u8", json(mhua.play("STANDIN|18_6")).get("url").getAsString());
        assertEquals("山海之间", names(json(mhua.search(1, "山海")).getAsJsonArray("list")));
    }

    @Test
    public void fyspPlaysThroughItsParseAddressAndTheRedirect() throws Exception {
        Spider fysp = spider("fysp");
        JsonObject details = json(fysp.details("17"));
        assertEquals("迷雾档案 8", details.get("name").getAsString() + " " + details.getAsJsonArray("play").size());

        // The third play entry's url is resolved through the source's parse address to /hls/17_3.
        String url = details.getAsJsonArray("play").get(2).getAsJsonObject().get("url").getAsString();
        assertEquals(base + "/hls/17_3/index.m3u8", json(fysp.play(url)).get("url").getAsString());
        // a direct address is followed through its redirect too
        assertEquals(base + "/hls/17_3/index.m3u8", json(fysp.play(base + "/site/fysp/redirect/17_3")).get("url").getAsString());
    }

    @Test
    public void zxzjDecodesTheAddressOfItsPlayerPage() throws Exception {
        // zxzj's play returns the address together with its headers as a JSON string, and the
        // referer is the site page.
        JsonObject play = json(spider("zxzj").play("/play/16_4.html"));
        assertEquals(base + "/hls/16_4/index.m3u8", play.get("url").getAsString());
        assertEquals(base + "/site/zxzj", json(play.get("playHeaders").getAsString()).get("referer").getAsString());
    }

    @Test
    public void lzzyDecryptsItsSearchAndResolvesPlayAddresses() throws Exception {
        Spider lzzy = spider("lzzy");
        JsonObject search = json(lzzy.search(1, "星"));
        assertEquals("星河远航 星际小队", names(search.getAsJsonArray("list")));

        // the source search keeps only exact names
        JsonObject sources = json(lzzy.sourceSearch("星际小队"));
        // Only "星际小队" matches exactly, so one entry with url "23" is kept, although the plain
        // search also found "星河远航".
        assertEquals("23", sources.getAsJsonObject("item").get("url").getAsString());
        assertEquals(1, sources.getAsJsonArray("list").size());

        // Play takes a bare id such as "23_2" and resolves it to its HLS address.
        assertEquals(base + "/hls/23_2/index.m3u8", json(lzzy.play("23_2")).get("url").getAsString());
    }
}
