/*
 * Tests the collection list for a logged-in user and for a guest, against the live API through
 * ApiClient. setUp logs in a fixed account, deletes every collection it has, then likes three
 * videos. Each test starts from the same server state: two entries in the first tab and none in
 * the third. The static call helper turns each Rx Observable into a blocking result by polling, so
 * server state can be set up and checked between UI steps. CollectionFragment instances are
 * reached through activity.fragments by tab index.
 */
package com.garvinex.zdzact.zdzmine.zdzcollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.garvinex.zdzact.zdzvideodetail.ZdzDetailActivity;
import com.garvinex.zdzbeans.ZdzSPKey;
import com.garvinex.zdzbeans.ZdzVideoCollectionBean;
import com.violetele.zdvod.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;

import app.AppTestSupport;
import app.collection.ui.CollectionFragment;
import app.network.ApiClient;

/** A logged-in user's collections by tab; edit, delete reaching the server, open the detail. */
@RunWith(RobolectricTestRunner.class)
public class ZdzCollectionListActivityTest {

    /**
     * Subscribes, then waits until the first emitted value lands in the one-slot array; a null
     * emission or an error never fills the slot, so the wait does not end through it.
     */
    static <T> T call(rx.Observable<T> o) throws Exception {
        Object[] out = new Object[1];
        o.subscribe(r -> out[0] = r);
        AppTestSupport.await(() -> out[0] != null);
        return (T) out[0];
    }

    /**
     * Logs in the fixed test account and stores its token under appToken, where the API client and
     * the screens read it.
     */
    static void login() throws Exception {
        HashMap<String, String> account = new HashMap<>();
        account.put("account", "13800000002");
        account.put("password", "abc123");
        SPUtils.getInstance().put(ZdzSPKey.appToken, call(ApiClient.getInstance().login(account)).getResult().getToken());
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.behindLaunch();
        login();
        HashMap<String, Object> all = new HashMap<>();
        // The empty map is the collection query, and it is read once before the loop; the loop
        // then reuses it as the delete request, replacing vod_id on each pass.
        for (ZdzVideoCollectionBean bean : call(ApiClient.getInstance().getCollections(all)).getResult()) {
            all.put("vod_id", bean.getVod_id());
            call(ApiClient.getInstance().deleteCollections(all));
        }
        // Video ids 15 and 16 end up in the first tab and id 1 elsewhere; the later type_pid 2
        // query returns only 15 after 16 is deleted.
        for (int id : new int[]{1, 15, 16}) {
            HashMap<String, Integer> like = new HashMap<>();
            like.put("vod_id", id);
            call(ApiClient.getInstance().addLike(like));
        }
    }

    @Test(timeout = 60000)
    public void listsEditsDeletesAndOpens() throws Exception {
        ZdzCollectionListActivity activity = Robolectric.buildActivity(ZdzCollectionListActivity.class).setup().get();
        assertEquals(4, activity.binding.tabLayout.getTabCount());
        CollectionFragment tv = (CollectionFragment) activity.fragments.get(0);
        // Waits for the view model first, then for the RecyclerView to bind both rows, since the
        // items arrive asynchronously.
        AppTestSupport.await(() -> tv.viewModel.items.size() == 2);
        RecyclerView list = tv.binding.recyclerView;
        AppTestSupport.await(() -> list.getChildCount() == 2);
        // Row 0 is video 16 and row 1 is video 15; the episode label is read from the second row.
        assertEquals("12集全", ((TextView) list.getChildAt(1).findViewById(R.id.tv_second)).getText().toString());

        list.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZdzDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(16, detail.getIntExtra("id", 0));

        // Edit mode is turned on from the activity's edit button for tab 0; the check below shows
        // it does not spread to tab 1.
        activity.binding.editViews.get(0).performClick();
        AppTestSupport.await(() -> tv.binding.llEdit.getVisibility() == View.VISIBLE);
        list.getChildAt(0).findViewById(R.id.rl_edit).performClick();
        tv.binding.tvDelete.performClick();
        assertEquals(1, tv.viewModel.items.size());
        assertFalse(((CollectionFragment) activity.fragments.get(1)).viewModel.editMode.get());
        HashMap<String, Object> query = new HashMap<>();
        query.put("type_pid", 2);
        // Polled because the delete reaches the server asynchronously; the first tab matches
        // type_pid 2.
        AppTestSupport.await(() -> call(ApiClient.getInstance().getCollections(query)).getResult().size() == 1);
        assertEquals(15, call(ApiClient.getInstance().getCollections(query)).getResult().get(0).getVod_id());
        // the deleted row left the selection: the row left is all of it, and its delete sends its id alone
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Looked up by adapter position after a one-second idle, because child indexes can still
        // include the row just removed.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_edit).performClick();
        assertEquals("取消全选", tv.viewModel.selectAllLabel.get());
        tv.binding.tvDelete.performClick();
        assertEquals(List.of("15"), tv.viewModel.selectedIds);
        assertEquals("全选", tv.viewModel.selectAllLabel.get());
    }

    @Test(timeout = 60000)
    public void emptyTabAndGuestErrorThenReload() throws Exception {
        SPUtils.getInstance().put(ZdzSPKey.appToken, "");
        ZdzCollectionListActivity activity = Robolectric.buildActivity(ZdzCollectionListActivity.class).setup().get();
        CollectionFragment tv = (CollectionFragment) activity.fragments.get(0);
        AppTestSupport.await(() -> tv.binding.errorView.getVisibility() == View.VISIBLE);
        login();
        tv.binding.errorView.performClick();
        AppTestSupport.await(() -> tv.viewModel.items.size() == 2);
        assertEquals(View.GONE, tv.binding.errorView.getVisibility());

        activity.binding.viewPager.setCurrentItem(2);
        CollectionFragment variety = (CollectionFragment) activity.fragments.get(2);
        // The binding is null until ViewPager creates the page, hence the null guard before
        // reading the empty view.
        AppTestSupport.await(() -> variety.binding != null && variety.binding.emptyView.getVisibility() == View.VISIBLE);
        AppTestSupport.await(() -> activity.binding.editViews.get(2).getVisibility() == View.VISIBLE);
        // Tapping edit on an empty tab must leave edit mode off.
        activity.binding.editViews.get(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(variety.viewModel.editMode.get());
    }
}
