/*
 * Edits the user's nickname, gender and avatar. initData fills the form from the cached
 * SaiUserInfo and keeps the shown nickname and gender text as a baseline. refreshSubmitState
 * enables the save button only when the form differs from that baseline. An avatar change runs
 * through a bottom menu, a permission check, PhotoHelper's camera or gallery and a crop, then
 * compressAndUpload and uploadAvatar, and ends in saveProfile with the uploaded URL, which posts
 * the whole profile in one request. A successful save resets the baseline from the server's reply,
 * so the button is disabled again when the reply matches the form.
 */
package com.selvinor.redblue.saiuserinfo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import common.core.data.ApiCallback;
import common.core.data.DataManager;
import common.core.databinding.SaiAtUserinfoBinding;
import common.core.ui.dialog.BottomMenuDialog;
import common.core.util.AppHelper;
import common.core.util.ImageLoader;
import common.core.util.LocalCache;
import common.core.util.LogUtil;
import common.core.util.PhotoHelper;
import common.core.util.compress.ImageCompressor;
import common.tools.core.util.FileHelper;
import common.widget.picker.OptionPicker;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selvinor.base.BaseApp;
import com.selvinor.base.BaseAt;
import com.selvinor.saibeans.SaiUploadImgResp;
import com.selvinor.saibeans.SaiUserInfo;
import com.selvinor.saibeans.SaiUserInfoResp;
import com.violetele.zdvod.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 *  用户个人资料
 */
public class SaiUserInfoActivity extends BaseAt<SaiAtUserinfoBinding, SaiUserInfoViewModel> implements View.OnClickListener, BottomMenuDialog.OnBottomMenuItemClickListener {
    /**
     * Request codes handed to requestPermissions; onRequestPermissionsResult uses them to tell the
     * camera path from the gallery path, so the two must differ.
     */
    public int storageRequestCode = 1;
    public int cameraRequestCode = 2;
    /**
     * Path of the most recent cropped image, set in onCropResult.
     */
    public String picPath;
    /**
     * Baseline values that refreshSubmitState compares with the form; gender holds display text
     * (男, 女 or 未设置), not the numeric code.
     */
    public String nickname="";
    public String gender="";

