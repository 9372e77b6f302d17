/*
 * Feedback dialog shown over ZdzFeedbackActivity: the user types a message, may attach an image,
 * and submits. Tapping the image asks the activity for storage permission. A file then arrives as
 * a ZdzFeedbackFileEvent on the RxBus; it is shown, compressed off the main thread and uploaded,
 * and the returned URL is kept in imageUrl. submitFeedback sends the text, plus imageUrl if an
 * upload has finished, and dismisses the dialog at once; the response shows a toast and reloads
 * the activity's list. The bus subscription made in onCreate is removed in dismiss.
 */
package app.feedback.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ads.AccountManager;
import app.ads.AppLog;
import app.ads.ImageLoader;
import app.ads.image.ImageCompressor;
import app.network.ApiClient;
import app.network.SimpleDataSubscriber;

import com.garlabex.bus.RxBus;
import com.garlabex.bus.RxSubscriptions;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.violetele.zdvod.R;
import com.garvinex.zdzact.zdzfeedback.ZdzFeedbackActivity;
import com.garvinex.zdzbeans.ZdzBaseBean;
import com.garvinex.zdzbeans.ZdzFeedbackFileEvent;
import com.garvinex.zdzbeans.ZdzUploadImgResp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;

public class FeedbackDialog extends Dialog {

    /**
     * Host activity. It is used for the permission request, resources, hiding the keyboard and
     * reloading the feedback list after a submit.
     */
    public ZdzFeedbackActivity feedbackActivity;

    public TextView submitButton;

    /**
     * File-event subscription. It is registered in RxSubscriptions in subscribeFileEvents and
     * removed again in dismiss.
     */
    public Disposable subscription;

    public FeedbackDialog(ZdzFeedbackActivity myContext) {
        super(myContext);
        this.feedbackActivity = myContext;
    }

