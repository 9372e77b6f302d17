/*
 * Downloads an APK from url into Constant.INSTANCE.PATH_APK, shows the percentage on a bar with a
 * moving cursor, and then hands the file to AppUtils.installApp. onCreate first subscribes to
 * RxBus failure and progress events, then builds the views and starts the download; show resets
 * the bar once layout has run. Download progress updates the bar directly, and so does any
 * ZdzUpgradeDownloadEvent on the bus. A failure is posted as ZdzUpgradeFailEvent, and this
 * dialog's own subscription closes it. Dismissing removes both subscriptions, and mode 1 makes the
 * dialog non-cancelable.
 */
package app.update;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import app.ads.AppLog;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.garlabex.bus.RxBus;
import com.garlabex.bus.RxSubscriptions;
import com.garlabex.http.DownLoadManager;
import com.garlabex.http.download.ProgressCallBack;

import com.violetele.zdvod.R;
import com.garvinex.zdzbeans.Constant;
import com.garvinex.zdzbeans.ZdzUpgradeDownloadEvent;
import com.garvinex.zdzbeans.ZdzUpgradeFailEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;

import okhttp3.ResponseBody;

public class DownloadProgressDialog extends Dialog {

    public Context context;
    public String url;
    /**
     * Set from the upgrade's is_force by UpgradeDialog. In onCreate, the value 1 turns off
     * back-press cancelling.
     */
    public int mode = 0; //1 强制升级

    public TextView progressText;
    public View progressBar;
    public View progressBarBg;
    public ImageView cursor;

    /**
     * Both are created in subscribeEvents and removed from RxSubscriptions in dismiss.
     */
    public Disposable failDisposable;
    public  Disposable downloadDisposable;

    public DownloadProgressDialog(@NonNull Context context, String url, int mode) {
        super(context);
        this.context = context;
        this.url = url;
        this.mode = mode;
    }

    private void resetProgress() {
        updateProgress(0);
    }

    private void onDownloadFailed(ZdzUpgradeFailEvent e) throws Exception {
        // Dismissing here also unsubscribes, so later bus events no longer reach this dialog.
        dismiss();
    }

    private void onDownloadProgress(ZdzUpgradeDownloadEvent it) throws Exception {
        updateProgress(it.getProgress());
    }

    @Override
    public void dismiss() {
        // Unsubscribes before the window closes, so progress events that arrive after dismissal do
        // not update its views.
        unsubscribeEvents();
        super.dismiss();
    }

    public final void updateProgress(int progress) {
        ViewGroup.LayoutParams layoutParams = progressBar.getLayoutParams();
        // Multiplying before dividing keeps integer precision. For example, a 400 px background at
        // 25 gives 400*25/100 = 100 px.
        int with = progressBarBg.getWidth() * progress / 100;
        layoutParams.width = with;
        progressBar.setLayoutParams(layoutParams);
        // Centers the cursor and the text on the bar's end: left + width − half the view's own
        // width.
        cursor.setX(progressBar.getLeft() + with - cursor.getWidth() / 2);
        progressText.setX(progressBar.getLeft() + with - progressText.getWidth() / 2);
        progressText.setText(progress + "%");
        // Reaching 100 closes the dialog; installation is started separately by onSuccess.
        if (progress == 100) {
            dismiss();
        }
    }

    public void subscribeEvents() {
         // Results are observed on the main thread because the handlers change views.
         failDisposable = RxBus.getDefault()
                .toObservable(ZdzUpgradeFailEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> onDownloadFailed(e));

         downloadDisposable = RxBus.getDefault()
                .toObservable(ZdzUpgradeDownloadEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).
                        subscribe(it -> onDownloadProgress(it));
        // Registered with RxSubscriptions so that unsubscribeEvents can remove them by reference.
        RxSubscriptions.add(failDisposable);
        RxSubscriptions.add(downloadDisposable);
    }

    public void unsubscribeEvents() {
        RxSubscriptions.remove(failDisposable);
        RxSubscriptions.remove(downloadDisposable);
    }

    public final void startDownload() {
        String finalUrl = url;
        String apkDir = Constant.INSTANCE.PATH_APK;
        String fileName = FileUtils.getFileName(finalUrl);
        // The local path is the directory string followed directly by the URL's file name.
        String path = apkDir + fileName;//下载后本地路径
        if (FileUtils.isFileExists(path)) {
            File file = new File(path);
            // An existing file over 15 MiB (15*1024*1024 = 15,728,640 bytes) is installed without
            // downloading again. A smaller one is deleted and downloaded again.
            if (file.length() > 15 * 1024 * 1024) {
                AppUtils.installApp(path);
                AppLog.log("=============>>> apk 文件存在 直接安装 " + path);
                // Posted to the view's queue because startDownload runs inside onCreate, so
                // dismissal waits until creation has finished.
                progressBar.post(() -> dismiss());
                return;
            } else {
                FileUtils.delete(path);
            }
        }
        // The callback receives the directory and file name where the response body is written.
        DownLoadManager.getInstance().load(finalUrl, new ProgressCallBack<ResponseBody>(apkDir, fileName) {
            @Override
            public void onStart() {
                AppLog.log("============>>> 下载 onStart");
            }

            @Override
            public void onCompleted() {
                AppLog.log("============>>> 下载 onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                // Deletes the partial file, then posts the failure event, which the subscription
                // turns into a dismiss.
                AppLog.log("============>>> 下载 onError  文件删除 " + FileUtils.delete(path));
                RxBus.getDefault().post(new ZdzUpgradeFailEvent());
            }

            @Override
            public void progress(long progress, long total) {
                // The percentage is computed in long arithmetic. For example, 5,000,000 of
                // 20,000,000 bytes gives 25.
                updateProgress((int) (progress * 100 / total));
            }

            @Override
            public void onSuccess(ResponseBody model) {
                AppLog.log("============>>> 下载 onSuccess");
                AppUtils.installApp(path);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Posted so the reset runs after layout, when progressBarBg and the cursor have real
        // widths.
        progressBar.post(() -> resetProgress());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Subscribes before the window and views are set up.
        subscribeEvents();
        // The no-title feature is requested before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(false);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.zdz_dg_upgrade_progress);

        progressText = findViewById(R.id.zdztv_progress);
        progressBar = findViewById(R.id.zdzview_progress);
        progressBarBg = findViewById(R.id.zdzview_progress_bg);
        cursor = findViewById(R.id.zdziv_cursor);
        ((GradientDrawable) progressBar.getBackground()).setColor(ResourcesCompat.getColor(context.getResources(), com.kc.openset.R.color.colorPrimary,context.getTheme()));

        // The download starts as soon as the dialog is created, so showing it is enough to begin.
        startDownload();
        if (mode == 1) {
            setCancelable(false);
        }
    }
}
