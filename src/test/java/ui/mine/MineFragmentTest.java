/*
 * Checks the Mine tab for a guest, for a stale stored token and after a sign-in, along with
 * copying and binding invite codes. Each test starts from cleared preferences. openMine then
 * builds MainActivity, waits until a usable app token is stored, switches to the Mine tab and
 * waits for its user id and invite code. next clicks a row and names the screen it started, so
 * each row is checked by where it leads. Accounts.post calls an API path with a token and form
 * body and returns JSON, which lets tests read results on the server side.
 */
package ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.garlabex.base.ContainerActivity;
import com.garvinex.zdzact.MainActivity;
import com.garvinex.zdzact.zdzdownlaod.ZdzDownloadActivity;
import com.garvinex.zdzact.zdzfeedback.ZdzFeedbackActivity;
import com.garvinex.zdzact.zdzlogin.ZdzLoginActivity;
import com.garvinex.zdzact.zdzmine.ZdzSetActivity;
import com.garvinex.zdzact.zdzmine.zdzcollection.ZdzCollectionListActivity;
import com.garvinex.zdzact.zdzmine.zdzhistory.ZdzRecordActivity;
import com.garvinex.zdzact.zdzmine.zdzshare.ZdzShareRecordActivity;
import com.garvinex.zdzact.zdzuserinfo.ZdzUserInfoActivity;
import com.garvinex.zdzbeans.ZdzSPKey;
import com.violetele.zdvod.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.Accounts;
import app.AppTestSupport;
import app.binding.MineBinding;
import app.invite.code.InviteCodeFragment;

