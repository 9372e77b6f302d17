/*
 * Holds the main screen's bindable state. At construction, it reads the last watched video from
 * the local cache and builds the tip text from it, or hides the tip if nothing is cached. The
 * commands hide the tip or open that video's detail screen. loadCloudTip fetches a tip in the
 * background and stores a non-empty result in SysConfigCache.cloudTip.
 */
package com.selvinor.redblue;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import core.app.data.AppRepository;
import core.app.util.CloudTipLoader;
import core.app.util.LocalCache;
import core.app.util.LogUtil;
import core.app.util.SysConfigCache;
import core.app.util.TimeUtil;
import core.mvvm.binding.command.BindingCommand;

import com.selvinor.base.BaseApp;
import com.selvinor.redblue.saivideodetail.SaiDetailActivity;
import com.selvinor.saibeans.SaiLastWatchVideo;
import com.violetele.zdvod.R;
import com.garlabex.base.BaseViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MainViewModel extends BaseViewModel<AppRepository> {

    //上次观看
    public SaiLastWatchVideo lastWatchVideo;
    public ObservableField<String> lastWatchText = new ObservableField<>("");

    //tip显示开关
    public ObservableField<Boolean> tipVisible = new ObservableField<>(true);
    public BindingCommand<Boolean> tipClickCommand = new BindingCommand<>(() -> {
        hideTip();
    });

    public BindingCommand detailCommand = new BindingCommand<>(() -> {
        openLastWatchDetail();
    });

    public ObservableField<Boolean> ready = new ObservableField<>(false);


    public MainViewModel(@NonNull Application application) {
        super(application);

        //从本地获取
        lastWatchVideo = LocalCache.read(BaseApp.getInstance(), SaiLastWatchVideo.class);
        if (lastWatchVideo != null) {
            // For a video named X, the text is "上次观看 X", then two spaces, then TimeUtil's
            // formatting of its watch time.
            lastWatchText.set("上次观看 " + lastWatchVideo.getName() + "  " + TimeUtil.format(lastWatchVideo.getWatchTime()));
        } else {
            // With no cached video, the tip starts hidden, so the activity's delayed hideTip has
            // no visible effect.
            tipVisible.set(false);
        }
    }


    //隐藏tip
    private void hideTip() {
        tipVisible.set(false);
    }

    //打开上次观看
    private void openLastWatchDetail() {
        if (lastWatchVideo != null) {
            Bundle bundle = new Bundle();
            // The detail screen receives the video's id under the key "id". Nothing opens when no
            // cached video exists.
            bundle.putInt("id", lastWatchVideo.getId());
            startActivity(SaiDetailActivity.class, bundle);
        }
    }

    //加载cloud下发的tip
    public void loadCloudTip() {
        // Observable.just evaluates getString on the calling thread. Only CloudTipLoader.load runs
        // on the io scheduler, and the result arrives on the main thread. In RxJava 2, a null from
        // the mapper becomes an error and goes to the logging handler.
        Observable.just(SysConfigCache.INSTANCE.getString(R.string.cloud_tip))
                .map(s -> CloudTipLoader.INSTANCE.load(s))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String str) throws Exception {
                        // Empty results are ignored, so a previously cached cloudTip stays in
                        // place.
                        if (!TextUtils.isEmpty(str)) {

                            //缓存
                            SysConfigCache.INSTANCE.cloudTip = str;
                            LogUtil.log("=============>>>> cloud tip = " + str);
                        }
                    }

                }, throwable -> LogUtil.log("=============>>>> cloud tip error = " + throwable));
    }

}
