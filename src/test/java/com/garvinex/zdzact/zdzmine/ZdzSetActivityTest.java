/*
 * Exercises the settings screen: clearing the cache, the two agreement rows, the upgrade check and
 * the hidden debug toast on the version text. A local HTTP engine on BaseApp.port is queried
 * directly to start a download and then to confirm the download list is empty after clearing. Each
 * test opens a fresh activity through open(), which first runs AppTestSupport.behindLaunch.
 */
package com.garvinex.zdzact.zdzmine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.garvinex.base.BaseApp;
import com.garvinex.zdzact.zdzwebsite.ZdzWebsiteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import app.AppTestSupport;
import app.binding.SettingBinding;

/** Clear cache, the agreement rows, the upgrade check on request, the hidden debug info. */
@RunWith(RobolectricTestRunner.class)
public class ZdzSetActivityTest {

    /**
     * Sends a GET to the local engine on BaseApp.port and returns the whole response body decoded
     * as UTF-8.
     */
    static String engine(String query) throws Exception {
        return new String(new URL("http://127.0.0.1:" + BaseApp.port + query).openStream().readAllBytes(), "UTF-8");
    }

    ZdzSetActivity open() throws Exception {
        AppTestSupport.behindLaunch();
        return Robolectric.buildActivity(ZdzSetActivity.class).setup().get();
    }

    @Test(timeout = 60000)
    public void clearCacheDeletesCacheAndEngineDownloads() throws Exception {
        ZdzSetActivity set = open();
        // Requests a playlist from the engine so the engine holds download state that the cache
        // clear has to remove.
        engine("/hls/1_1/index.m3u8?type=2&vod_map_id=1001");
        File cached = new File(BaseApp.getInstance().getExternalFilesDir(""), "_hc/a.ts");
        cached.getParentFile().mkdirs();
        // A one-byte file under the _hc folder of the external files dir stands for cached media
        // the clear must delete.
        Files.write(cached.toPath(), new byte[]{1});

        set.viewBinding.clearCacheItem.performClick();
        // The cache row only opens a confirmation dialog; the clearing starts when its detailView
        // is tapped below.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((SettingBinding) set.binding).detailView.performClick();
        // Polls until the engine reports an empty download list, "[]", which shows the engine
        // downloads were dropped too.
        AppTestSupport.await(() -> engine("/control?msg=download_info").equals("[]"));
        assertFalse(cached.exists());
        // The clear deletes the files but keeps the _hc directory itself.
        assertTrue(cached.getParentFile().isDirectory());
        assertEquals("缓存清理成功", AppTestSupport.toast());
        assertFalse(dialog.isShowing());
    }

    @Test(timeout = 60000)
    public void agreementRowsOpenTheirPagesAndUpgradeCheckFindsNoNewer() throws Exception {
        ZdzSetActivity set = open();
        set.viewBinding.userProtocolItem.performClick();
        Intent user = shadowOf(set).getNextStartedActivity();
        assertEquals(ZdzWebsiteActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("用户协议", user.getStringExtra("tpl_name"));
        assertTrue(user.getStringExtra("url").endsWith("/loginProtocol.html"));
        set.viewBinding.privacyItem.performClick();
        Intent privacy = shadowOf(set).getNextStartedActivity();
        assertEquals("隐私协议", privacy.getStringExtra("tpl_name"));
        assertTrue(privacy.getStringExtra("url").endsWith("/private.html"));
        // With no newer version on the server, the check only toasts and shows no upgrade dialog.
        set.viewBinding.upgradeItem.performClick();
        assertEquals("已经是最新版本", AppTestSupport.toast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test(timeout = 60000)
    public void fourTapsWithinThreeSecondsShowDebugInfo() throws Exception {
        ZdzSetActivity set = open();
        // Moves the virtual clock five seconds past start-up before any tap is counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        for (int i = 0; i < 4; i++) {
            // Taps 1.2 s apart put the first and fourth taps 3.6 s apart, outside the three-second
            // window, so no toast appears.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
            set.viewBinding.versionText.performClick();
        }
        assertNull(AppTestSupport.toast());
        // Five idle seconds push all earlier taps out of the window, so the next burst starts
        // counting from zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        for (int i = 0; i < 3; i++) set.viewBinding.versionText.performClick();
        assertNull(AppTestSupport.toast());
        set.viewBinding.versionText.performClick();
        // The fourth quick tap shows the debug toast, and the version label keeps its text.
        assertTrue(AppTestSupport.toast().startsWith("测试环境：false\n渠道号为："));
        assertEquals("当前版本 1.0.0", set.viewBinding.versionText.getText().toString());
    }
}
