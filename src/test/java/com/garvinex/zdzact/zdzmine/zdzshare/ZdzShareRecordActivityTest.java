/*
 * Tests the invite-record screen of one user: empty at first, then a failed load, a retry and one
 * invitee listed. Accounts makes raw calls to the API: an inviter logs in and gets an invite code,
 * and a second guest login redeems that code and reads its own info. Pointing HOST_MAIN at an
 * unreachable address forces the load error. Restoring it to ApiServer.base() lets the retry from
 * errorView succeed.
 */
package com.garvinex.zdzact.zdzmine.zdzshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.garvinex.zdzbeans.ZdzSPKey;
import com.google.gson.JsonObject;
import com.violetele.zdvod.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.Accounts;
import app.AppTestSupport;
import standin.ApiServer;

/** The invite records of a user, their empty state and a failed load retried. */
@RunWith(RobolectricTestRunner.class)
public class ZdzShareRecordActivityTest {

    @Test(timeout = 60000)
    public void inviteesAreListedAfterAFailedLoadIsRetried() throws Exception {
        SPUtils.getInstance().clear(true);
        AppTestSupport.behindLaunch();
        // The screens built below load the records of the user set up by this login, which so far
        // has no invitees.
        String inviter = Accounts.login("");
        String code = Accounts.post("/api/invite/get_code", inviter, "").getAsJsonObject("result").get("code").getAsString();
        ZdzShareRecordActivity empty = Robolectric.buildActivity(ZdzShareRecordActivity.class).setup().get();
        AppTestSupport.await(() -> empty.binding.emptyView.getVisibility() == View.VISIBLE);

        // A second login with no token gives a separate user who redeems the inviter's code; the
        // assertion requires code 10000 in the response.
        String friend = Accounts.post("/api/user/login", "", "").getAsJsonObject("result").get("token").getAsString();
        assertEquals(10000, Accounts.post("/api/invite/add_code", friend, "code=" + code).get("code").getAsInt());
        JsonObject me = Accounts.post("/api/user/info", friend, "").getAsJsonObject("result");
        // Port 1 on loopback refuses the connection, so the next screen shows its error view
        // instead of data.
        SPUtils.getInstance().put(ZdzSPKey.HOST_MAIN, "http://127.0.0.1:1/");
        ZdzShareRecordActivity screen = Robolectric.buildActivity(ZdzShareRecordActivity.class).setup().get();
        AppTestSupport.await(() -> screen.binding.errorView.getVisibility() == View.VISIBLE);

        // The host is restored before the tap, so the retry reaches the API and lists the one
        // invitee.
        SPUtils.getInstance().put(ZdzSPKey.HOST_MAIN, ApiServer.base());
        screen.binding.errorView.performClick();
        RecyclerView list = screen.binding.recyclerView;
        AppTestSupport.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, screen.binding.errorView.getVisibility());
        // Measuring and laying out the RecyclerView at 1080×1920 creates its row views, which
        // getChildAt reads next.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals(me.get("nickname").getAsString(), ((TextView) row.findViewById(R.id.nickname)).getText().toString());
        // Only the start of the registration time is checked: the prefix followed by a year
        // beginning with 20.
        assertTrue(((TextView) row.findViewById(R.id.registerTime)).getText().toString().startsWith("注册时间：20"));
    }
}
