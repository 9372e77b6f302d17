package com.garvinex.zdzact.zdzmine;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.AppUtils;
import app.network.ServiceHolder;
import b.s.g.i.h_2;
import app.ads.AppLog;
import app.common.util.OkHttpHelper;

import com.garvinex.StringCodec;
import com.garvinex.base.BaseApp;
import com.garvinex.base.BaseStringCodec;
import com.garvinex.zdzact.provider.ProviderFlag;
import com.garvinex.zdzact.toolbar.ToolbarViewModel;
import com.garvinex.zdzact.zdzclassify.ClassifyStringDecoder;
import com.garvinex.zdzact.zdzdownlaod.DownloadFlag;
import com.garvinex.zdzact.zdzhomepage.HomepageFlag;
import com.garvinex.zdzact.zdzmine.zdzcollection.CollectionFlag;
import com.garvinex.zdzact.zdzmine.zdzdownload.StringDecoderAlt;
import com.garvinex.zdzact.zdzmine.zdzdownload.StringDecoderLite;
import com.garvinex.zdzact.zdzmine.zdzdownload.StringLookup;
import com.garvinex.zdzact.zdzrank.RankFlag;
import com.garvinex.zdzact.zdzwebsite.ZdzWebsiteActivity;
import com.garvinex.zdzbeans.Constant;
import com.garvinex.zdzutils.StringHelper;
import com.garvinex.zdzutils.UtilsFlag;
import com.garvinex.zdzwidgets.zdzcardbanner.zdzview.BannerViewHelper;

import java.io.IOException;

import okhttp3.Response;

/**
 * ServiceHolder is the model type passed up to ToolbarViewModel. titleText, set in the
 * constructor, is not declared in this class and comes from the base class.
 */
public class ZdzSettingViewModel extends ToolbarViewModel<ServiceHolder> {
    /**
     * Holds the version row text: the label "当前版本 " followed by the app's version name, set once
     * in the constructor.
     */
    public ObservableField<String> versionText;
    /**
     * Created empty in the constructor; nothing in this class sets its value.
     */
    public ObservableField<String> summary;
    /**
     * Receives true from showLoading and false from hideLoading, which the start and stop loading
     * commands trigger.
     */
    public com.garlabex.bus.event.SingleLiveEvent<Boolean> loadingState;
    /**
     * debugInfoEvent, upgradeEvent and clearCacheEvent are one-shot signals with no payload
     * (Void). They are fired by notifyDebugInfo, notifyUpgrade and notifyClearCache respectively.
     */
    public com.garlabex.bus.event.SingleLiveEvent<Void> debugInfoEvent;
    public com.garlabex.bus.event.SingleLiveEvent<Void> upgradeEvent;
    public com.garlabex.bus.event.SingleLiveEvent<Void> clearCacheEvent;

    /**
     * Commands for data binding. Each one is created once in the constructor and wraps exactly one
     * private action of this class.
     */
    public com.garlabex.binding.command.BindingCommand debugInfoCommand;
    public com.garlabex.binding.command.BindingCommand userProtocolCommand;
    public com.garlabex.binding.command.BindingCommand upgradeCommand;
    public com.garlabex.binding.command.BindingCommand clearCacheCommand;
    public com.garlabex.binding.command.BindingCommand privacyPolicyCommand;
    public com.garlabex.binding.command.BindingCommand startLoadingCommand;
    public com.garlabex.binding.command.BindingCommand stopLoadingCommand;