    /**
     * URL of the uploaded image. It stays null until an upload succeeds, and a submit made before
     * then leaves img_url out of the request.
     */
    public String imageUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The title feature has to be requested before content is set; the transparent background
        // lets the layout's own shape show through.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zdz_dg_feedback);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.zdz_tv_submit).setOnClickListener(view -> onSubmitClick(view));
        findViewById(R.id.zdz_rl_closeBtn).setOnClickListener(view -> onCloseClick(view));
        findViewById(R.id.zdzIvImg).setOnClickListener(view -> onImageClick(view));
        ((EditText) findViewById(R.id.zdz_re_feedback_cotent)).addTextChangedListener(contentWatcher);
        subscribeFileEvents();
        submitButton = findViewById(R.id.zdz_tv_submit);
    }

    private void onSubmitClick(View view) {
        submitFeedback();
    }

    private void onCloseClick(View view) {
        // Hides the keyboard before dismissing so it does not stay open over the activity.
        KeyboardUtils.hideSoftInput(getWindow());
        dismiss();
    }

    private void onImageClick(View view) {
        feedbackActivity.requestStoragePermission();
    }

    private void onImageCompressed(File file) throws Exception {
        AppLog.error("=======>>> ${it.message}");
        uploadImage(file);
    }

    private void onImageEvent(ZdzFeedbackFileEvent fileEvent) throws Exception {
        // Shows the file in the image view straight away, before compression and upload finish.
        ImageLoader.INSTANCE.loadFile(findViewById(R.id.zdzIvImg), fileEvent.getFile());
        compressImage(fileEvent.getFile());
    }

    @Override
    public void dismiss() {
        // Runs on every dismiss, including the one at the end of submitFeedback, so later file
        // events no longer reach this dialog.
        RxSubscriptions.remove(subscription);
        super.dismiss();
    }

    @SuppressLint("CheckResult")
    public void compressImage(File file) {
        // Compression runs on the io scheduler and the result is delivered on the main thread. An
        // error only logs its message and leaves imageUrl unchanged.
        new ImageCompressor(feedbackActivity).compress(file).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(file1 -> onImageCompressed(file1),
                        throwable -> AppLog.error(String.valueOf(throwable.getMessage())));
    }

    public final void submitFeedback() {
        EditText feedbackCotent = (findViewById(R.id.zdz_re_feedback_cotent));
        // Input is made non-clickable during submit and re-enabled for an empty message or in
        // onData, so it stays locked after a failure.
        feedbackCotent.setClickable(false);
        String content = (feedbackCotent).getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showLong("反馈内容不能为空");
            feedbackCotent.setClickable(true);
            return;
        }
        // Besides content, the keys type, vod_id and vod_map_id are always sent as "0"; img_url is
        // added only when an earlier upload set imageUrl.
        HashMap<String, String> params = new HashMap<>();
        params.put("content", content);
        params.put("type", "0");
        params.put("vod_id", "0");
        params.put("vod_map_id", "0");
        if (!TextUtils.isEmpty(imageUrl)) {
            params.put("img_url", imageUrl);
        }
        // The call is not awaited: the keyboard is hidden and the dialog dismissed right after it,
        // and the callbacks below run whenever the response arrives.
        ApiClient.getInstance().uploadFeedback(null, params).subscribe(new SimpleDataSubscriber<ZdzBaseBean>() {
            @Override
            @NonNull
            public Class<ZdzBaseBean> getDataClass() {
                return ZdzBaseBean.class;
            }

            @Override
            public void onFail(@NonNull String reason) {
                super.onFail(reason);
                AppLog.error("========>>>> $reason");
                ToastUtils.showLong("提交失败，请稍后再试");
            }

            @Override
            public void onData(ZdzBaseBean data) {
                feedbackCotent.setClickable(true);
                // A non-success code still reloads the activity's list; only the toast differs,
                // showing the server's message instead of the success text.
                if (AccountManager.INSTANCE.isSuccess(data.getCode())) {
                    ToastUtils.showLong("提交成功");
                } else {
                    ToastUtils.showLong(data.getMessage());
                }
                feedbackActivity.loadFeedbacks(true, true);
            }
        });
        KeyboardUtils.hideSoftInput(feedbackActivity);
        dismiss();
    }

    public void subscribeFileEvents() {
        RxSubscriptions.add(subscription = RxBus.getDefault().toObservable(ZdzFeedbackFileEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(event -> onImageEvent(event)));
    }

    @SuppressLint("CheckResult")
    public void uploadImage(File file) {
        // On a success code the returned URL replaces any earlier imageUrl, so the last successful
        // upload wins; any other response leaves imageUrl as it was.
        ApiClient.getInstance().uploadImg(file, 1).subscribe(new SimpleDataSubscriber<ZdzUploadImgResp>() {
            @Override
            @NonNull
            public Class<ZdzUploadImgResp> getDataClass() {
                return ZdzUploadImgResp.class;
            }

            @Override
            public void onData(ZdzUploadImgResp data) {
                super.onData(data);
                if (AccountManager.INSTANCE.isSuccess(data.getCode())) {
                    imageUrl = data.getResult().getUrl();
                }
            }
        });
    }

    /**
     * Switches the submit button's look and clickability as the message text changes.
     */
    public TextWatcher contentWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // TextUtils.isEmpty treats null and zero length alike, so deleting the last character
            // greys the button and disables it again; any text makes it green and clickable.
            if (TextUtils.isEmpty(s)) {
                submitButton.setBackgroundResource(R.drawable.zdz_sp_grey_status_5);
                submitButton.setTextColor(feedbackActivity.getResources().getColor(R.color.common_h2));
                submitButton.setClickable(false);
            } else {
                submitButton.setBackgroundResource(R.drawable.zdz_sp_green_status_5);
                submitButton.setTextColor(feedbackActivity.getResources().getColor(com.moqi.sdk.R.color.white));
                submitButton.setClickable(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
