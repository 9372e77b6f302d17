/*
 * Settings view model that exposes the title and version text and opens the agreement pages in
 * SaiWebsiteActivity. It turns the clear, upgrade, secret and cache-dialog taps into
 * SingleLiveEvents that SaiSetActivity observes. It also talks to a local HTTP server on
 * BaseApp.port. fetchDownloadList cancels all in-app downloads, reads the server's download list
 * and asks it to delete each resource through deleteDownloadResource. Both requests return
 * immediately and their callbacks only log, so nothing on screen reflects their outcome.
 */
package com.selvinor.redblue.saimine;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.appcore.net.AppRepository;
import com.appcore.net.download.DownloadManager;
import com.appcore.util.HttpHelper;
import com.appcore.util.JsonUtil;
import com.appcore.util.LogUtil;
import com.blankj.utilcode.util.AppUtils;
import com.google.gson.reflect.TypeToken;
import com.mvvmcore.binding.command.BindingCommand;
import com.mvvmcore.bus.event.SingleLiveEvent;
import com.selvinor.base.BaseApp;
import com.selvinor.redblue.saiwebsite.SaiWebsiteActivity;
import com.selvinor.redblue.toolbar.ToolbarViewModel;
import com.selvinor.saibeans.Constant;
import com.selvinor.saibeans.SaiDownloadInfoEntry;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import okhttp3.Response;

public class SaiSettingViewModel extends ToolbarViewModel<AppRepository> {
    public ObservableField<String> versionText = new ObservableField<>();
    public SingleLiveEvent<Void> clearHistoryEvent = new SingleLiveEvent<>();
    public ObservableField<String> cacheSizeText = new ObservableField<>();
    public SingleLiveEvent<Void> upgradeEvent = new SingleLiveEvent<>();
    /**
     * Fired on every tap of the hidden row; SaiSetActivity counts the taps to decide when to show
     * diagnostics.
     */
    public SingleLiveEvent<Void> secretEvent = new SingleLiveEvent<>();
    public BindingCommand clearHistoryCommand = new BindingCommand<>(this::onClearHistory);

    public BindingCommand userAgreementCommand = new BindingCommand<>(this::openUserAgreement);

    public BindingCommand privacyCommand = new BindingCommand<>(this::openPrivacyPolicy);

    public BindingCommand upgradeCommand = new BindingCommand<>(this::onUpgradeClick);

    public BindingCommand secretCommand = new BindingCommand<>(this::onSecretClick);

    /**
     * Carries true to run the cache clear and false to only close the dialog. postValue delivers
     * the value on the main thread whichever thread calls it.
     */
    public SingleLiveEvent<Boolean> clearCacheDialogEvent = new SingleLiveEvent<>();

    public BindingCommand hideClearCacheCommand = new BindingCommand<>(this::hideClearCacheDialog);

    public BindingCommand showClearCacheCommand = new BindingCommand<>(this::showClearCacheDialog);

    public SaiSettingViewModel(@NonNull Application application, AppRepository model) {
        super(application, model);
        titleText.set("设置");
        versionText.set("当前版本 " + AppUtils.getAppVersionName());
    }

    private void showClearCacheDialog() {
        clearCacheDialogEvent.postValue(true);
    }

    private void onClearHistory() {
        clearHistoryEvent.call();
    }

    private void openUserAgreement() {
        // The page title and address travel as extras under tpl_name and url.
        Bundle bundle = new Bundle();
        bundle.putString("tpl_name", "用户协议");
        bundle.putString("url", Constant.INSTANCE.getProtocol_user());
        startActivity(SaiWebsiteActivity.class, bundle);
    }

    private void openPrivacyPolicy() {
        Bundle bundle = new Bundle();
        bundle.putString("tpl_name", "隐私协议");
        bundle.putString("url", Constant.INSTANCE.getProtocol_private());
        startActivity(SaiWebsiteActivity.class, bundle);
    }

    private void onUpgradeClick() {
        upgradeEvent.call();
    }

    private void onSecretClick() {
        secretEvent.call();
    }

    private void hideClearCacheDialog() {
        clearCacheDialogEvent.postValue(false);
    }

    public void fetchDownloadList(){
        // All in-app downloads are cancelled before their resources are deleted on the local
        // server.
        DownloadManager.getInstance().cancelAll();
        String url = "http://127.0.0.1:" + BaseApp.port + "/control?msg=download_info";
        LogUtil.log("=========>>> 下载链接为：" + url);
        HttpHelper.get(url, new HttpHelper.Callback() {
            @Override
            public void onFailure(IOException e) {
                LogUtil.log("==========>>> get失败：" + e.toString());
            }

            @Override
            public void onResponse(Response response) {
                try {
                    String data = response.body().string();
                    LogUtil.log("=========>>>> 下载数据：" + data);
                    // Only data that passes JsonUtil's validity check is parsed; anything else is
                    // dropped after being logged above.
                    if (JsonUtil.isValid(data, SaiDownloadInfoEntry.class)) {
                        List<SaiDownloadInfoEntry> tasks = JsonUtil.fromJson(data,
                                new TypeToken<List<SaiDownloadInfoEntry>>() {}.getType());
                        // 按照时间排序 降序
                        Collections.sort(tasks, (t1, t2) -> {
                            String time1 = t1.getDownload_time();
                            String time2 = t2.getDownload_time();
                            // Comparing time2 to time1 orders the list newest first, so deletions
                            // are requested newest first. String order matches time order only
                            // when all times share one fixed format.
                            return (time2.compareTo(time1));
                        });
                        // One delete request is sent per task, without waiting for earlier ones to
                        // finish.
                        for (int idx = 0; idx < tasks.size(); idx++) {
                            deleteDownloadResource(tasks.get(idx).getResource());
                        }
                    }
                } catch (IOException e) {
                    // Only an IOException from reading the body is caught here.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * type=5 is sent to download_control together with the URL-encoded resource. The response
     * and any failure are ignored.
     */
    public void deleteDownloadResource(String resouce) {
        // Uri.encode escapes reserved characters so the resource stays a single query value, e.g.
        // "a b&c" becomes "a%20b%26c".
        String url = "http://127.0.0.1:" + BaseApp.port + "/download_control?resource=" +
                Uri.encode(resouce) + "&type=5";
        LogUtil.log("=========>>>> 删除链接为：" + url);
        HttpHelper.get(url, new HttpHelper.Callback() {
            @Override
            public void onFailure(IOException e) {}

            @Override
            public void onResponse(Response response) {
            }
        });
    }

}