    /**
     * Each field above is assigned in its own case of the loop below, and stays null until that
     * case has run.
     */
    public ZdzSettingViewModel(@NonNull Application application, ServiceHolder serviceHolder) {
        super(application, serviceHolder);
        StringBuilder stringBuilder = null;
        String stateStr = "\u06e6\u06e8\u06e1";
        // Alias for versionText. One case sets it and another stores the finished label through
        // it.
        ObservableField<String> tempVersionText = null;
        // Each state string selects the next step; the loop ends at the return case.
        while (true) {
            // The looked-up state is XORed with 0x1ac8d0 to pick the case. A case that leaves
            // stateStr unchanged repeats on the next pass.
            switch (StringLookup.lookup(stateStr) ^ 0x1ac8d0) {
                case 276:
                    // Toolbar title; "设置" means "Settings".
                    titleText.set("设置");
                    if (StringDecoderLite.next() <= 0) {
                        ProviderFlag.next();
                        break;
                    }
                    stateStr = "\u06df\u06e2\u06e3";
                    break;
                case 312:
                    // Running this command only fires clearCacheEvent through notifyClearCache; it
                    // does not call clearDownloadCache itself.
                    clearCacheCommand = new com.garlabex.binding.command.BindingCommand<>(() -> {
                        String commandState = "\u06e1\u06e4\u06e0";
                        while (true) {
                            // Each command lambda runs its own small state loop, with its own XOR
                            // constant, and returns after calling its action.
                            switch (StringLookup.lookup(commandState) ^ 0x1aaafe) {
                                case 1507:
                                    notifyClearCache();
                                    if (StringDecoderAlt.next() <= 0) {
                                        BannerViewHelper.next();
                                        break;
                                    }
                                    commandState = "\u06e0\u06e5";
                                    break;
                                case 25468:
                                    if (StringCodec.nextValue() > 0) {
                                        commandState = "\u06e1\u06e4\u06e0";
                                    }
                                    break;
                                case 1734395:
                                    return;
                            }
                        }
                    });
                    stateStr = "\u06e1\u06e1\u06df";
                    break;
                case 2353:
                    // Running this command fires debugInfoEvent through notifyDebugInfo.
                    debugInfoCommand = new com.garlabex.binding.command.BindingCommand<>(() -> {
                        String commandState = "\u06e0\u06e7\u06e5";
                        while (true) {
                            switch (StringLookup.lookup(commandState) ^ 0x1ac5a9) {
                                case 28183:
                                    notifyDebugInfo();
                                    if (UtilsFlag.next() <= 0) {
                                        BaseStringCodec.next();
                                        break;
                                    }
                                    commandState = "\u06e8\u06e8";
                                    break;
                                case 1710249:
                                    return;
                                case 1710484:
                                    if (DownloadFlag.next() > 0) {
                                        commandState = "\u06e0\u06e7\u06e5";
                                    }
                                    break;
                            }
                        }
                    });
                    stateStr = "\u06e7\u06e6\u06e5";
                    break;
                case 2356:
                    // Must be created before clearCacheCommand can run, since notifyClearCache
                    // calls it without a null check.
                    clearCacheEvent = new com.garlabex.bus.event.SingleLiveEvent<>();
                    if (StringHelper.next() < 0) {
                        stateStr = "\u06e2\u06e0\u06e2";
                    }
                    break;
                case 2703:
                    // Must be created before the case that copies it into tempVersionText;
                    // otherwise the alias would hold null when the label is stored.
                    versionText = new ObservableField<>();
                    if (ProviderFlag.next() >= 0) {
                        CollectionFlag.next();
                        break;
                    }
                    stateStr = "\u06e6\u06e4\u06e2";
                    break;
                case 2705:
                    // Stores the builder's text, the label followed by the version name, in
                    // versionText through the alias. Both appends must have happened first.
                    tempVersionText.set(stringBuilder.toString());
                    if (RankFlag.next() >= 0) {
                        StringDecoderLite.next();
                        stateStr = "\u06e8\u06e5\u06e1";
                        break;
                    }
                    stateStr = "\u06e8\u06e2";
                    break;
                case 3382:
                    // Must exist before showLoading or hideLoading posts to it.
                    loadingState = new com.garlabex.bus.event.SingleLiveEvent<>();
                    if (HomepageFlag.next() >= 0) {
                        StringLookup.next();
                        break;
                    }
                    stateStr = "\u06e5\u06e8\u06e4";
                    break;
                case 3511:
                    // Builder for the version label; it has to exist before the label and the
                    // version name are appended.
                    stringBuilder = new StringBuilder();
                    stateStr = "\u06e0\u06e1\u06e4";
                    break;
                case 3583:
                    debugInfoEvent = new com.garlabex.bus.event.SingleLiveEvent<>();
                    stateStr = BaseStringCodec.next() <= 0 ? "\u06e0\u06df\u06e3" : "\u06e8\u06e8\u06e8";
                    break;
                case 25555:
                    // The label is "当前版本 " ("current version ") followed by the value of AppUtils.getAppVersionName(),
                    // for example "当前版本 " + "1.2" gives "当前版本 1.2".
                    stringBuilder.append("当前版本 ");
                    if (HomepageFlag.next() >= 0) {
                        CollectionFlag.next();
                        break;
                    }
                    stateStr = "\u06e3\u06e8\u06e7";
                    break;
                case 25557:
                    // Running this command opens the privacy page through openPrivacyPolicy.
                    privacyPolicyCommand = new com.garlabex.binding.command.BindingCommand<>(() -> {
                        String commandState = "\u06e2\u06e4\u06e6";
                        while (true) {
                            switch (StringLookup.lookup(commandState) ^ 0x1aaefd) {
                                case 7193:
                                    openPrivacyPolicy();
                                    if (StringCodec.nextValue() <= 0) {
                                        DownloadFlag.next();
                                        break;
                                    }
                                    commandState = "\u06e7\u06e7\u06df";
                                    break;
                                case 7317:
                                    commandState = "\u06e2\u06e4\u06e6";
                                    break;
                                case 27394:
                                    return;
                            }
                        }
                    });
                    if (CollectionFlag.next() < 0) {
                        stateStr = "\u06e5\u06e3\u06e8";
                    }
                    break;
                case 26223:
                    // Running this command opens the user agreement page through openUserProtocol.
                    userProtocolCommand = new com.garlabex.binding.command.BindingCommand<>(() -> {
                        String commandState = "\u06e3\u06e6\u06df";
                        while (true) {
                            switch (StringLookup.lookup(commandState) ^ 0x1aa77f) {
                                case 4515:
                                    openUserProtocol();
                                    commandState = "\u06e8\u06e1\u06e7";
                                    break;
                                case 26135:
                                    if (RankFlag.next() >= 0) {
                                        BannerViewHelper.next();
                                        commandState = "\u06e2\u06e3\u06e8";
                                        break;
                                    }
                                    commandState = "\u06e3\u06e6\u06df";
                                    break;
                                case 28273:
                                    return;
                            }
                        }
                    });
                    stateStr = "\u06e0\u06e1\u06e6";
                    break;
                case 26574:
                    // Must exist before notifyUpgrade calls it.
                    upgradeEvent = new com.garlabex.bus.event.SingleLiveEvent<>();
                    if (ProviderFlag.next() >= 0) {
                        CollectionFlag.next();
                        break;
                    }
                    stateStr = "\u06e7\u06e0\u06e8";
                    break;
                case 28592:
                    // Copies the versionText reference, so setting tempVersionText changes the
                    // same ObservableField the view is bound to.
                    tempVersionText = versionText;
                    stateStr = "\u06e7\u06e2\u06e2";
                    break;
                case 28596:
                    // Running this command posts true to loadingState through showLoading.
                    startLoadingCommand = new com.garlabex.binding.command.BindingCommand<>(() -> {
                        String commandState = "\u06e4\u06e0\u06e7";
                        while (true) {
                            switch (StringLookup.lookup(commandState) ^ 0x1ab2bf) {
                                case 2900:
                                    showLoading();
                                    if (DownloadFlag.next() <= 0) {
                                        ProviderFlag.next();
                                        break;
                                    }
                                    commandState = "\u06e8\u06e8\u06e0";
                                    break;
                                case 29650:
                                    if (StringCodec.nextValue() <= 0) {
                                        StringDecoderAlt.next();
                                        break;
                                    }
                                    commandState = "\u06e4\u06e0\u06e7";
                                    break;
                                case 31583:
                                    return;
                            }
                        }
                    });
                    if (UtilsFlag.next() <= 0) {
                        RankFlag.next();
                        stateStr = "\u06e8\u06e5\u06e3";
                        break;
                    }
                    stateStr = "\u06e8\u06e7\u06e3";
                    break;
                case 30321:
                    // Running this command posts false to loadingState through hideLoading.
                    stopLoadingCommand = new com.garlabex.binding.command.BindingCommand<>(() -> {
                        String commandState = "\u06e0\u06e3\u06e6";
                        while (true) {
                            switch (StringLookup.lookup(commandState) ^ 0x1ac5c3) {
                                case 3374:
                                    return;
                                case 28288:
                                    hideLoading();
                                    if (StringDecoderLite.next() <= 0) {
                                        StringDecoderLite.next();
                                        break;
                                    }
                                    commandState = "\u06e8\u06e0\u06e5";
                                    break;
                                case 1710564:
                                    if (DownloadFlag.next() > 0) {
                                        commandState = "\u06e0\u06e3\u06e6";
                                    }
                                    break;
                            }
                        }
                    });
                    if (BaseStringCodec.next() <= 0) {
                        StringDecoderAlt.next();
                        break;
                    }
                    stateStr = "\u06df\u06e2\u06e7";
                    break;
                case 30426:
                    // Running this command fires upgradeEvent through notifyUpgrade; no version
                    // check is made here.
                    upgradeCommand = new com.garlabex.binding.command.BindingCommand<>(() -> {
                        String commandState = "\u06e4\u06e5\u06e6";
                        while (true) {
                            switch (StringLookup.lookup(commandState) ^ 0x1ac166) {
                                case 29190:
                                    return;
                                case 30496:
                                    commandState = "\u06e4\u06e5\u06e6";
                                    break;
                                case 31715:
                                    notifyUpgrade();
                                    commandState = "\u06e2\u06e8\u06e6";
                                    break;
                            }
                        }
                    });
                    stateStr = "\u06e6\u06e4\u06df";
                    break;
                case 31412:
                    summary = new ObservableField<>();
                    stateStr = "\u06e1\u06e4\u06e1";
                    break;
                case 31730:
                    stateStr = "\u06e6\u06e8\u06e1";
                    break;
                case 32754:
                    // AppUtils.getAppVersionName returns the versionName of the running app. It is
                    // appended directly after the label, so "当前版本 " and "1.2" give "当前版本 1.2".
                    stringBuilder.append(AppUtils.getAppVersionName());
                    stateStr = BannerViewHelper.next() <= 0 ? "\u06e6\u06df\u06e4" : "\u06e6\u06e7\u06e2";
                    break;
                case 1709098:
                    // The only return in the constructor's loop; the constructor finishes when
                    // this case is reached.
                    return;
            }
        }
    }

