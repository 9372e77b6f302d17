/*
 * Lets the user edit their profile (nickname, gender and avatar) and save it to the server through
 * ApiClient. initData fills the views from the cached ZdzUserInfo and records the saved nickname
 * and gender text in nickname and genderText. updateSubmitButton compares the views against those
 * two fields, and the update response overwrites them, so a successful save disables the button
 * again. A new avatar takes its own path: bottom menu, then a permission check, camera or gallery,
 * crop, compression, upload, and finally submitUserInfo with the returned URL. One loading dialog
 * spans compression, upload and update, and is dismissed by whichever step ends the chain.
 */
package com.garvinex.zdzact.zdzuserinfo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import lib.common.core.util.FileUtils;
import app.binding.ZdzAtUserinfoBinding;
import app.network.SimpleDataSubscriber;
import app.network.ApiClient;
import app.ads.AppLog;
import app.ads.CacheHelper;
import app.ads.ImageLoader;
import app.core.util.ResultCode;
import app.ads.image.ImageCompressor;
import app.ads.PhotoPicker;
import app.picker.view.OptionPicker;
import app.widget.dialog.BottomMenuDialog;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.violetele.zdvod.R;
import com.garvinex.base.BaseApp;
import com.garvinex.base.BaseAt;
import com.garvinex.zdzbeans.ZdzUploadImgResp;
import com.garvinex.zdzbeans.ZdzUserInfo;
import com.garvinex.zdzbeans.ZdzUserInfoResp;
import com.garvinex.zdzwidgets.ZdzMineItemView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class ZdzUserInfoActivity extends BaseAt<ZdzAtUserinfoBinding, ZdzUserInfoViewModel>
        implements View.OnClickListener, BottomMenuDialog.OnMenuItemClickListener {

    /**
     * The two request codes differ so that onRequestPermissionsResult can tell a camera request
     * from a gallery request.
     */
    public ZdzUserInfoActivity() {
        nickname = "";
        genderText = "";
        cameraRequestCode = 2;
        storageRequestCode = 1;
    }

    /**
     * Starts the activity from any Context with a plain explicit Intent that carries no extras.
     */
    public static void invoke(Context context) {
        Intent intent = new Intent(context, ZdzUserInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.zdz_at_userinfo;
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public ZdzUserInfoViewModel initViewModel() {
        return new ZdzUserInfoViewModel(BaseApp.getInstance());
    }


    /**
     * Reads the cached user once and sets both the visible values and the baseline fields that
     * later edits are compared against.
     */
    @Override
    public void initData() {
        super.initData();
        binding.nicknameEdit.requestFocus();

        // The result is dereferenced right away, so a user must already be in the cache before
        // this screen opens.
        ZdzUserInfo zdzUserInfo = CacheHelper.read(this, ZdzUserInfo.class);
        nickname = zdzUserInfo.getNickname();
        binding.nicknameEdit.setText(zdzUserInfo.getNickname());
        ImageLoader.INSTANCE.load(binding.avatarImage, zdzUserInfo.getPic());
        String gender;
        // Gender 1 maps to "男", 2 to "女" and any other value to "未设置". For example, a cached
        // gender of 2 shows "女".
        if (zdzUserInfo.getGender() == 1) {
            gender = "男";
        } else if (zdzUserInfo.getGender() == 2) {
            gender = "女";
        } else {
            gender = "未设置";
        }
        ZdzMineItemView itemView = binding.genderItem;
        itemView.setDesc(gender);

        ZdzMineItemView idItem = binding.userIdItem;
        StringBuilder sb = new StringBuilder();
        // Appending the empty string turns the id into text, so a user id of 12345 is shown as
        // "12345".
        sb.append(zdzUserInfo.getUser_id()).append("");
        idItem.setDesc(sb.toString());

        // The baseline is the same label that was just shown, so an untouched gender item compares
        // equal and leaves the button disabled.
        genderText = gender;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        binding.titleBar.setOnClickLeftListener(() -> finish());

        binding.nicknameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change re-checks the button, so typing a different name enables it
                // and restoring the saved name disables it again.
                refreshSubmitState(ZdzUserInfoActivity.this);
            }
        });

        binding.genderItem.setOnClickListener(this);

        binding.avatarLayout.setOnClickListener(this);

        binding.submitButton.setOnClickListener(this);
        // The button starts unclickable and stays that way until updateSubmitButton sees a
        // difference.
        binding.submitButton.setClickable(false);
    }

    /**
     * NOTE::将图片文件上传
     *
     * @param file 文件
     */
    @SuppressLint("CheckResult")
    public void uploadImage(File file) {
        // Uploads the compressed file; on a success code the returned URL is passed straight into
        // a profile update. A failed code shows the server message instead.
        ApiClient.getInstance().uploadFeedback(file, 2)
                .subscribe(new SimpleDataSubscriber<ZdzUploadImgResp>() {
                    @Override
                    public void onData(ZdzUploadImgResp resp) {
                        super.onData(resp);
                        if (ResultCode.SUCCESS.isSuccess(resp.getCode())) {
                            submitAvatarUrl(ZdzUserInfoActivity.this, resp.getResult().getUrl());
                        } else {

                            ToastUtils.showLong(resp.getMessage());
                        }
                    }

                    @Override
                    public void onFinish(boolean success, @Nullable ZdzUploadImgResp resp, @Nullable Throwable t) {
                        super.onFinish(success, resp, t);
                        // Only a failure gets the generic toast here; a server error code already
                        // showed its message in onData.
                        if (!success) {
                            ToastUtils.showLong("头像上传失败");
                        }
                        // Closes the dialog opened in compressImage. When the upload succeeded,
                        // submitUserInfo has already reopened it, and the update subscriber closes
                        // it later.
                        dismissDialog();

                    }

                    @androidx.annotation.NonNull
                    @Override
                    public Class<ZdzUploadImgResp> getDataClass() {

                        return ZdzUploadImgResp.class;
                    }
                });

    }


    /**
     * NOTE::提交头像地址
     *
     * @param pic 头像地址
     */
    public static void submitAvatarUrl(ZdzUserInfoActivity context, String pic) {

        // The avatar URL goes through the same submit path as the button, so the current nickname
        // and gender are sent along with it.
        context.submitUserInfo(pic);
    }


    /**
     * NOTE::显示性别选择器
     */
    public final void showGenderPicker() {
        // Only the two concrete genders are offered, so the "未设置" label can be left only by
        // picking one of them.
        ArrayList<String> genders = new ArrayList<>();
        genders.add("男");
        genders.add("女");
        // 颜色资源 id
        int colorRes = 0x7f060038;
        OptionPicker.Builder pickerBuilder = new OptionPicker.Builder(this, (position, option2, options3, v) -> {
            onGenderSelected(genders, position, option2, options3, v);
        }).setTitle("请选择性别");
        // Hides the keyboard first because the nickname field may still have focus from initData.
        KeyboardUtils.hideSoftInput(this);
        OptionPicker pickerView = pickerBuilder.setConfirmColor(getColor(colorRes)).setCancelColor(getColor(colorRes))
                .setButtonTextSize(15).setContentTextSize(20).setSelectedTextColor(0xFF000000).build();
        // The picker reports an index into this same list, which onGenderSelected uses to look up
        // the label.
        pickerView.setItems(genders);
        pickerView.show();


    }

    /**
     * Dispatches on view id to the three clickable areas wired in initViewObservable.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == binding.submitButton.getId()) {
            // An empty pic means submitUserInfo leaves out the "pic" parameter, so a plain submit
            // never changes the avatar.
            submitUserInfo("");
        } else if (v.getId() == binding.avatarLayout.getId()) {  //头像点击
            // The three ids are the menu rows; clicks on them arrive in zdzonBottomMenuItemClick.
            BottomMenuDialog menuDialog = new BottomMenuDialog(this, R.layout.at_bottom_menu, new int[]{R.id.tv_open_phone, R.id.tv_open_gallery, R.id.tv_close});
            menuDialog.zdzsetOnBottomMenuItemClickListener(this);
            menuDialog.show();
        } else if (v.getId() == binding.genderItem.getId()) {
            showGenderPicker();
        }

    }


    @SuppressLint("CheckResult")
    public void compressImage(File file) {
        // This dialog stays open through compression and upload, and is dismissed in uploadImage's
        // onFinish, or below if compression fails.
        showLoaddingDialog();

        // Compression runs on the io scheduler and its result is delivered on the main thread, so
        // the upload and any toast start from the UI thread.
        new ImageCompressor(this).compress(file).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(it -> {

            uploadAvatarFile(it);
        }, throwable -> {
            dismissDialog();
            ToastUtils.showLong("头像上传失败");
        });

    }

    /**
     * Only the label on the item changes; the baseline genderText is left alone, so choosing a new
     * gender enables the button.
     */
    private void onGenderSelected(ArrayList<String> genders, int position, int option2, int options3, View v) {
        String gender = genders.get(position);
        binding.genderItem.setDesc(gender);
        updateSubmitButton();
    }


    /**
     * NOTE::刷新提交按钮状态
     */
    public static void refreshSubmitState(ZdzUserInfoActivity context) {
        // A static bridge so the anonymous TextWatcher and the inner subscriber can refresh the
        // button.
        context.updateSubmitButton();
    }

    public static String getPicPath(ZdzUserInfoActivity activity) {
        return activity.picPath;
    }

    public static ViewDataBinding getBinding(ZdzUserInfoActivity activity) {
        return activity.binding;
    }


    /**
     * NOTE::自定义数据订阅器
     */
    class SimpleDataSubscriberAlt extends SimpleDataSubscriber<ZdzUserInfoResp> {


        /**
         * Handles the update response. On success it moves the baselines to what the server
         * returned, which again makes the views match.
         */
        @Override
        public void onData(ZdzUserInfoResp resp) {
            super.onData(resp);
            if (ResultCode.SUCCESS.isSuccess(resp.getCode())) {
                ToastUtils.showLong("修改成功");
                // The baseline is taken from the server's nickname rather than the field text, so
                // the button stays enabled if the server stored something else.
                nickname = resp.getResult().getNickname();
                int gender = resp.getResult().getGender();
                if (gender == 1) {
                    ZdzUserInfoActivity.this.genderText = "男";
                } else if (gender == 2) {
                    ZdzUserInfoActivity.this.genderText = "女";
                } else {
                    ZdzUserInfoActivity.this.genderText = "未设置";
                }
                // With the baselines updated, this normally disables the button right after a
                // successful save.
                refreshSubmitState(ZdzUserInfoActivity.this);
            } else {
                ToastUtils.showLong(resp.getMessage());
            }

        }


        @androidx.annotation.NonNull
        @Override
        public Class<ZdzUserInfoResp> getDataClass() {
            return ZdzUserInfoResp.class;
        }


        @Override
        public void onFinish(boolean success, @Nullable ZdzUserInfoResp resp, @Nullable Throwable t) {
            super.onFinish(success, resp, t);

            // The dialog closes whatever the outcome, because it was opened in submitUserInfo for
            // this request.
            dismissDialog();
        }
    }


    /**
     * The button is disabled only when both the nickname text and the gender label equal the saved
     * baselines. For example, with saved "Tom"/"男", typing "Tom2" enables it and deleting the "2"
     * disables it again.
     */
    public final void updateSubmitButton() {
        // 提交按钮背景的 drawable 资源 id
        int enabledBackground = 0x7f08033f;
        int disabledBackground = 0x7f080333;

        // The avatar is not part of this check, because avatar changes are submitted directly
        // without using the button.
        if (binding.nicknameEdit.getText().toString().equals(nickname) && Objects.equals(genderText, binding.genderItem.getDesc())) {
            binding.submitButton.setBackgroundResource(disabledBackground);
            binding.submitButton.setClickable(false);

        } else {
            binding.submitButton.setClickable(true);
            binding.submitButton.setBackgroundResource(enabledBackground);

        }
    }


    public final void submitUserInfo(String pic) {
        // An empty nickname stops the request before the dialog opens; this also applies to saves
        // triggered by an avatar upload.
        if (TextUtils.isEmpty(binding.nicknameEdit.getText().toString())) {
            ToastUtils.showLong("昵称不能为空");
            return;
        }
        showLoaddingDialog();
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("nickname", binding.nicknameEdit.getText().toString());
        // The pic parameter is sent only when non-empty, so the server keeps the current avatar
        // for button submits.
        if (!TextUtils.isEmpty(pic)) {
            params.put("pic", pic);
        }
        String genderStr = binding.genderItem.getDesc();
        // The labels map back to the codes used in initData: "男" to 1, "女" to 2 and "未设置" to 0.
        // Any other label sends no gender.
        switch (genderStr) {
            case "男":
                params.put("gender", "1");
                break;
            case "女":
                params.put("gender", "2");
                break;
            case "未设置":
                params.put("gender", "0");
                break;
        }
        AppLog.debug("===============>>> ${mSureBtn.isClickable}");

        // Each save uses a new SimpleDataSubscriberAlt, whose callbacks update this activity's
        // baselines and dialog.
        ApiClient.getInstance().updateUserInfo(params).subscribe(new SimpleDataSubscriberAlt());

    }


    /**
     * NOTE::请求相机权限
     */
    public final void requestCameraPermission() {
        // Only the camera permission is checked, but the request also asks for storage. The result
        // handler looks only at the first grant, which is the camera.
        if (ContextCompat.checkSelfPermission(ZdzUserInfoActivity.this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(ZdzUserInfoActivity.this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, cameraRequestCode);
        } else {
            PhotoPicker.getInstance().openCamera(this);
        }
    }

    /**
     * NOTE::请求存储权限
     */
    public final void requestStoragePermission() {
        // If the permission is already granted the gallery opens at once; otherwise opening waits
        // for onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(ZdzUserInfoActivity.this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(ZdzUserInfoActivity.this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, storageRequestCode);
        } else {
            PhotoPicker.getInstance().openGallery(this);
        }
    }


    /**
     * NOTE::权限请求回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == cameraRequestCode) {// 相机权限
            // An empty grant array is treated as a denial and shows the failure toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PhotoPicker.getInstance().openCamera(this);
            } else {
                ToastUtils.showShort("打开相机权限授予失败");

            }
        } else if (requestCode == storageRequestCode) { //存储权限
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PhotoPicker.getInstance().openGallery(this);
            } else {
                ToastUtils.showShort("手机sd卡权限授予失败");
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // The submit state is refreshed only when both the request code and the result code are
        // 11; this does not affect the photo handling below.
        if (requestCode == 11 && resultCode == 11) {
            updateSubmitButton();
        }
        // Every activity result is passed to PhotoPicker, whose callback chains camera or gallery
        // into crop, and crop into compression.
        PhotoPicker.getInstance().handleActivityResult(this, requestCode, resultCode, data, new PhotoPicker.Callback() {
            @Override
            public void onCameraResult(String filePath) {
                PhotoPicker.getInstance().startCrop(ZdzUserInfoActivity.this, filePath);
            }

            @Override
            public void onGalleryResult(String filePath) {
                PhotoPicker.getInstance().startCrop(ZdzUserInfoActivity.this, filePath);
            }

            @Override
            public void onCropResult(String filePath) {
                File file = new File(filePath);
                // A cropped path that does not exist on disk is ignored, so no preview or upload
                // happens.
                if (file.exists()) {
                    // Stores the path first so the preview below and later readers via getPicPath
                    // see the new file.
                    setPicPath(ZdzUserInfoActivity.this, filePath);
                    if (!TextUtils.isEmpty(getPicPath(ZdzUserInfoActivity.this))
                            && FileUtils.isFileExists(getPicPath(ZdzUserInfoActivity.this))) {
                        ImageLoader.INSTANCE.load(((ZdzAtUserinfoBinding) getBinding(ZdzUserInfoActivity.this)).avatarImage,
                                getPicPath(ZdzUserInfoActivity.this));
                    }
                    // The original cropped file is passed to compression, which goes on to upload
                    // and profile update.
                    compressImage(file);
                }
            }
        });

    }

    /**
     * Returns the path it stores so the caller can use it directly.
     */
    public static String setPicPath(ZdzUserInfoActivity activity, String path) {
        activity.picPath = path;
        return path;
    }


    private void uploadAvatarFile(File file) throws Exception {
        uploadImage(file);
        AppLog.debug("=======>>> ${it.message}");
    }

    /**
     * The camera row asks for the camera permission and the gallery row for storage. The close row
     * does nothing, and every row ends by closing the menu.
     */
    @Override
    public void zdzonBottomMenuItemClick(BottomMenuDialog dialog, View itemView) {

        if (itemView.getId() == R.id.tv_open_phone) {
            requestCameraPermission();
        } else if (itemView.getId() == R.id.tv_open_gallery) {
            requestStoragePermission();
        } else if (itemView.getId() == R.id.tv_close) {


        }
        dialog.dismiss();
    }


    /**
     * The nickname as last saved, used by updateSubmitButton as the comparison baseline.
     */
    public String nickname;
    /**
     * The gender label as last saved, in the same text form as genderItem's description.
     */
    public String genderText;

    public int cameraRequestCode;

    public int storageRequestCode;

    /**
     * The path of the last cropped avatar, set only in onCropResult.
     */
    public String picPath;


}
