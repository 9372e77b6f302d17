/*
 * Drives the registration screen through three submissions: mismatched passwords, an account that
 * already exists, and a new account. After the last one it checks that MainActivity was started.
 * It then asks the server for the current user's info to confirm the account was created and is
 * the one now signed in. It also checks that the account, but not the password, was saved to
 * preferences.
 */
package com.garvinex.zdzact.zdzlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.garvinex.zdzact.MainActivity;
import com.garvinex.zdzbeans.ZdzSPKey;
import com.garvinex.zdzbeans.ZdzUserInfoResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.AppTestSupport;
import app.network.ApiClient;

/** A new account is made on the server and MainActivity opens; a taken account or a mistyped confirmation is refused. */
@RunWith(RobolectricTestRunner.class)
public class ZdzRegisterActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.behindLaunch();
    }

    /**
     * Fills the three inputs in the order codeInput, accountInput, passwordInput with account,
     * password and confirmation, checks the agreement box, lets two virtual seconds pass, then
     * submits.
     */
    void register(ZdzRegisterActivity activity, String account, String password, String confirm) {
        activity.binding.codeInput.setText(account);
        activity.binding.accountInput.setText(password);
        activity.binding.passwordInput.setText(confirm);
        activity.binding.agreeCheck.setChecked(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.binding.submitButton.performClick();
    }

    @Test(timeout = 60000)
    public void registersANewAccount() throws Exception {
        ZdzRegisterActivity activity = Robolectric.buildActivity(ZdzRegisterActivity.class).setup().get();
        register(activity, "13800000077", "abc123", "abc124");
        // Checked at once without awaiting, so the mismatch is caught on the screen before any
        // request is made.
        assertEquals("前后密码输入不一致", AppTestSupport.toast());
        // This is the account the login test uses; the server must already know it for the "账号已存在"
        // refusal to appear.
        register(activity, "13800000001", "abc123", "abc123");
        AppTestSupport.await(() -> "账号已存在".equals(AppTestSupport.toast()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        register(activity, "13800000077", "abc123", "abc123");
        AppTestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A one-slot array holds the answer, because the lambda below cannot assign a local
        // variable; the await polls the slot until the response lands.
        ZdzUserInfoResp[] me = new ZdzUserInfoResp[1];
        ApiClient.getInstance().getUserInfo().subscribe(resp -> me[0] = resp);
        AppTestSupport.await(() -> me[0] != null);
        assertEquals("13800000077", me[0].getResult().getAccount());
        assertEquals("13800000077", SPUtils.getInstance().getString(ZdzSPKey.account));
        // the password is not kept in plain text
        assertEquals("", SPUtils.getInstance().getString(ZdzSPKey.psd));
    }
}