    /**
     * Posts Boolean.TRUE to loadingState once, then loops until its return case.
     */
    private void showLoading() {
        String stateStr = "\u06e6\u06e0\u06e8";
        while (true) {
            switch (StringLookup.lookup(stateStr) ^ 0x1aaf23) {
                case 6563:
                    if (StringLookup.next() <= 0) {
                        RankFlag.next();
                        stateStr = "\u06e5\u06e5\u06e7";
                        break;
                    }
                    stateStr = "\u06e6\u06e0\u06e8";
                    break;
                case 26222:
                    return;
                case 28237:
                    // Posting true is what the view reads as the start of loading; hideLoading
                    // posts the matching false.
                    loadingState.postValue(Boolean.TRUE);
                    if (StringCodec.nextValue() <= 0) {
                        StringCodec.nextValue();
                        break;
                    }
                    stateStr = "\u06e8\u06e3\u06e8";
                    break;
            }
        }
    }

    /**
     * Fires clearCacheEvent once; the view reacts to the call and no value is passed.
     */
    private void notifyClearCache() {
        String stateStr = "\u06e2\u06e8\u06e4";
        while (true) {
            switch (StringLookup.lookup(stateStr) ^ 0x1abae0) {
                case 235:
                    return;
                case 2494:
                    // call() signals the event without a value, so an observer only learns that
                    // the action was requested.
                    clearCacheEvent.call();
                    stateStr = "\u06e4\u06e1\u06e8";
                    break;
                case 4446:
                    stateStr = "\u06e2\u06e8\u06e4";
                    break;
            }
        }
    }