    /**
     * Static entry point that starts this screen from the given Context.
     */
    public static void invoke(Context context){
        context.startActivity(new Intent(context, SaiUserInfoActivity.class));
    }
    @Override
    public void initData() {
        super.initData();
        // Fields are read straight from the cached user, so a cached SaiUserInfo must exist before
        // this screen opens.
        SaiUserInfo cache = LocalCache.read(this,SaiUserInfo.class);
        binding.nicknameEd.setText(cache.getNickname());
        binding.nicknameEd.requestFocus();
        ImageLoader.INSTANCE.load(binding.userIcon, cache.getPic());
        // These assignments set the baseline that the text watcher and gender picker compare
        // against.
        nickname = cache.getNickname();
        // Gender 1 is shown as 男, 2 as 女, and anything else as 未设置. `saveProfile` maps 未设置 to 0
        // separately.
        gender = cache.getGender()==1?"男":cache.getGender()==2?"女":"未设置";
        binding.sexRow.setDesc(gender);
        // Concatenating with an empty string turns the numeric user_id into display text.
        binding.idRow.setDesc(cache.getUser_id() + "");
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        binding.sexRow.setOnClickListener(this);
        binding.settingSaveTv.setOnClickListener(this);
        // The save button starts unclickable; for example, typing a letter enables it, and
        // deleting that letter returns the text to the baseline and disables it again.
        binding.settingSaveTv.setClickable(false);
        binding.avatarRow.setOnClickListener(this);
        binding.topBar.setOnClickLeftListener(this::finish);
        // Each edit re-evaluates the button in afterTextChanged, once the new text is in place.
        binding.nicknameEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                refreshSubmitState();
            }
        });
    }



    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.sai_at_userinfo;
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public SaiUserInfoViewModel initViewModel() {
        return new SaiUserInfoViewModel(BaseApp.getInstance());
    }


    @SuppressLint("CheckResult")
    public void compressAndUpload(File photo){
        showLoaddingDialog();
        new ImageCompressor(this)
                .compress(photo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(compressedPhoto -> {
                    LogUtil.log("=======>>> ${it.message}");
                    uploadAvatar(compressedPhoto);
                }, throwable -> {
                    LogUtil.log("=======>>> " + throwable.getMessage());
                    ToastUtils.w("头像上传失败");
                    dismissDialog();
                });
    }



    @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
     // PhotoHelper routes the result by request code: gallery and camera results both go to
     // cropping, and the crop result finishes the avatar flow.
     PhotoHelper.getInstance().handleResult(this, requestCode, resultCode, data, new PhotoHelper.Callback() {
       @Override
       public void onGalleryResult(String filePathFromContentUri) {
        PhotoHelper.getInstance().startCrop(SaiUserInfoActivity.this, filePathFromContentUri);
       }

       @Override
       public void onCameraResult(String filePath) {
         PhotoHelper.getInstance().startCrop(SaiUserInfoActivity.this, filePath);
       }

       @Override
       public void onCropResult(String picturePath) {
         picPath = picturePath;
         File imageFile = new File(picturePath);
         // A missing cropped file skips both the local preview and the upload; otherwise the
         // preview is shown before compression starts.
         if (imageFile.exists()) {
           if (!TextUtils.isEmpty(picPath)) {
             if (FileHelper.exists(picPath)) {
               // 本地
               ImageLoader.INSTANCE.load(binding.userIcon, picPath);
             }
           }
           // 压缩
           compressAndUpload(imageFile);
         }
       }
     });

     // Request and result code 11 only trigger a refresh of the save button.
     if (requestCode == 11 && resultCode == 11) {
             refreshSubmitState();
     }
  }



    @Override
    public void onClick(View view) {
        if (view.getId() == binding.sexRow.getId()) {
            showGenderPicker();
        } else if (view.getId() == binding.settingSaveTv.getId()) {
           // An empty pic makes saveProfile leave the avatar field out of the request, so a plain
           // save changes only nickname and gender.
           saveProfile("");
        } else if (view.getId() == binding.avatarRow.getId()){
            // The menu offers camera, gallery and close, and clicks come back through
            // saionBottomMenuItemClick.
            BottomMenuDialog dialog = new BottomMenuDialog(this,R.layout.sai_dg_bottom_layout, new int[]{R.id.tv_open_phone,R.id.tv_open_gallery, com.kc.openset.R.id.tv_close});
            dialog.saisetOnBottomMenuItemClickListener(this);
            dialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode==cameraRequestCode){
            // Only the first grant result is checked, which is CAMERA for the camera request and
            // READ_EXTERNAL_STORAGE for the storage request.
            if (grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                PhotoHelper.getInstance().openCamera(this);
            }else{
                ToastUtils.v("打开相机权限授予失败");
            }

        }else if (requestCode==storageRequestCode){
            if (grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                PhotoHelper.getInstance().openGallery(this);
            }else{
                ToastUtils.v("手机sd卡权限授予失败");
            }
        }
    }

    /**
     * Requests camera and storage together but checks only CAMERA up front; when that is already
     * granted, the camera opens without a prompt.
     */
    public final void requestCameraPermission() {
      String[] permissions = {
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE
      };
    // 若没有权限，申请权限
      if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED) {
          ActivityCompat.requestPermissions(this,permissions,cameraRequestCode);
        } else{
           PhotoHelper.getInstance().openCamera(this);
        }
    }

  public final void requestStoragePermission() {
      String[] permissions = {
          Manifest.permission.READ_EXTERNAL_STORAGE};
      // The gallery opens at once if storage read access is already granted; otherwise
      // onRequestPermissionsResult opens it after a grant.
      if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
          ActivityCompat.requestPermissions(this,permissions,storageRequestCode);
      } else{
          // 如果已经有权限，执行相应的操作
          PhotoHelper.getInstance().openGallery(this);
      }
  }



    // 刷新提交按钮状态
    public final void refreshSubmitState() {
        // Either difference enables saving; for example, with a baseline of 小明 and 男, picking 女
        // enables the button and picking 男 again disables it.
        if (binding.nicknameEd.getText().toString().equals(nickname) &&
                Objects.equals(gender, binding.sexRow.getDesc())){
            binding.settingSaveTv.setClickable(false);
            binding.settingSaveTv.setBackgroundResource(R.drawable.sai_sp_corner_grey);
        } else {
            binding.settingSaveTv.setClickable(true);
            binding.settingSaveTv.setBackgroundResource(R.drawable.sai_sp_primary_corner);
        }

    }

    @Override
    public void saionBottomMenuItemClick(BottomMenuDialog dialog, View menuView) {

      // Camera and gallery both pass through a permission check first, while close only dismisses
      // the dialog.
      if (menuView.getId() == R.id.tv_open_phone) {
        requestCameraPermission();
      } else if (menuView.getId() == R.id.tv_open_gallery) {
        requestStoragePermission();
      } else if (menuView.getId() == com.kc.openset.R.id.tv_close) {
        dialog.dismiss();
      }


    }

    // 展示性别选择器
    public final void showGenderPicker() {
        KeyboardUtils.e(this);
        // The picker offers just 男 and 女, so 未设置 can appear only when it came from the cache, and
        // once changed it can't be picked again.
        ArrayList<String> options1Items = new ArrayList<>();
        options1Items.clear();
        options1Items.add("男");
        options1Items.add("女");
        OptionPicker.OnSelectListener listener = (options1, option2, options3, v)->{
            onGenderSelected(options1Items,options1,option2,options3,v);
        };

        OptionPicker pvOptions = new OptionPicker.Builder(this, listener)
                .setTitleText("请选择性别")
                .setSubmitColor(getColor(R.color.colorPrimary))
                .setCancelColor(getColor(R.color.colorPrimary))
                .setContentTextSize(15)
                .setTitleSize(20).setTitleColor(Color.BLACK)
                .build();


        pvOptions.setOptions(options1Items);
        pvOptions.show();
    }

    // 性别 pickView 的选择监听
    private void onGenderSelected(ArrayList<String> options1Items, int options1, int option2, int options3, View v) {
        // options1 indexes options1Items, so 0 gives 男 and 1 gives 女; the second and third option
        // indexes are ignored.
        String text = options1Items.get(options1);
        binding.sexRow.setDesc(text);
        refreshSubmitState();
    }

    @SuppressLint("CheckResult")
    public void uploadAvatar(File file){
        // A failure shows a toast in onFinish, and onFinish always dismisses the loading dialog
        // opened by compressAndUpload.
        DataManager.getInstance().uploadImage(file,2).subscribe(new ApiCallback<SaiUploadImgResp>() {
            @NonNull
            @Override
            public Class<SaiUploadImgResp> getResponseClass() {
                return SaiUploadImgResp.class;
            }

            @Override
            public void onFinish(boolean isSuccess, @Nullable SaiUploadImgResp resp, @Nullable Throwable cause) {
                super.onFinish(isSuccess, resp, cause);
                if (!isSuccess){
                    ToastUtils.w("头像上传失败");
                }
                dismissDialog();
            }

            @Override
            public void onSuccess(SaiUploadImgResp resp) {
                super.onSuccess(resp);
                // A failed business code shows the server's message and skips saveProfile, so the
                // uploaded image is not attached to the profile.
                if (AppHelper.INSTANCE.isSuccess(resp.getCode())) {
                    saveProfile(resp.getResult().getUrl());
                }else{
                    ToastUtils.w(resp.getMessage());
                }
            }
        });

    }

    public final void saveProfile(String pic){
        LogUtil.log("===============>>> ${mSureBtn.isClickable}");
        // The request carries nickname, pic (when given) and a gender code; an empty nickname
        // returns before any dialog or request.
        HashMap<String, String> map = new HashMap<>();
                    if (TextUtils.isEmpty(binding.nicknameEd.getText().toString())){
                        ToastUtils.w("昵称不能为空");
                        return;
                    }
                    map.put("nickname", binding.nicknameEd.getText().toString());

                    //上传的图片
                    if (!TextUtils.isEmpty(pic)) {
                        map.put("pic", pic);
                    }

                    // Gender text maps back to codes 0, 1 or 2, so 女 sends "2"; any other text
                    // adds no gender key.
                    String sex = binding.sexRow.getDesc();
                    if (sex.equals("未设置"))
                        map.put("gender", "0");
                    else if (sex.equals("男"))
                        map.put("gender", "1");
                    else if (sex.equals("女"))
                        map.put("gender", "2");

                    showLoaddingDialog();
                    // The loading dialog opened just above is dismissed in onFinish whatever the
                    // outcome.
                    DataManager.getInstance().updateUserInfo(map).subscribe(new ApiCallback<SaiUserInfoResp>() {
                        @NonNull
                        @Override
                        public Class<SaiUserInfoResp> getResponseClass() {
                            return SaiUserInfoResp.class;
                        }

                        @Override
                        public void onFinish(boolean isSuccess, @Nullable SaiUserInfoResp resp, @Nullable Throwable cause) {
                            super.onFinish(isSuccess, resp, cause);
                            dismissDialog();
                        }

                        @Override
                        public void onSuccess(SaiUserInfoResp resp) {
                            super.onSuccess(resp);
                            if (AppHelper.INSTANCE.isSuccess(resp.getCode())) {
                                // The server's reply becomes the new baseline, with the gender
                                // code turned back into text as initData does; refreshSubmitState
                                // then compares the form with it.
                                nickname = resp.getResult().getNickname();
                                int genderInt = resp.getResult().getGender();
                                if (genderInt == 1) {
                                    gender = "男";
                                } else if (genderInt == 2) {
                                    gender = "女";
                                } else {
                                    gender = "未设置";
                                }
                                ToastUtils.w("修改成功");
                                refreshSubmitState();
                            }else{
                                ToastUtils.w(resp.getMessage());
                            }
                        }
                    });
    }
}
