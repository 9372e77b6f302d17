/*
 * Tests ZdzFeedbackActivity against the app's API. It reads the current feedback count through
 * ApiClient, opens the screen and its FeedbackDialog, and checks that empty content is refused. It
 * then walks a storage permission denial and a grant, returns a picked 3000x2000 PNG as the
 * activity result, and waits for the dialog to hold an uploaded image address. That image is
 * fetched to check its width. A submit with text must add one row at the old end of the list, and
 * clicking that row's image must open ZdzPhotoActivity with the same address.
 */
package com.garvinex.zdzact.zdzfeedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garvinex.zdzact.zdzphotoview.ZdzPhotoActivity;
import com.garvinex.zdzbeans.ZdzFeedBackListResp;
import com.garvinex.zdzbeans.ZdzFeedBackListResp.FeedBackListResult.FeedBackListBean;
import com.violetele.zdvod.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import app.AppTestSupport;
import com.garvinex.zdzact.zdzlogin.ZdzLoginActivityTest;
import app.feedback.ui.FeedbackDialog;
import app.network.ApiClient;

/** A new feedback with a picked image (compressed, uploaded) shows in the list; its image opens the photo view. */
@RunWith(RobolectricTestRunner.class)
public class ZdzFeedbackActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.behindLaunch();
    }

    @Test(timeout = 60000)
    public void sendsFeedbackWithAnImage() throws Exception {
        ZdzFeedBackListResp[] sent = new ZdzFeedBackListResp[1];
        // The count comes straight from the API, so the test holds whatever rows the server
        // already has.
        ApiClient.getInstance().getFeedbackList(1, 10).subscribe(resp -> sent[0] = resp);
        AppTestSupport.await(() -> sent[0] != null);
        int before = sent[0].getResult().getList().size();
        ZdzFeedbackActivity activity = Robolectric.buildActivity(ZdzFeedbackActivity.class).setup().get();
        // With no rows, the empty view is the sign that loading finished.
        AppTestSupport.await(() -> activity.adapter.getData().size() == before && (before > 0 || activity.adapter.hasEmptyView()));
        activity.binding.feedbackButton.performClick();
        FeedbackDialog dialog = (FeedbackDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.zdz_tv_submit).performClick();
        // Submitting without text gives a toast and leaves the dialog open.
        assertEquals("反馈内容不能为空", AppTestSupport.toast());
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.zdzIvImg).performClick();
        // Tapping the image slot asks for storage permission before any picker starts.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked[0]);
        // Drains any intent started for result so far, so the null check after the denial sees
        // only new ones.
        shadowOf(activity).getNextStartedActivityForResult();
        // Request code 1 and the permissions just asked for are fed back, first as denied.
        activity.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("手机sd卡权限授予失败 ", AppTestSupport.toast());
        // After a denial no picker is started.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        activity.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picked = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A large 3000x2000 image, so the scaling before upload shows in the width.
            Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's result carries a file URI to the saved PNG.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        AppTestSupport.await(() -> dialog.imageUrl != null);
        BitmapFactory.Options size = new BitmapFactory.Options();
        try (InputStream in = new URL(dialog.imageUrl).openStream()) {
            // Only the bounds are decoded, so the image's pixels are not loaded.
            size.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, size);
        }
        // The upload is 750 wide, not the picked 3000.
        assertEquals(750, size.outWidth);

        ((EditText) dialog.findViewById(R.id.zdz_re_feedback_cotent)).setText("播放卡顿");
        dialog.findViewById(R.id.zdz_tv_submit).performClick();
        AppTestSupport.await(() -> activity.adapter.getData().size() == before + 1);
        // The new row sits at index before, i.e. it is appended after the existing ones.
        FeedBackListBean row = (FeedBackListBean) activity.adapter.getData().get(before);
        assertEquals("播放卡顿", row.getContent());
        assertEquals(dialog.imageUrl, row.getImg());

        RecyclerView list = activity.binding.recyclerView;
        // Waits until the new row is laid out and has a view holder.
        AppTestSupport.await(() -> list.findViewHolderForAdapterPosition(before) != null);
        // The row's image view opens the photo screen.
        list.findViewHolderForAdapterPosition(before).itemView.findViewById(R.id.iv).performClick();
        Intent photo = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZdzPhotoActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(row.getImg(), photo.getStringExtra("imgUrl"));
    }
}