    /**
     * Builds a Bundle with the address from Constant.INSTANCE.getProtocol_user() and the title
     * "用户协议" ("User Agreement"), then starts ZdzWebsiteActivity with it.
     */
    private void openUserProtocol() {
        Bundle bundle = null;
        String stateStr = "\u06e4\u06e8\u06e7";
        while (true) {
            switch (StringLookup.lookup(stateStr) ^ 0x1ab662) {
                case 1154:
                    return;
                case 1406:
                    // Key "url" holds the user agreement address taken from Constant.INSTANCE.
                    bundle.putString("url", Constant.INSTANCE.getProtocol_user());
                    stateStr = RankFlag.next() >= 0 ? "\u06e1\u06e2\u06e5" : "\u06e8\u06e4\u06e1";
                    break;
                case 3201:
                    // The bundle must be created before the cases that put values into it, because
                    // they use it directly.
                    bundle = new Bundle();
                    if (RankFlag.next() < 0) {
                        stateStr = "\u06e0\u06df\u06e2";
                    }
                    break;
                case 6402:
                    if (StringDecoderLite.next() <= 0) {
                        ClassifyStringDecoder.next();
                        break;
                    }
                    stateStr = "\u06e4\u06e8\u06e7";
                    break;
                case 7329:
                    bundle.putString("tpl_name", "用户协议");
                    if (ProviderFlag.next() < 0) {
                        stateStr = "\u06e2\u06e6\u06e0";
                    }
                    break;
                case 32519:
                    // The bundle is passed as it stands, so both "url" and "tpl_name" must already
                    // be set when this case runs.
                    startActivity(ZdzWebsiteActivity.class, bundle);
                    if (ProviderFlag.next() >= 0) {
                        HomepageFlag.next();
                        break;
                    }
                    stateStr = "\u06e2\u06e4\u06e2";
                    break;
            }
        }
    }

