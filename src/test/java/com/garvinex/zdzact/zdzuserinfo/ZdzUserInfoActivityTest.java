/*
 * Checks that a signed-in user's profile edits reach the server. Before each test the preferences
 * are cleared, a new account is registered through Accounts.post, and its token is stored under
 * ZdzSPKey.appToken so the app acts as that account. open() reaches the profile screen the way a
 * user does, through the Mine tab and the avatar. Every check reads the server copy through me(),
 * using the same token, rather than trusting what the screen shows.
 */
package com.garvinex.zdzact.zdzuserinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SPUtils;
import com.garvinex.zdzact.MainActivity;
import com.garvinex.zdzbeans.ZdzSPKey;
import com.google.gson.JsonObject;
import com.violetele.zdvod.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.Accounts;
import app.AppTestSupport;
import app.picker.view.OptionPicker;
import ui.mine.MineFragment;

/** A signed-in user edits nickname, gender and avatar from the Mine page. */
@RunWith(RobolectricTestRunner.class)
public class ZdzUserInfoActivityTest {
    /**
     * Set anew for each test by signedIn; me() sends it as the credential and the app reads the
     * same value from preferences.
     */
    String token;

    @Before
    public void signedIn() throws Exception {
        // Passing true commits the clear at once, so no token from an earlier test is still stored
        // when behindLaunch runs.
        SPUtils.getInstance().clear(true);
        AppTestSupport.behindLaunch();
        // The account name takes nanoTime modulo one billion, so each run registers a fresh
        // account. For example, 12345678901234 gives "u678901234".
        token = Accounts.post("/api/user/register", "", "account=u" + System.nanoTime() % 1000000000 + "&password=abc123")
                .getAsJsonObject("result").get("token").getAsString();
        SPUtils.getInstance().put(ZdzSPKey.appToken, token);
    }

    /**
     * Asks the server for the current profile, so assertions see what was actually saved and not
     * what the screen holds.
     */
    JsonObject me() throws Exception {
        return Accounts.post("/api/user/info", token, "").getAsJsonObject("result");
    }

    /** The profile screen as the Mine page opens it. */
    ZdzUserInfoActivity open() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.tabMine.performClick();
        // Index 3 of the main screen's fragments is the Mine page that the tabMine click shows.
        MineFragment mine = (MineFragment) main.fragments.get(3);
        // The avatar is clicked only after the page reports the user as logged in.
        AppTestSupport.await(() -> mine.viewModel.isLoggedIn.get());
        mine.binding.avatar.performClick();
        // The profile screen is built from the intent the main screen recorded as started, so it
        // gets the same extras a device would pass.
        return Robolectric.buildActivity(ZdzUserInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test(timeout = 60000)
    public void nicknameAndGenderReachTheServer() throws Exception {
        ZdzUserInfoActivity info = open();
        assertEquals(me().get("nickname").getAsString(), info.binding.nicknameEdit.getText().toString());
        // A newly registered account has no gender yet, and nothing has been edited, so submit
        // starts out not clickable.
        assertEquals("未设置", info.binding.genderItem.getDesc());
        assertFalse(info.binding.submitButton.isClickable());

        info.binding.nicknameEdit.setText("新名字");
        info.binding.genderItem.performClick();
        OptionPicker picker = (OptionPicker) ShadowDialog.getLatestDialog();
        // Option 1 is the second choice. Once confirmed, it shows as "女" and is saved on the
        // server as gender "2".
        picker.optionViews.get(1).performClick();
        // The parent of the first option view holds the picker's button bar as child 0; child 2 of
        // that bar is confirm.
        ViewGroup bar = (ViewGroup) ((ViewGroup) picker.optionViews.get(0).getParent()).getChildAt(0);
        bar.getChildAt(2).performClick(); // confirm
        assertEquals("女", info.binding.genderItem.getDesc());
        assertTrue(info.binding.submitButton.isClickable());
        info.binding.submitButton.performClick();
        // The save is asynchronous, so the server is polled until the new nickname shows up.
        AppTestSupport.await(() -> "新名字".equals(me().get("nickname").getAsString()));
        assertEquals("2", me().get("gender").getAsString());
        // After a successful save the button turns unclickable again, because nothing is left
        // unsaved.
        AppTestSupport.await(() -> !info.binding.submitButton.isClickable());
        assertEquals("修改成功", AppTestSupport.toast());
    }

    @Test(timeout = 60000)
    public void emptyNicknameIsRefused() throws Exception {
        ZdzUserInfoActivity info = open();
        String before = me().get("nickname").getAsString();
        info.binding.nicknameEdit.setText("");
        info.binding.submitButton.performClick();
        // The empty nickname is refused on the client: only the toast appears, and the next line
        // shows the server value is unchanged.
        assertEquals("昵称不能为空", AppTestSupport.toast());
        assertEquals(before, me().get("nickname").getAsString());
    }

    @Test(timeout = 60000)
    public void avatarFromGalleryIsCroppedAndUploaded() throws Exception {
        ZdzUserInfoActivity info = open();
        // Storage read permission is granted first, so choosing the gallery starts the picker
        // without asking for permission.
        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        info.binding.avatarLayout.performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.tv_open_gallery).performClick();
        assertFalse(menu.isShowing());
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        // A real 40 by 40 PNG is written to the cache dir, so the URI returned as the pick result
        // points to an image that can be decoded.
        File picked = new File(info.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // Renaming the picked file to crop.jpg in the cache dir plays the part of the crop app's
        // output; the crop result intent itself carries no data.
        picked.renameTo(new File(info.getCacheDir(), "crop.jpg"));
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The upload is done once the server's pic path contains "/uploads/".
        AppTestSupport.await(() -> me().get("pic").getAsString().contains("/uploads/"));
    }

    @Test(timeout = 60000)
    public void cameraOpensOnlyWithItsPermission() throws Exception {
        ZdzUserInfoActivity info = open();
        info.binding.avatarLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_open_phone).performClick();
        String[] asked = shadowOf(info).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.CAMERA, asked[0]);
        // The permission results are fed back by hand with request code 2. Denying both produces
        // the failure toast; granting both starts the camera capture intent.
        info.onRequestPermissionsResult(2, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("打开相机权限授予失败", AppTestSupport.toast());
        info.onRequestPermissionsResult(2, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(info).getNextStartedActivityForResult().intent.getAction());
    }
}
