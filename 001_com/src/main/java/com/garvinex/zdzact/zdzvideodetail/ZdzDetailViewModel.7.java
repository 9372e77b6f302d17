package com.garvinex.zdzact.zdzvideodetail;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import app.ads.AccountManager;
import app.ads.AppLog;
import app.ads.CacheHelper;
import app.network.ApiClient;
import app.network.SimpleDataSubscriber;
import app.mvvm.bus.EventBus;
import app.mvvm.bus.event.MutableLiveData2;
import app.mvvm.data.ApiRepository;
import app.mvvm.utils.ToastUtil;
import com.blankj.utilcode.util.SPUtils;
import com.garlabex.base.BaseViewModel;
import com.garvinex.base.BaseApp;
import com.garvinex.zdzbeans.ZdzAdInfoResp;
import com.garvinex.zdzbeans.ZdzAppRestart;
import com.garvinex.zdzbeans.ZdzBaseBean;
import com.garvinex.zdzbeans.ZdzSPKey;
import com.garvinex.zdzbeans.ZdzUserInfo;
import java.util.HashMap;

public class ZdzDetailViewModel extends BaseViewModel<ApiRepository> {
    public ObservableField<ZdzUserInfo> userInfo;
    public ObservableField<Boolean> isLoading;
    public ObservableField<Boolean> isLoading2;

    public MutableLiveData2<Void> refreshEvent;
    public ObservableField<Drawable> collectIcon;
    public ObservableField<Boolean> isFavorite;
    public ObservableField<Boolean> isCollected;
    public ObservableField<Boolean> isAdShown;
    public ObservableField<Integer> collectCount;

    public int retryCount;
    public int pageIndex;

    /**
     * Fetches the ad config, stores it in AccountManager and the cache.
     */
    public void loadAdConfig(boolean forceRefresh) {
        ApiClient.getInstance().getAdInfo()
            .subscribe(new SimpleDataSubscriber<ZdzAdInfoResp>(){

                @Override
                @NonNull
                public Class<ZdzAdInfoResp> getDataClass() {
                    return ZdzAdInfoResp.class;
                }

                @Override
                public void onFinish(boolean succeed, @Nullable ZdzAdInfoResp result, @Nullable Throwable throwable) {
                    this.handleAdConfig(succeed, result, throwable);
                }

                // Runs the base onFinish first, then applies the ad config only when the request
                // succeeded and the server returned code 10000; any other code or a failure leaves
                // the stored config and cache untouched.
                public void handleAdConfig(boolean success, @Nullable ZdzAdInfoResp result, @Nullable Throwable error) {
                    super.onFinish(success, result, error);
                    // The Kotlin-style template is not expanded in Java, so this logs the literal
                    // text rather than the result.
                    AppLog.log("==========>>>> ${GsonUtils.toJson(result)}");
                    if (success) {
                        if (result.getCode()==10000) {
                            AccountManager.INSTANCE.setAdConfig(result.getResult().getAdsconf());
                            // Clearing this flag after a fresh config is stored tells the daily
                            // reset check that today's ad config is already loaded.
                            SPUtils.getInstance(ZdzSPKey.adConfig).put(ZdzSPKey.INSTANCE.getResetDayAdConf(), false);

                            //缓存
                            CacheHelper.save(BaseApp.getInstance(), result);
                            // Only a forced refresh posts a restart event, so the new ad config
                            // takes effect at once; a normal load waits for the next start.
                            if (forceRefresh) {
                                EventBus.getDefault().post(new ZdzAppRestart());
                            }
                        }
                    }
                }

            });
    }

    public void submitFeedback(int type, String content, String url) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("img", url);
        map.put("content", content);
        // retryCount and pageIndex are sent as the video ids, so they must be set to the current
        // video before feedback is submitted.
        map.put("vod_id", retryCount);
        map.put("vod_map_id", pageIndex);
        ApiClient.getInstance().submitFeedback(map)
            .subscribe(new SimpleDataSubscriber<ZdzBaseBean>(){
                @Override
                @NonNull
                public Class<ZdzBaseBean> getDataClass() {
                    return ZdzBaseBean.class;
                }

                @Override
                public void onFinish(boolean succeed, @Nullable ZdzBaseBean result, @Nullable Throwable throwable) {
                    this.handleResult(succeed, result, throwable);
                }

                // Shows one toast per request; any failure, including a network error, gives the
                // same failure message.
                public void handleResult(boolean success, @Nullable ZdzBaseBean result, @Nullable Throwable error) {
                    super.onFinish(success, result, error);
                    String fail = "反馈失败";
                    String msg;
                    if (success) {
                        msg = "反馈成功";
                    } else {
                        msg = fail;
                    }
                    ToastUtil.show(msg);
                }

            });
    }
}