/** Guest login and token refresh, the Mine overview, the invite codes. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    MainActivity main;
    MineBinding mine;

    @Before
    public void freshPreferences() {
        // clear(true) commits synchronously, so no token or invite code from a previous test is
        // left when the next one starts.
        SPUtils.getInstance().clear(true);
    }

    /** Opens the Mine tab of the main screen and waits for its user and invite code. */
    void openMine() throws Exception {
        AppTestSupport.behindLaunch();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).resetIsFinishing(); // behind the integrity check
        // the hidden Mine page signs in on start, before the user turns to it
        AppTestSupport.await(() -> !SPUtils.getInstance().getString(ZdzSPKey.appToken).matches("|stale"));
        main.binding.tabMine.performClick();
        // Index 3 of fragments is the Mine page, and its binding is kept for the assertions.
        mine = ((MineFragment) main.fragments.get(3)).binding;
        // Both texts start empty, so waiting until both are non-empty means the user and invite
        // data have been shown.
        AppTestSupport.await(() -> mine.inviteCodeText.getText().length() > 0 && mine.userId.getText().length() > 0);
    }

    String next(View row) {
        row.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Gives the started class name, plus "/" and the fragment name when a FRAGMENT extra is
        // present, as row 2's ContainerActivity/InviteCodeFragment shows. A row that starts
        // nothing gives null and throws here.
        return intent.getComponent().getClassName() + (intent.hasExtra(ContainerActivity.FRAGMENT) ? "/" + intent.getStringExtra(ContainerActivity.FRAGMENT) : "");
    }

    @Test(timeout = 60000)
    public void guestSeesOverviewAndRowsOpenTheirScreens() throws Exception {
        openMine();
        assertFalse(SPUtils.getInstance().getString(ZdzSPKey.appToken).isEmpty());
        assertEquals("点击登录", mine.nickname.getText().toString());
        assertTrue(mine.userId.getText().toString().startsWith("ID:"));
        assertTrue(mine.inviteCodeText.getText().toString().startsWith("我的邀请码：ZD"));
        assertEquals("0人", mine.inviteCount.getText().toString());
        assertEquals("邀请好友获得终身免广告特权", mine.adHint.getText().toString());
        AppTestSupport.await(() -> mine.redDot.getVisibility() == View.VISIBLE); // no feedback count seen yet
        assertEquals(ZdzLoginActivity.class.getName(), next(mine.avatar));
        // For a guest, row 5 leads to login; the second test shows the same row opens the
        // collection list once signed in.
        assertEquals(ZdzLoginActivity.class.getName(), next(mine.clickViews[5]));
        assertEquals(ContainerActivity.class.getName() + "/" + InviteCodeFragment.class.getCanonicalName(), next(mine.clickViews[2]));
        assertEquals(ZdzShareRecordActivity.class.getName(), next(mine.clickViews[3]));
        assertEquals(ZdzRecordActivity.class.getName(), next(mine.clickViews[4]));
        assertEquals(ZdzDownloadActivity.class.getName(), next(mine.clickViews[6]));
        assertEquals(ZdzFeedbackActivity.class.getName(), next(mine.clickViews[7]));
        assertEquals(ZdzSetActivity.class.getName(), next(mine.clickViews[8]));
    }

    @Test(timeout = 60000)
    public void staleTokenGetsNewGuestAndSignedInUserOpensUserInfo() throws Exception {
        // The stored token that openMine must replace with a new guest token.
        SPUtils.getInstance().put(ZdzSPKey.appToken, "stale");
        openMine();
        String token = SPUtils.getInstance().getString(ZdzSPKey.appToken);
        assertNotEquals("stale", token);
        // The new token is checked against the server: user info must answer with code 10000.
        assertEquals(10000, Accounts.post("/api/user/info", token, "").get("code").getAsInt());
        assertEquals("点击登录", mine.nickname.getText().toString());

        Accounts.login("13800000001");
        // After Accounts.login, leaving the tab and coming back lets the page reload, and the
        // await waits for the signed-in nickname.
        main.binding.tabHome.performClick();
        main.binding.tabMine.performClick();
        AppTestSupport.await(() -> "小明".equals(mine.nickname.getText().toString()));
        assertEquals(ZdzUserInfoActivity.class.getName(), next(mine.avatar));
        assertEquals(ZdzCollectionListActivity.class.getName(), next(mine.clickViews[5]));
    }

    @Test(timeout = 60000)
    public void inviteCodeIsCopiedAndFriendsCodeBoundOnce() throws Exception {
        openMine();
        // Row 0 copies the code without its label prefix, so the clipboard must equal the shown
        // text with the prefix removed.
        mine.clickViews[0].performClick();
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(mine.inviteCodeText.getText().toString().replace("我的邀请码：", ""), clip.getPrimaryClip().getItemAt(0).getText().toString());

        // A second account logs in directly to get its token, which is used later to read its
        // invite log.
        String inviter = Accounts.post("/api/user/login", "", "account=13800000002&password=abc123").getAsJsonObject("result").get("token").getAsString();
        // First an unknown code, which must fail and store nothing under inviteCode, then a valid
        // one, which binds and is stored.
        for (String code : new String[]{"ZD9999", "ZD0002"}) {
            mine.clickViews[1].performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.et_invite_code)).setText(code);
            dialog.findViewById(R.id.tv_invite_confirm).performClick();
            // The dialog closes after either answer, and the toast then tells which answer it was.
            AppTestSupport.await(() -> !dialog.isShowing());
            assertEquals(code.equals("ZD9999") ? "邀请码不存在" : "绑定成功", AppTestSupport.toast());
            assertEquals(code.equals("ZD9999") ? "" : code, SPUtils.getInstance().getString(ZdzSPKey.inviteCode));
        }
        String me = SPUtils.getInstance().getString(ZdzSPKey.appToken);
        String nickname = Accounts.post("/api/user/info", me, "").getAsJsonObject("result").get("nickname").getAsString();
        // The inviter's log must include this user's nickname, which shows the bind reached the
        // server.
        assertTrue(Accounts.post("/api/invite/log", inviter, "").get("result").toString().contains(nickname));

        mine.clickViews[1].performClick();
        // Once a code is bound, tapping row 1 again only shows a toast saying a code was already
        // entered.
        assertEquals("您已经输入过邀请码", AppTestSupport.toast());
    }
}