    /**
     * Same flow as openUserProtocol, but with the address from getProtocol_private() and the title
     * "隐私协议" ("Privacy Agreement").
     */
    private void openPrivacyPolicy() {
        Bundle bundle = null;
        String stateStr = "\u06e1\u06e6\u06e6";
        while (true) {
            switch (StringLookup.lookup(stateStr) ^ 0x1ac508) {
                case 768:
                    bundle.putString("tpl_name", "隐私协议");
                    if (BaseStringCodec.next() <= 0) {
                        StringCodec.nextValue();
                        stateStr = "\u06e2\u06e0\u06df";
                        break;
                    }
                    stateStr = "\u06e4\u06e7\u06e4";
                    break;
                case 27241:
                    // Must run before the cases that put "tpl_name" and "url", which use the
                    // bundle directly.
                    bundle = new Bundle();
                    if (StringCodec.nextValue() <= 0) {
                        UtilsFlag.next();
                        break;
                    }
                    stateStr = "\u06e7\u06e7\u06e8";
                    break;
                case 29487:
                    stateStr = "\u06e1\u06e6\u06e6";
                    break;
                case 30289:
                    return;
                case 32713:
                    bundle.putString("url", Constant.INSTANCE.getProtocol_private());
                    stateStr = "\u06e5\u06e3";
                    break;
                case 1710486:
                    // Starts the website activity with the finished bundle; the keys used must
                    // match the ones openUserProtocol sets.
                    startActivity(ZdzWebsiteActivity.class, bundle);
                    if (DownloadFlag.next() <= 0) {
                        StringLookup.next();
                        break;
                    }
                    stateStr = "\u06e2\u06e8\u06df";
                    break;
            }
        }
    }

    /**
     * Fires upgradeEvent once for the view.
     */
    private void notifyUpgrade() {
        String stateStr = "\u06e3\u06e3\u06df";
        while (true) {
            switch (StringLookup.lookup(stateStr) ^ 0x1aa7bf) {
                case 2242:
                    return;
                case 4544:
                    // Fires the event once; the loop then moves toward its return case.
                    upgradeEvent.call();
                    stateStr = "\u06e1\u06e7\u06e3";
                    break;
                case 28411:
                    stateStr = "\u06e3\u06e3\u06df";
                    break;
            }
        }
    }

    /**
     * Fires debugInfoEvent once for the view.
     */
    private void notifyDebugInfo() {
        String stateStr = "\u06e3\u06e3\u06e1";
        while (true) {
            switch (StringLookup.lookup(stateStr) ^ 0x1ac50a) {
                case 29579:
                    // Fires the event once; the following state check only decides when the loop
                    // reaches its return case.
                    debugInfoEvent.call();
                    if (DownloadFlag.next() > 0) {
                        stateStr = "\u06e4\u06df\u06e1";
                    }
                    break;
                case 30708:
                    if (UtilsFlag.next() > 0) {
                        stateStr = "\u06e3\u06e3\u06e1";
                    }
                    break;
                case 31948:
                    return;
            }
        }
    }

