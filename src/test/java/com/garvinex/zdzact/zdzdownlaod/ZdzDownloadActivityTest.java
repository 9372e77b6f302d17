/*
 * Tests the in-progress tab of ZdzDownloadActivity against the download engine that BaseApp serves
 * on loopback at BaseApp.port. It also supplies the static helpers that
 * ZdzDownCompleteSecondActivityTest imports. download() registers a task with the engine and then
 * stores the matching entity, tasks() reads the engine's task list, text() flattens a view tree
 * into "|"-separated visible texts, and page() finds one of the screen's fragments by type. Each
 * test empties DownloadManager, builds the screen, waits for the list to settle, and checks both
 * the store and the engine after edits.
 */
package com.garvinex.zdzact.zdzdownlaod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvinex.base.BaseApp;
import com.garvinex.zdzbeans.zdztable.ZdzVideoDownloadEntity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import app.AppTestSupport;
import app.binding.DownloadBindingImpl;
import app.binding.DownloadCompleteBinding;
import app.core.data.download.DownloadManager;
import app.download.ui.DownloadCompleteFragment;
import app.download.ui.DownloadVideoFragment;

/** The downloads in progress, as the engine reports them, with edit, select and delete. */
@RunWith(RobolectricTestRunner.class)
public class ZdzDownloadActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.behindLaunch();
        // Only the store is emptied here; tasks stay in the engine, which is why later checks look
        // for specific ids.
        DownloadManager.getInstance().clearAll();
    }

    /** Adds an episode the way the detail screen does: the engine's add (type=2), then the store. */
    static void download(int vod, int k, String name, String source) throws Exception {
        // Stream id, e.g. vod 17 and episode 2 give 17002; ids stay distinct while k is below
        // 1000.
        int map = vod * 1000 + k;
        // Without a source no url parameter is sent; with one it is URL-encoded so its own ":" and
        // "/" survive as a single value.
        String add = "http://127.0.0.1:" + BaseApp.port + "/hls/" + vod + "_" + k + "/index.m3u8?vod_id=" + vod
                + "&vod_map_id=" + map + (source == null ? "" : "&url=" + URLEncoder.encode(source, "UTF-8")) + "&type=2";
        // The engine must name the task by this resource id; the store is written only after it
        // accepts.
        assertTrue(engine(add).contains("\"resource\":\"" + map + "\""));
        ZdzVideoDownloadEntity e = new ZdzVideoDownloadEntity();
        e.setId(vod);
        e.setName(name);
        e.setLastName("第" + k + "集");
        e.setComplete_name(name + " 第" + k + "集");
        e.setVideo_position(k);
        // The stored url points at ApiServer, not at the engine.
        e.setUrl(standin.ApiServer.base() + "/hls/" + vod + "_" + k + "/index.m3u8");
        // streamid ties the stored row to the engine task that tasks() lists under "resource".
        e.setStreamid(String.valueOf(map));
        DownloadManager.getInstance().insert(e);
    }

    static String engine(String url) throws Exception {
        // Reads the whole reply as UTF-8; the stream is closed even if reading throws.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    static String tasks() throws Exception {
        // The engine's list of every task, searched as text for resource ids and statuses.
        return engine("http://127.0.0.1:" + BaseApp.port + "/control?msg=download_info");
    }

    /** The texts shown under a view. */
    static String text(View v) {
        // Hidden views, whether GONE or INVISIBLE, add nothing, so labels off screen never show in
        // the result.
        if (v.getVisibility() != View.VISIBLE) return "";
        // Each visible TextView adds its text and "|", e.g. "星河远航 第9集|0B|下载失败|" for title, size
        // and status.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        // Children are walked depth first in layout order; a view that is neither a text nor a
        // group adds "".
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(text(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    static <T> T page(ZdzDownloadActivity a, Class<T> type) {
        // Returns the first attached fragment of the type and throws AssertionError if none is
        // attached.
        for (Object f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type);
    }

    @Test(timeout = 60000)
    public void editSelectAndDeleteReachTheEngineAndTheStore() throws Exception {
        download(1, 9, "星河远航", null); // no such episode: the task fails and stays in the list
        ActivityController<ZdzDownloadActivity> c = Robolectric.buildActivity(ZdzDownloadActivity.class).setup();
        ZdzDownloadActivity a = c.get();
        // Cast to the generated implementation to reach the list, edit bar and empty view fields.
        DownloadBindingImpl list = (DownloadBindingImpl) page(a, DownloadVideoFragment.class).binding;
        AppTestSupport.await(() -> list.videoList.getChildCount() == 1);
        // The header texts come first, in this order, before the list contents.
        assertTrue(text(a.binding.getRoot()).startsWith("返回|我的下载|编辑|正在下载|已完成|"));
        assertEquals("星河远航 第9集|0B|下载失败|", text(list.videoList.getChildAt(0)));
        // The edit bar stays hidden until edit mode is entered.
        assertEquals(View.GONE, list.llEdit.getVisibility());

        a.binding.tvEdit.performClick();
        AppTestSupport.await(() -> list.llEdit.getVisibility() == View.VISIBLE);
        assertEquals("取消", a.binding.tvEdit.getText().toString());
        // In edit mode a row click selects the row instead of acting on it.
        list.videoList.getChildAt(0).performClick();
        list.tvDelete.performClick();
        // The store empties first, then the list shows its empty view.
        AppTestSupport.await(() -> DownloadManager.getInstance().getAll().isEmpty());
        AppTestSupport.await(() -> list.ivEmpty.getVisibility() == View.VISIBLE);
        // 1009 is vod 1 times 1000 plus episode 9; the engine task is gone too.
        assertFalse(tasks().contains("\"1009\""));
        c.destroy();
    }

    @Test(timeout = 60000)
    public void withNothingInProgressEditShowsNoBarAndBackLeaves() throws Exception {
        ActivityController<ZdzDownloadActivity> c = Robolectric.buildActivity(ZdzDownloadActivity.class).setup();
        ZdzDownloadActivity a = c.get();
        DownloadBindingImpl list = (DownloadBindingImpl) page(a, DownloadVideoFragment.class).binding;
        AppTestSupport.await(() -> list.ivEmpty.getVisibility() == View.VISIBLE);
        a.binding.tvEdit.performClick();
        AppTestSupport.await(() -> a.binding.tvEdit.getText().toString().equals("取消"));
        // With an empty list the edit label still toggles, but no bar is shown.
        assertEquals(View.GONE, list.llEdit.getVisibility());
        a.binding.tvEdit.performClick();
        AppTestSupport.await(() -> a.binding.tvEdit.getText().toString().equals("编辑"));
        a.binding.tvBack.performClick();
        // Back finishes the screen.
        assertTrue(a.isFinishing());
        c.destroy();
    }

    @Test(timeout = 60000)
    public void pollingFollowsARunningTaskIntoTheFinishedTab() throws Exception {
        // The latch holds back the source's reply, so the task stays in progress while the first
        // row is checked.
        CountDownLatch go = new CountDownLatch(1);
        HttpServer source = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        source.createContext("/", ex -> {
            try {
                go.await();
            } catch (InterruptedException e) {
                // An interrupted handler returns without replying.
                return;
            }
            // Exactly 4 bytes, the length of "data", which the size check below expects.
            ex.sendResponseHeaders(200, 4);
            ex.getResponseBody().write("data".getBytes());
            ex.close();
        });
        // A cached pool, so the blocked handler cannot hold up other requests.
        source.setExecutor(Executors.newCachedThreadPool());
        source.start();
        // The source url makes the engine download from this local server.
        download(18, 1, "长安旧梦", "http://127.0.0.1:" + source.getAddress().getPort() + "/v.mp4");
        ActivityController<ZdzDownloadActivity> c = Robolectric.buildActivity(ZdzDownloadActivity.class).setup();
        ZdzDownloadActivity a = c.get();
        DownloadBindingImpl list = (DownloadBindingImpl) page(a, DownloadVideoFragment.class).binding;
        DownloadCompleteBinding done = page(a, DownloadCompleteFragment.class).binding;
        AppTestSupport.await(() -> list.videoList.getChildCount() == 1);
        // Nothing has arrived yet: 0 bytes and still downloading.
        assertEquals("长安旧梦 第1集|0B|下载中|", text(list.videoList.getChildAt(0)));

        go.countDown(); // the source answers: the next poll finds the task done
        // Polling must move the task out of the in-progress list and into the finished one.
        AppTestSupport.await(() -> list.videoList.getChildCount() == 0 && done.rvVideo.getChildCount() == 1);
        assertEquals(1, DownloadManager.getInstance().getAll().get(0).getComplete());
        // The stored size is the 4 bytes the source sent.
        assertEquals(4, DownloadManager.getInstance().getAll().get(0).getSize());
        assertTrue(text(done.rvVideo.getChildAt(0)).startsWith("长安旧梦 第1集|"));
        c.destroy();
        // stop(0) closes the server without waiting for open exchanges.
        source.stop(0);
    }
}
