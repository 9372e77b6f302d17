/*
 * Runs ApiClient calls against a local ApiServer and checks how the answers reach a
 * SimpleDataSubscriber. Each test subscribes, records the callbacks into a small Object array,
 * then spins the main looper with await until onFinish has set its slot. The cases are a good init
 * and detail call, a refused connection, and an expired token answered with code 10004.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.garvinex.base.BaseApp;
import com.garvinex.zdzbeans.ZdzOpenStatus;
import com.garvinex.zdzbeans.ZdzSPKey;
import com.garvinex.zdzbeans.ZdzUserInfoResp;
import com.garvinex.zdzbeans.ZdzVideoDetailResp;
import com.garvinex.zdzbeans.ZdzWordsResp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.concurrent.Callable;

import app.ads.AccountManager;
import standin.ApiServer;

/** Issue 4: the app's API client against the stand-in server, pointed at it by the host setting. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @BeforeClass
    public static void server() throws Exception {
        ApiServer.start(0);
        // ApiClient reads its host from this system property, set once for the whole class.
        System.setProperty(ApiClient.HOST_PROPERTY, ApiServer.base());
    }

    // utilcode's SPUtils keeps its preferences across tests: a test that changes the host puts it back

    /** Runs the main looper until the condition holds (the answers arrive on the main thread). */
    static void await(Callable<Boolean> done) throws Exception {
        // Polls every 10 ms for up to 10 s, and each round idles the main looper so posted
        // callbacks can run; the AssertionError ends the wait when the deadline passes first.
        for (long end = System.currentTimeMillis() + 10000; !done.call(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no answer");
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test(timeout = 30000)
    public void initAnswerIsKeptAndDetailReachesTheSubscriber() throws Exception {
        // initApp sends the init request, and the kept answer is read back through getSysInitBean;
        // its open flags and stored host are checked next.
        BaseApp.getInstance().initApp();
        await(() -> BaseApp.getInstance().getSysInitBean() != null);
        assertTrue(AccountManager.INSTANCE.isOpen(ZdzOpenStatus.HISTORY));
        assertFalse(AccountManager.INSTANCE.isOpen(ZdzOpenStatus.AUDIT));
        // The init answer stores the main host, which here equals the server's base address.
        assertEquals(ApiServer.base(), SPUtils.getInstance().getString(ZdzSPKey.HOST_MAIN));

        // The array lets the anonymous subscriber hand its results out; a null first slot means
        // onFinish has not run yet.
        Object[] got = new Object[2];
        HashMap<String, Integer> body = new HashMap<>();
        body.put("vod_id", 3);
        ApiClient.getInstance().getVideoDetail(body).subscribe(new SimpleDataSubscriber<ZdzVideoDetailResp>() {
            @Override
            public void onFinish(boolean success, ZdzVideoDetailResp data, Throwable error) {
                got[0] = success;
                got[1] = data;
            }
        });
        await(() -> got[0] != null);
        assertEquals(true, got[0]);
        ZdzVideoDetailResp detail = (ZdzVideoDetailResp) got[1];
        assertEquals(3, detail.getResult().getId());
        // Id 3 is the third entry, index 2, of the "videos" array, so the title is compared with
        // that entry.
        assertEquals(ApiServer.data.getAsJsonArray("videos").get(2).getAsJsonObject().get("title").getAsString(), detail.getResult().getTitle());
        assertFalse(detail.getResult().getMap_list().isEmpty());
    }

    @Test(timeout = 30000)
    public void unreachableHostEndsInFailure() throws Exception {
        int port;
        // Opens a socket on a free port and closes it at once, leaving a port that nothing listens
        // on, so the request cannot connect.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // The stored host overrides the system property for this call; the failure below shows the
        // stored value is the one used.
        SPUtils.getInstance().put(ZdzSPKey.HOST_MAIN, "http://127.0.0.1:" + port);
        Object[] got = new Object[3];
        ApiClient.getInstance().getWordsRecommend().subscribe(new SimpleDataSubscriber<ZdzWordsResp>() {
            @Override
            public void onFail(String message) {
                got[0] = message;
            }

            @Override
            public void onFinish(boolean success, ZdzWordsResp data, Throwable error) {
                got[1] = success;
                got[2] = error;
            }
        });
        await(() -> got[1] != null);
        // Removed before the asserts, so a failing assert cannot leave the bad host in place for
        // later tests.
        SPUtils.getInstance().remove(ZdzSPKey.HOST_MAIN);
        assertEquals(false, got[1]);
        assertTrue(got[2] instanceof IOException);
        // onFail's message is expected to contain the exception's text.
        assertTrue(String.valueOf(got[0]).contains(String.valueOf(got[2])));
    }

    @Test(timeout = 30000)
    public void expiredTokenEndsInFailure() throws Exception {
        // With this stored token the call is expected to be answered with code 10004.
        SPUtils.getInstance().put(ZdzSPKey.appToken, "expired");
        Object[] got = new Object[4];
        ApiClient.getInstance().getUserInfo().subscribe(new SimpleDataSubscriber<ZdzUserInfoResp>() {
            @Override
            public void onData(ZdzUserInfoResp data) {
                got[0] = data.getCode();
            }

            @Override
            public void onFinish(boolean success, ZdzUserInfoResp data, Throwable error) {
                got[1] = success;
                got[2] = data;
                got[3] = error;
            }
        });
        await(() -> got[1] != null);
        // onData still runs for the 10004 answer, yet onFinish reports failure with that data and
        // a null error, which is how a coded refusal differs from a transport failure.
        assertEquals(10004, got[0]);
        assertEquals(false, got[1]);
        assertEquals(10004, ((ZdzUserInfoResp) got[2]).getCode());
        assertNull(got[3]);
    }
}