    /**
     * Counterpart of showLoading: it posts Boolean.FALSE to loadingState once, then loops until
     * its return case.
     */
    private void hideLoading() {
        String stateStr = "\u06e2\u06e8\u06e6";
        while (true) {
            switch (StringLookup.lookup(stateStr) ^ 0x1ab648) {
                case 1320:
                    loadingState.postValue(Boolean.FALSE);
                    if (ClassifyStringDecoder.next() > 0) {
                        stateStr = "\u06e0\u06e5\u06e2";
                    }
                    break;
                case 7477:
                    return;
                case 32558:
                    if (StringCodec.nextValue() <= 0) {
                        BannerViewHelper.next();
                        stateStr = "\u06e4\u06e0\u06e2";
                        break;
                    }
                    stateStr = "\u06e2\u06e8\u06e6";
                    break;
            }
        }
    }

    /** Asks the local download service for its entries; the callback deletes each one. */
    public void clearDownloadCache() {
        // logBuilder builds the log line and urlBuilder builds the request address; url carries
        // the finished address from one to the other.
        StringBuilder logBuilder = null;
        String stateStr = "\u06e4\u06e4\u06e0";
        String url = null;
        StringBuilder urlBuilder = null;
        while (true) {
            switch (StringLookup.lookup(stateStr) ^ 0x1aaae4) {
                case 307:
                    // Log prefix meaning "download link is:". The finished url follows it.
                    logBuilder.append("=========>>> 下载链接为：");
                    if (StringCodec.nextValue() <= 0) {
                        StringHelper.next();
                        stateStr = "\u06e6\u06e4\u06e3";
                        break;
                    }
                    stateStr = "\u06e1\u06e4\u06df";
                    break;
                case 766:
                    // Sends the request. The reply goes to a new DownloadInfoCallback bound to
                    // this view model, which parses the list and calls deleteResource for each
                    // entry. url must already be built.
                    OkHttpHelper.get(url, new DownloadInfoCallback(this));
                    stateStr = BannerViewHelper.next() <= 0 ? "\u06e4\u06e7\u06e5" : "\u06e5\u06e2\u06e1";
                    break;
                case 1101:
                    urlBuilder.append("/control?msg=download_info");
                    stateStr = "\u06e8\u06e4\u06e1";
                    break;
                case 1528:
                    logBuilder.append(url);
                    if (ProviderFlag.next() >= 0) {
                        StringCodec.nextValue();
                        stateStr = "\u06e6\u06e4\u06df";
                        break;
                    }
                    stateStr = "\u06e6\u06e3\u06df";
                    break;
                case 3521:
                    stateStr = HomepageFlag.next() >= 0 ? "\u06e4\u06e5\u06e3" : "\u06e4\u06e4\u06e0";
                    break;
                case 4164:
                    urlBuilder = new StringBuilder();
                    stateStr = "\u06e4\u06e6\u06e4";
                    break;
                case 4166:
                    // The service is on the loopback address, so the request stays on the device.
                    urlBuilder.append("http://127.0.0.1:");
                    if (BaseStringCodec.next() > 0) {
                        stateStr = "\u06e2\u06e8\u06e1";
                    }
                    break;
                case 4228:
                    h_2.d().a();
                    if (BannerViewHelper.next() > 0) {
                        stateStr = "\u06e4\u06e6\u06e2";
                    }
                    break;
                case 5888:
                    return;
                case 6591:
                    urlBuilder.append(BaseApp.port);
                    if (UtilsFlag.next() > 0) {
                        stateStr = "\u06e1\u06e0\u06e8";
                    }
                    break;
                case 25473:
                    // Freezes the address. The log and the request both use this string, so they
                    // show the same value.
                    url = urlBuilder.toString();
                    stateStr = "\u06e7\u06e4\u06e5";
                    break;
                case 27430:
                    AppLog.log(logBuilder.toString());
                    if (BaseStringCodec.next() <= 0) {
                        DownloadFlag.next();
                        stateStr = "\u06df\u06e8\u06e0";
                        break;
                    }
                    stateStr = "\u06df\u06e8\u06e3";
                    break;
                case 28492:
                    logBuilder = new StringBuilder();
                    stateStr = "\u06e0\u06e8\u06df";
                    break;
            }
        }
    }

