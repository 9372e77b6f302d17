/*
 * Drives the login screen with one test account through three attempts and checks the stored
 * preferences after each. The first attempt leaves the agreement box unchecked. The second uses a
 * wrong password. The third succeeds, finishes the activity and stores the token and account, with
 * an empty stored password. The login helper fills both fields and taps the button, so each
 * attempt differs only in its password and in the checkbox state.
 */
package com.garvinex.zdzact.zdzlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.garvinex.zdzbeans.ZdzSPKey;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.AppTestSupport;

/** Login with the test account; an unchecked agreement and a wrong password are refused. */
@RunWith(RobolectricTestRunner.class)
public class ZdzLoginActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.behindLaunch();
    }


    /**
     * Fills the fixed account and the given password, then taps login; the agreement checkbox is
     * left as the caller set it.
     */
    void login(ZdzLoginActivity activity, String password) throws Exception {
        activity.binding.etAccount.setText("13800000001");
        activity.binding.etPassword.setText(password);
        // Runs main-looper work due within two seconds of virtual time, so the field changes
        // settle and attempts in one test are at least two virtual seconds apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.binding.btnLogin.performClick();
    }

    @Test(timeout = 60000)
    public void logsInAndStoresTheToken() throws Exception {
        // Removes any token left by earlier runs, so the later non-empty check can only pass
        // through this test's login.
        SPUtils.getInstance().remove(ZdzSPKey.appToken);
        ZdzLoginActivity activity = Robolectric.buildActivity(ZdzLoginActivity.class).setup().get();
        login(activity, "abc123");
        // Asserted without waiting, so the agreement check refuses the attempt before anything
        // asynchronous runs.
        assertEquals("请勾选用户协议和隐私政策", AppTestSupport.toast());
        activity.binding.cbAgree.setChecked(true);
        login(activity, "wrong1");
        AppTestSupport.await(() -> "账号或密码错误".equals(AppTestSupport.toast()));
        // A refused password clears the password field in the view model and leaves the screen
        // open with no token stored.
        assertEquals("", activity.viewModel.password.get());
        assertFalse(activity.isFinishing());
        assertEquals("", SPUtils.getInstance().getString(ZdzSPKey.appToken));
        login(activity, "abc123");
        AppTestSupport.await(activity::isFinishing);
        assertFalse(SPUtils.getInstance().getString(ZdzSPKey.appToken).isEmpty());
        assertEquals("13800000001", SPUtils.getInstance().getString(ZdzSPKey.account));
        // the password is not kept in plain text
        assertEquals("", SPUtils.getInstance().getString(ZdzSPKey.psd));
    }
}
