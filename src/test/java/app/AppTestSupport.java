package app;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.SPUtils;
import com.garvinex.base.BaseApp;
import com.garvinex.zdzutils.ZdzAppUtils;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSigningInfo;

import app.ads.AccountManager;
import app.network.ApiClient;
import standin.ApiServer;

/**
 * Test support: the stand-in API server started once and the app pointed at it by the host
 * setting, the main looper run until an answer is in, and the state a screen starts in once the
 * launch (splash, init, integrity check) lies behind it.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts the stand-in server once and points the app's host setting at it. */
    public static synchronized void server() throws Exception {
        ApiServer.start(0);
        System.setProperty(ApiClient.HOST_PROPERTY, ApiServer.base());
    }

    /** Runs the main looper until the condition holds (answers arrive on the main thread). */
    public static void await(Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; !done.call(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Drops the preference stores that utilcode's SPUtils keeps open for the whole run, with what
     * earlier tests wrote: the next use opens the current app's own (a test's own from the start
     * when called after each test).
     */
    public static void freshPrefs() throws Exception {
        Field stores = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
        stores.setAccessible(true);
        ((Map<?, ?>) stores.get(null)).clear();
    }

    /** Gives the app the signature that an installed app has (Robolectric's package has none). */
    public static void signed() {
        BaseApp app = BaseApp.getInstance();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.signingInfo = Shadow.newInstanceOf(SigningInfo.class);
        ((ShadowSigningInfo) Shadow.extract(info.signingInfo)).setSignatures(new Signature[]{new Signature("00")});
    }

    /**
     * The launch's work done: the server's init answer is in, the engine runs, the device id is
     * read. The integrity checks are left as they are (MainActivity still finishes at its own).
     */
    public static void launched() throws Exception {
        server();
        // A new process: FileProvider reads its roots (this test's folders) afresh, and utilcode's
        // SPUtils reads this test's preferences, not the ones it kept from an earlier test, and no
        // tap of an earlier test counts for the fast-click guard.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        freshPrefs();
        Field lastClick = ZdzAppUtils.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        signed();
        ApiClient.getDeviceId();
        if (BaseApp.port <= 0) BaseApp.loadP2pSdk();
        if (BaseApp.getInstance().getSysInitBean() == null) {
            BaseApp.getInstance().initApp();
            await(() -> BaseApp.getInstance().getSysInitBean() != null);
        }
    }

    /**
     * Begins behind the launch: the server's init answer is in, the engine runs, the device id is
     * read, and the integrity check's outcome stands as passed. The check itself stays in force in
     * the app (no key is made for it); a test only starts after the point where it ran.
     */
    public static void behindLaunch() throws Exception {
        launched();
        AccountManager.INSTANCE.integrityOk = true;
        AccountManager.INSTANCE.integrityConfirmed = true;
    }

    /** The text of the latest toast (utilcode's toast shows it in its own view), or null. */
    public static String toast() {
        Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }
}