    /**
     * Builds one delete request for a single resource and sends it to the local service.
     * DownloadInfoCallback calls this once per listed entry.
     */
    public void deleteResource(String resource) {
        // stringBuilder builds the log line and builder builds the request address; uri joins the
        // two.
        StringBuilder stringBuilder = null;
        String string = "\u06e6\u06e4\u06e3";
        String uri = null;
        StringBuilder builder = null;
        while (true) {
            switch (StringLookup.lookup(string) ^ 0x1ab246) {
                case 378:
                    return;
                case 1218:
                    // Both handlers only loop until their return case. The response is not read,
                    // so this method reports nothing back about whether the delete succeeded.
                    OkHttpHelper.get(uri, new OkHttpHelper.Callback() {
                        @Override
                        public void onFailure(IOException e) {
                            while (true) {
                                switch (StringLookup.lookup("\u06e8\u06e2\u06e7") ^ 0x1ab71b) {
                                    case 32310:
                                        return;
                                }
                            }
                        }

                        @Override
                        public void onResponse(Response response) {
                            while (true) {
                                switch (StringLookup.lookup("\u06e1\u06e1\u06e8") ^ 0x1aab7b) {
                                    case 1459:
                                        return;
                                    case 25136:
                                        if (BaseStringCodec.next() <= 0) {
                                            ProviderFlag.next();
                                        }
                                        break;
                                }
                            }
                        }
                    });
                    string = BaseStringCodec.next() <= 0 ? "\u06e4\u06e5\u06df" : "\u06e2\u06e7\u06e1";
                    break;
                case 1240:
                    builder.append(BaseApp.port);
                    string = "\u06e1\u06e3\u06e5";
                    break;
                case 1369:
                    AppLog.log(stringBuilder.toString());
                    if (CollectionFlag.next() >= 0) {
                        BaseStringCodec.next();
                        break;
                    }
                    string = "\u06e3\u06e3\u06e4";
                    break;
                case 4005:
                    stringBuilder = new StringBuilder();
                    if (BaseStringCodec.next() > 0) {
                        string = "\u06e6\u06e3";
                    }
                    break;
                case 5566:
                    builder.append("http://127.0.0.1:");
                    if (BaseStringCodec.next() > 0) {
                        string = "\u06e3\u06e4\u06df";
                    }
                    break;
                case 5605:
                    string = "\u06e6\u06e4\u06e3";
                    break;
                case 7321:
                    // Uri.encode percent-escapes the resource so that characters such as space or
                    // & stay inside the query value. For example, "a b&c" becomes "a%20b%26c".
                    builder.append(Uri.encode(resource));
                    if (StringHelper.next() >= 0) {
                        StringLookup.next();
                        break;
                    }
                    string = "\u06e8\u06e1\u06e0";
                    break;
                case 7364:
                    uri = builder.toString();
                    string = "\u06e5\u06e2\u06e0";
                    break;
                case 7493:
                    builder.append("/download_control?resource=");
                    if (StringDecoderLite.next() > 0) {
                        string = "\u06e1\u06e2\u06e0";
                    }
                    break;
                case 29603:
                    builder = new StringBuilder();
                    if (HomepageFlag.next() < 0) {
                        string = "\u06df\u06e7\u06e0";
                    }
                    break;
                case 30594:
                    stringBuilder.append(uri);
                    if (ClassifyStringDecoder.next() <= 0) {
                        StringHelper.next();
                        string = "\u06e2\u06e8\u06e5";
                        break;
                    }
                    string = "\u06e3\u06e8\u06e4";
                    break;
                case 31553:
                    // Fixed query parameter added after the encoded resource, so it must come
                    // after the resource append.
                    builder.append("&type=5");
                    string = "\u06e1\u06df\u06e0";
                    break;
                case 1732347:
                    // Log prefix meaning "delete link is:". The full address follows it.
                    stringBuilder.append("=========>>>> 删除链接为：");
                    string = "\u06e7\u06e5\u06e2";
                    break;
            }
        }
    }
}
