/*
 * Opens InviteCodeFragment inside ContainerActivity, which is told which fragment to show by class
 * name in the launch intent, for a logged-in account. It checks the counters, rule text, QR image,
 * copy-to-clipboard and poster share. The poster has to exist on disk before the share click, so
 * the test waits for that file first.
 */
package app.invite.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.garlabex.base.ContainerActivity;
import com.garvinex.base.BaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.Accounts;
import app.AppTestSupport;
import app.binding.InviteCodeBinding;
import app.main.utils.share.ShareImageStorage;

/** The invite page in its container screen, its poster and its share. */
@RunWith(RobolectricTestRunner.class)
public class InviteCodeFragmentTest {

    @Test(timeout = 60000)
    public void invitePageShowsCodeAndSharesPoster() throws Exception {
        // clear(true) commits synchronously, so no earlier test's account or settings remain when
        // login runs.
        SPUtils.getInstance().clear(true);
        AppTestSupport.behindLaunch();
        Accounts.login("");
        ShareImageStorage.dir = BaseApp.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath(); // this test's storage
        // The FRAGMENT extra names the fragment by canonical class name; it is then the first
        // fragment in the screen's manager.
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra(ContainerActivity.FRAGMENT, InviteCodeFragment.class.getCanonicalName());
        ContainerActivity screen = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        InviteCodeFragment page = (InviteCodeFragment) screen.getSupportFragmentManager().getFragments().get(0);
        InviteCodeBinding b = page.binding;
        // The counters are filled once the account data arrives, so the text checks below wait on
        // this.
        AppTestSupport.await(() -> b.inviteNum.getText().length() > 0);
        assertEquals("0人", b.inviteNum.getText().toString());
        assertEquals("0天", b.vipDays.getText().toString());
        assertEquals("每邀请1位好友获得5天免广告", b.rule1.getText().toString());
        assertEquals(View.GONE, b.rule4.getVisibility());
        assertNotNull(b.qrCodeImage.getDrawable());
        assertEquals(View.VISIBLE, b.titleBar.getVisibility());

        b.copyButton.performClick();
        ClipboardManager clip = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the prefix of the copied code is checked, so any code starting with "ZD" passes.
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().startsWith("ZD"));

        // The same folder and file name the poster is written to, with the folder set at the start
        // of the test.
        File poster = new File(ShareImageStorage.dir, ShareImageStorage.fileName);
        AppTestSupport.await(poster::exists);
        b.shareButton.performClick();
        // The started activity is a chooser, and its EXTRA_INTENT holds the actual share intent.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        // A content scheme means the poster is shared through a content URI rather than a file
        // path.
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }
}
