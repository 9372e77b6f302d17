/*
 * Loads the ad configuration on the splash screen. It first puts any locally cached SaiAdInfoResp
 * on BaseApp, then fetches a fresh one through DataManager. When the response code is 10000, it
 * reconciles the ad config map and the ad-position app_id against what the app held before. The
 * adCacheValid field records whether a cache existed, and the callback reads it to choose between
 * comparing with that cache or with the stored ad parameter. A response with code 10000 is always
 * installed on BaseApp and saved to LocalCache, so it becomes the cache for the next launch.
 */
package com.selvinor.redblue.saisplash;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import common.core.data.ApiCallback;
import common.core.data.DataManager;
import common.core.data.SplashRepository;
import common.core.util.AppHelper;
import common.core.util.LocalCache;
import common.core.util.LogUtil;
import common.tools.core.util.JsonHelper;
import common.tools.core.util.Prefs;

import com.selvinor.base.BaseApp;
import com.selvinor.saibeans.Constant;
import com.selvinor.saibeans.SaiAdInfoResp;
import com.selvinor.saibeans.SaiAdResp;
import com.selvinor.saibeans.SaiSPKey;
import com.garlabex.base.BaseViewModel;

import java.util.HashMap;
import java.util.Objects;

/**
 * 广告引导页
 */
public class SaiSplashViewModel extends BaseViewModel<SplashRepository> {
    public ObservableField<Boolean> showAd = new ObservableField<>(true);
    /**
     * Starts true and is cleared only when no cached response is found; the async callback reads
     * it later to decide whether the cached object can be dereferenced.
     */
    public boolean adCacheValid = true;
    public SaiSplashViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadAdConfig(){
        // The cached copy is applied before the request so ad info is usable at once; the callback
        // keeps a reference to it and reads it only while adCacheValid is true.
        SaiAdInfoResp cached = LocalCache.read(BaseApp.getInstance(),SaiAdInfoResp.class);
        if (null != cached){
            BaseApp.getInstance().setAdInfoResp(cached);
        }else{
            adCacheValid = false;
        }


        // The request completes asynchronously, so all reconciliation happens inside onFinish and
        // not after subscribe returns.
        DataManager.getInstance().getAdInfo()
                .subscribe(new ApiCallback<SaiAdInfoResp>() {
                    @NonNull
                    @Override
                    public Class<SaiAdInfoResp> getResponseClass() {
                        return SaiAdInfoResp.class;
                    }

                    @Override
                    public void onFinish(boolean isSuccess, @Nullable SaiAdInfoResp resp, @Nullable Throwable cause) {
                        super.onFinish(isSuccess, resp, cause);
                        LogUtil.log("==========>>>> " + JsonHelper.toJson(resp));
                        if (isSuccess && resp.getCode() == 10000){
                            HashMap<String, SaiAdResp.InfoBean> adconf = resp.getResult().getAdsconf();
                            // While the reset-day flag reads true, including when it was never
                            // written, the server map is applied through resetAdConfig and the
                            // flag is then written false, so later responses take the merge
                            // branch.
                            if (Prefs.getInstance(SaiSPKey.adConfig).getBoolean(SaiSPKey.INSTANCE.getResetDayAdConf(), true)) {
                                AppHelper.INSTANCE.resetAdConfig(adconf);
                                Prefs.getInstance(SaiSPKey.adConfig).put(SaiSPKey.INSTANCE.getResetDayAdConf(), false);
                            } else {
                                // A merge needs the cached map as its base, so with no cache the
                                // server map is neither reset nor merged here.
                                if (adCacheValid) {
                                    AppHelper.INSTANCE.mergeAdConfig(cached.getResult().getAdsconf(), resp.getResult().getAdsconf());
                                }
                            }
                            // Any exception during the id comparison, for instance a null along
                            // the getResult().getAdspos() chain, is caught and ignored so the
                            // fresh response is still installed and cached below.
                            try {
                                // 判断本地的广告 key 与网络返回的是否一致，不一致则需要重启
                                if (adCacheValid){
                                    String oldCSJId = cached.getResult().getAdspos().getChuanshanjia().getApp_id();
                                    String newCSJId = resp.getResult().getAdspos().getChuanshanjia().getApp_id();
                                    LogUtil.log("=========>>> old = " + oldCSJId);
                                    LogUtil.log("=========>>> newCSJId = " + newCSJId);
                                    if (!Objects.equals(oldCSJId , newCSJId)){
                                        LogUtil.log("========>>> 检测到本地广告appId 不一致，需要重启");
                                        BaseApp.restartApp = true;
                                    }else{
                                        BaseApp.restartApp = false;
                                    }
                                }else{ // 本次打开缓存数据没有 ，需要判断 key
                                    // Without a cache, the old id comes from the stored ad
                                    // parameter for Constant.INSTANCE.CSJ, and a stored value of
                                    // "1" skips the comparison entirely.
                                    String oldCSJId = AppHelper.INSTANCE.getAdParam("app_id", Constant.INSTANCE.CSJ);
                                    String newCSJId = resp.getResult().getAdspos().getChuanshanjia().getApp_id();
                                    LogUtil.log("===========>>>> old = " + oldCSJId);
                                    LogUtil.log("===========>>>> newCSJId = " + newCSJId);
                                    if (!Objects.equals(oldCSJId,"1")){
                                        if (!Objects.equals(oldCSJId , newCSJId)){ // key 不一致
                                            // On a mismatch the com.leosnv_dircode flag is set the
                                            // first time, and adEnabled is cleared only on a later
                                            // mismatch once the flag is already true; for example,
                                            // two cacheless launches with differing ids leave ads
                                            // on the first time and off the second.
                                            if (!Prefs.getInstance().getBoolean("com.leosnv_dircode")){
                                                Prefs.getInstance().put("com.leosnv_dircode",true);
                                            }else{
                                                AppHelper.INSTANCE.adEnabled = false;
                                            }
                                            LogUtil.log("==========>>> 检测到本地广告appId 不一致，本次打开不展示任何广告");
                                        }
                                    }
                                }
                            }catch (Exception e){

                            }

                            BaseApp.getInstance().setAdInfoResp(resp);
                            LocalCache.save(BaseApp.getInstance(),resp);
                        }
                    }
                });
    }
}
