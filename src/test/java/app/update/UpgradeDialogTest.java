/*
 * Sets upgrade_info in ApiServer's init answer, launches MainActivity or the Settings screen, and
 * checks the UpgradeDialog that appears, its download progress and the install intent. fresh
 * clears preferences and starts the server before each test, and noUpgrade resets the version code
 * to 0 afterwards so later tests see no offer. launched prepares the app and resets the APK path
 * before the screen is built.
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.garvinex.base.BaseApp;
import com.garvinex.zdzact.MainActivity;
import com.garvinex.zdzact.zdzmine.ZdzSetActivity;
import com.garvinex.zdzbeans.Constant;
import com.google.gson.JsonObject;
import com.violetele.zdvod.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import app.AppTestSupport;
import standin.ApiServer;

/** The upgrade offered at start and from Settings, its download and install. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeDialogTest {

    @Before
    public void fresh() throws Exception {
        SPUtils.getInstance().clear(true);
        AppTestSupport.server();
    }

    /** Behind the launch, with the APK folder of this test's storage, as a new process has it. */
    static void launched() throws Exception {
        AppTestSupport.behindLaunch();
        // A new Constant computes PATH_APK again, and copying it into the shared INSTANCE makes
        // the path follow this test's storage instead of keeping a value from an earlier test.
        Constant.INSTANCE.PATH_APK = new Constant().PATH_APK;
    }

    @After
    public void noUpgrade() {
        // Version code 0, not forced, with an empty intro.
        upgrade(0, 0);
    }

    /** The server's upgrade info: its version code and whether it is forced. */
    static void upgrade(int versionCode, int force) {
        JsonObject info = ApiServer.data.getAsJsonObject("init").getAsJsonObject("upgrade_info");
        info.addProperty("version_code", versionCode);
        info.addProperty("is_force", force);
        // The intro is HTML, and the dialog is expected to show its text without the tags.
        info.addProperty("intro", versionCode > 0 ? "<b>修复</b>问题" : "");
    }

    @Test(timeout = 60000)
    public void newerVersionIsOfferedOnceAtStartThenDownloadedAndInstalled() throws Exception {
        upgrade(2, 0);
        launched();
        // Building the activity runs the start-up check that shows the offer.
        Robolectric.buildActivity(MainActivity.class).setup();
        UpgradeDialog offer = (UpgradeDialog) ShadowDialog.getLatestDialog();
        // The zdztv_think button is visible in a non-forced offer and hidden in the forced one
        // below.
        assertEquals(View.VISIBLE, offer.findViewById(R.id.zdztv_think).getVisibility());
        assertEquals("修复问题", ((TextView) offer.findViewById(R.id.tvDes)).getText().toString());
        offer.findViewById(R.id.zdztv_update).performClick();
        // Confirming closes the offer and opens the download progress dialog.
        assertFalse(offer.isShowing());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof DownloadProgressDialog);
        // The install is started from the application context, so the app's shadow is polled
        // rather than the activity's.
        AppTestSupport.await(() -> shadowOf(BaseApp.getInstance()).peekNextStartedActivity() != null);
        Intent install = shadowOf(BaseApp.getInstance()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // A content scheme means the APK is handed over through a content URI.
        assertEquals("content", install.getData().getScheme());
        // the install intent needs its permission at the manifest's target SDK; settings' cache size needs the write one
        assertTrue(Arrays.asList(BaseApp.getInstance().getPackageManager().getPackageInfo(BaseApp.getInstance().getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions).containsAll(Arrays.asList(
                Manifest.permission.REQUEST_INSTALL_PACKAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE)));
        // The progress dialog is closed once the install has started.
        assertFalse(progress.isShowing());

        Robolectric.buildActivity(MainActivity.class).setup();
        // A second launch shows no new dialog: the latest one is still the progress dialog, so the
        // offer appears only once.
        assertTrue(ShadowDialog.getLatestDialog() == progress);
    }

    @Test(timeout = 60000)
    public void forcedUpgradeFromSettingsCannotBeDismissed() throws Exception {
        upgrade(2, 1);
        launched();
        ZdzSetActivity set = Robolectric.buildActivity(ZdzSetActivity.class).setup().get();
        set.viewBinding.upgradeItem.performClick();
        UpgradeDialog offer = (UpgradeDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, offer.findViewById(R.id.zdztv_think).getVisibility());
        // Back on a forced offer leaves it showing.
        offer.onBackPressed();
        assertTrue(offer.isShowing());
    }
}
