/*
 * Backs the main screen with a prompt for the last watched video and a background fetch of a cloud
 * tip. The constructor reads the cached last-watch record once, builds the prompt text and creates
 * both commands, or hides the prompt when nothing is cached. The commands either hide the prompt
 * or open the detail screen. loadCloudTip runs separately and stores a loaded tip on
 * AccountManager.
 */
package com.garvinex.zdzact;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.garlabex.binding.command.BindingCommand;
import app.network.ServiceHolder;
import app.ads.AccountManager;
import app.ads.AppLog;
import app.ads.CacheHelper;
import app.ads.DurationFormatter;
import core.app.util.CloudTipLoader;

import com.garlabex.base.BaseViewModel;
import com.garvinex.base.BaseApp;
import com.garvinex.zdzact.zdzvideodetail.ZdzDetailActivity;
import com.garvinex.zdzbeans.ZdzLastWatchVideo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MainViewModel extends BaseViewModel<ServiceHolder> {
    //是否展示按钮
    public ObservableField<Boolean> visibleFlag;
    public ObservableField<Boolean> secondaryFlag;
    //上次观看的视频
    public ZdzLastWatchVideo lastWatchVideo;
    public ObservableField<String> infoText;
    //隐藏上次观看提示
    public BindingCommand resetTask;
    //进去详情
    public BindingCommand detailTask;

    public MainViewModel(@NonNull Application application) {
        super(application);
        secondaryFlag = new ObservableField<>(false);
        visibleFlag = new ObservableField<>(true);
        infoText = new ObservableField<>("");
        // 直接从缓存中获取
        lastWatchVideo = CacheHelper.read(BaseApp.getInstance()
                , ZdzLastWatchVideo.class);
        // With no cached record the prompt is hidden and the constructor returns early, so
        // resetTask and detailTask stay null.
        if (lastWatchVideo == null) {
            visibleFlag.set(false);
            return;
        }
        StringBuilder builder = new StringBuilder();
        // Text is the name, two spaces, then the formatted watch time; the appended empty string
        // adds nothing.
        builder.append(lastWatchVideo.getName())
                .append("  ")
                .append("")
                .append(DurationFormatter.format(lastWatchVideo.getWatchTime()));
        infoText.set(builder.toString());

        resetTask = new BindingCommand<>(() -> {
            hideContent();
        });
        detailTask = new BindingCommand<>(() -> {
            openDetail();
        });
    }

    private void hideContent() {
        visibleFlag.set(false);
    }

    private void openDetail() {
        // Returns without navigating when no record was cached.
        if (lastWatchVideo == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The detail screen receives the video id under the key "id".
        bundle.putInt("id", lastWatchVideo.getId());
        startActivity(ZdzDetailActivity.class, bundle);
    }

    public void loadCloudTip() {
        String text = AccountManager.INSTANCE.getString(2139714217 ^ 0x987299);
        // The tip is loaded on an io thread and delivered on the main thread.
        Observable.just(text)
                .map(data -> {
                    return CloudTipLoader.INSTANCE.load(data);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tip -> {
                    StringBuilder builder = new StringBuilder();
                    builder.append("=============>>>> cloud tip = ")
                            .append(tip);
                    AppLog.log(builder.toString());
                    // A null or empty tip leaves any earlier tipData in place; failures are only
                    // logged by the error handler.
                    if (TextUtils.isEmpty(tip)) {
                        return;
                    }
                    AccountManager.INSTANCE.tipData = tip;
                }, throwable -> AppLog.log("=============>>>> cloud tip error = " + throwable));
    }
}
