package com.kc.openset.adload;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.kc.openset.OSETInformationListener;
import com.kc.openset.OSETListener;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.ad.AdLoadCacheListener;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.log.AdLog;
import com.kc.openset.util.TrackUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * GroMore广告管理类
 */
public class GroMoreAdManager {

    /**
     * The SDK may report from any thread, so every callback posts its reporting and listener work
     * through this handler onto the main thread.
     */
    public Handler mainHandler; // 主线程触发SDK回调事件
    public String appId; // GroMore平台的AppID
    public GMUnifiedNativeAd unifiedNativeAd; // 信息流广告
    /**
     * Every loaded information-flow ad is appended here. Nothing in this class clears it, so it
     * grows across loads.
     */
    public List<GMNativeAd> nativeAds; // 信息流广告
    public GMBannerAd bannerAd; // 横幅广告
    public GMFullVideoAd fullVideoAd; // 插屏视频广告
    public GMRewardAd rewardAd; // 激励视频广告
    public GMSplashAd splashAd; // 开屏广告

    /**
     * Read by RewardCachedTask. When it is null, no onLoad is sent.
     */
    public OSETVideoListener videoListener; // 激励视频加载成功回调
    /**
     * When true, RewardAdListener also sends a server-side reward report on verify. This is
     * separate from the per-load mOpenServerVer flag.
     */
    public boolean serverRewardVerify; // 服务器激励验证
    /**
     * May be null or empty. RewardShowTask appends it to the reward init request only when it is
     * non-empty.
     */
    public String userId; // 用户ID，上报及服务器激励验证使用
    public AdStateHolder stateHolder;

    /**
     * 构造方法
     */
    public GroMoreAdManager() {
        // The handler is bound to the main looper, not the caller's, so the manager can be built
        // on any thread.
        mainHandler = new Handler(Looper.getMainLooper());
        // Stays empty until a caller sets it. buildAdConfig passes it on unchanged.
        appId = "";
        nativeAds = new ArrayList<>();
    }

    /**
     * 获取 GroMore 广告配置
     *
     * @param context 上下文
     * @return GroMore广告配置
     */
    public final GMAdConfig buildAdConfig(Context context) {
        // Built fresh on every call, so a later change to appId or the app label takes effect on
        // the next load. Debug is off and Pangle notifications are disallowed.
        return new GMAdConfig.Builder().setAppId(appId).setAppName(getAppName(context)).setDebug(false).setPublisherDid(TrackUtil.getDid(context)).setPangleOption(new GMPangleOption.Builder().setTitleBarTheme(-1).setAllowShowNotify(false).build()).build();
    }

    /**
     * Returns the manifest label, or "" when the context or package manager is null or the package
     * lookup fails.
     */
    private String getAppName(Context context) {
        String appName = "";
        if (context == null) {
            return appName;
        }
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return appName;
        }
        try {
            String packageName = context.getPackageName();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            // Only a missing package is caught below. An exception from the resource lookup
            // reaches the caller.
            appName = context.getResources().getString(applicationInfo.labelRes);
        } catch (
                PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appName;
    }


    /**
     * 信息流绑定监听
     *
     * @param mActivity       Activity上下文
     * @param unitId          广告位
     * @param sdkName         sdk标识名称
     * @param nativeExpressAd 广告对象
     * @param itemListener    sdk信息流广告状态回调
     * @param mKey            广告位ID（用于底层上报定位）
     */
    public final void bindInformationListener(final Activity mActivity, final String unitId, final String sdkName, GMNativeAd nativeExpressAd, final OSETInformationListener itemListener ,String mKey) {
       // Both listeners carry the same ad and keys, so click, show and dislike reports refer to
       // the same instance.
       nativeExpressAd.setNativeAdListener(new NativeExpressListener(this,itemListener,nativeExpressAd,mActivity,unitId,mKey,sdkName));
        //不感兴趣回调
        nativeExpressAd.setDislikeCallback(mActivity, new DislikeCallback(this,mKey,mActivity,unitId,sdkName,itemListener,nativeExpressAd));
    }

    /**
     * 加载信息流广告
     *
     * @param activity     展示广告的 Activity 的实例对象
     * @param unitId       广告位ID
     * @param sdkName      广告源SDK的标签
     * @param imgWidth     信息流广告宽
     * @param imgHeight    信息流广告高
     * @param count        信息流广告个数
     * @param mKey         信息流的唯一实例Key（用于底层上报定位）
     * @param itemListener 广告监听
     * @param loadListener 广告加载监听
     */
    public void loadInformation(final Activity activity, final String unitId, final String sdkName, int imgWidth, int imgHeight, int count, String mKey, final OSETInformationListener itemListener, SDKItemLoadListener loadListener) {

        // Pushes the current config to the SDK before every request.
        initPangleConfig(activity.getApplicationContext());

        // Caps the request at 3 ads, so a count of 5 becomes 3. Values below 1 pass through
        // unchanged.
        count = count > 3 ? 3 : count;
        //上报请求
        TrackUtil.track("http://track.adsdk.example/track/event/request", mKey, activity.getApplicationContext(),unitId,sdkName, 5, "gromore",userId);

        // Replaces the previous loader in the field without destroying it. destroyNativeAd only
        // reaches the latest one.
        unifiedNativeAd = new GMUnifiedNativeAd(activity.getApplicationContext(), mKey);
        GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                .setAdStyleType(1) //广告渲染类型设置
                .setImageAdSize(imgWidth,imgHeight)
                .setAdCount(count) //请求广告数量为1~3
                .build();

        // The callback binds and renders each ad, then posts the view list to the main thread.
        unifiedNativeAd.loadAd(adSlot, new NativeLoadCallback(this,activity,unitId,sdkName,itemListener,mKey,loadListener));

    }

    /**
     * Destroys only the current loader. Ads already held in nativeAds are left as they are.
     */
    public void destroyNativeAd() {
        AdLog.info("GroMoreSDK","destroyInformation");
        if (unifiedNativeAd != null) {
            unifiedNativeAd.destroy();
        }
    }

    /**
     * 加载 Banner 广告
     *
     * @param context      Context
     * @param HEIGHT_RATIO 广告LOGO布局高宽比（高 / 宽）
     */
    public void loadBanner(
            final Activity context, //Activity 上下文
            final String unitId,
            final String sdkName,
            final String mKey,
            final ViewGroup container,
            final double HEIGHT_RATIO,
            final OSETListener itemListener,
            SDKItemLoadListener loadListener) { //广告数据加载监听

        // Refreshes the SDK config in the same way as initPangleConfig.
        GMMediationAdSdk.updatePangleConfig(buildAdConfig(context));

        // One banner per manager. The old banner is destroyed before the field is replaced, so
        // BannerLoadCallback always reads the newest.
        if (bannerAd != null) {
            bannerAd.destroy();
        }

        bannerAd = new GMBannerAd(context, mKey);
        //设置Banner广告LOGO位置
        //设置宽度需要按照介质容器宽度进行计算
        int dpWidth = TrackUtil.widthToPx(context, container.getWidth());
        // Logo height is width × HEIGHT_RATIO, truncated: 300 × 0.5 gives 150. The logo is pinned
        // to the top-right.
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(dpWidth, (int) (dpWidth * HEIGHT_RATIO), Gravity.TOP | Gravity.RIGHT);
        // Logo params are set before the slot is built.
        GMAdOptionUtil.getGMAdSlotGDTOption().setNativeAdLogoParams(frameLayoutParams);
        GMAdSlotBanner adSlot = new GMAdSlotBanner.Builder()
                //Banner广告控件宽高
                .setBannerSize(6)
                //图片宽高，单位像素
                .setImageAdSize(640, 320)
                .build();
        //上报请求
        TrackUtil.track("http://track.adsdk.example/track/event/request", mKey, context,unitId,sdkName, 1, "gromore",userId);
        // 加载广告
        bannerAd.loadAd(adSlot, new BannerLoadCallback(this,mKey,context,sdkName,unitId,loadListener,container,itemListener));
    }

    /**
     * 绑定 Banner 广告的监听
     *
     * @param mActivity    Activity 上下文
     * @param mAdUnitId    广告位ID
     * @param mSdkName     广告源SDK的标签
     * @param bannerAd     sdk广告
     * @param mContainer   展示广告的 ViewGroup
     * @param mAdListener  广告事件监听器
     * @param loadListener 广告加载监听
     * @param mKey         底层SDK实例的唯一 ID
     */
    public final void bindBannerListener(
            final Activity mActivity,
            final String mAdUnitId,
            final String mSdkName,
            final GMBannerAd bannerAd,
            final ViewGroup mContainer,
            final OSETListener mAdListener,
            final SDKItemLoadListener loadListener, String mKey) {

        bannerAd.setAdBannerListener(new BannerListener(this,mKey,mActivity,mSdkName,mAdUnitId,mContainer,mAdListener,bannerAd,loadListener));
    }


    /**
     * SDK 激励视频的加载管理
     *
     * @param mActivity      展示广告的 Activity 的实例对象
     * @param mOpenServerVer 是否启用服务器激励验证
     * @param sdkCode        广告源SDK的标签
     * @param mKey           广告位ID（用于底层上报定位）
     * @param mSdkName       GroMore聚合的实际广告SDK的代号
     * @param videoListener  视频广告的加载回调
     */
    public void loadRewardVideo(final Activity mActivity, final boolean mOpenServerVer, final String sdkCode, final String mKey, final String mSdkName,
                                AdLoadCacheListener videoListener) {
        GMMediationAdSdk.updatePangleConfig(buildAdConfig(mActivity));

        //上报请求
        TrackUtil.track("http://track.adsdk.example/track/event/request", mKey, mActivity,sdkCode,mSdkName, 4, "gromore",userId);

        // The field is replaced here. RewardCachedTask binds whatever manager.rewardAd holds when
        // caching finishes, which is the ad from the latest load.
        rewardAd = new GMRewardAd(mActivity, mKey);
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setVolume(1.0f)
                .setOrientation(1)
                .build();

        //激励视频异步加载
        rewardAd.loadAd(adSlot, new RewardLoadCallback(this,mKey,mActivity,sdkCode,mSdkName,videoListener,mOpenServerVer));
    }

    /**
     * 绑定插屏视频广告状态
     *
     * @param activity      Activity 上下文
     * @param mSlotCode     广告位代码
     * @param mSdkName      广告中转API代号
     * @param fullAd        插屏视频广告的实例对象
     * @param videoListener 广告事件回调Listener
     * @param mKey          底层SDK广告实例唯一Key（用于底层上报定位）
     */
    public final void bindFullVideoListener(final Activity activity, final String mSlotCode, final String mSdkName, GMFullVideoAd fullAd, final OSETVideoListener videoListener, String  mKey) {

        fullAd.setFullVideoAdListener(new FullVideoListener(this,mKey,activity,mSlotCode,mSdkName,videoListener));
    }

    /**
     * 绑定激励视频广告状态
     *
     * @param activity      Activity 上下文
     * @param bEn           是否请求激励初始化
     * @param mSlotCode     广告位代码
     * @param mSdkName      广告中转API代号
     * @param rewardAd      激励视频广告的实例对象
     * @param videoListener 广告事件回调Listener
     * @param loadListener  广告加载监听器
     * @param mKey          底层SDK广告实例唯一Key（用于底层上报定位）
     */
    public final void bindRewardVideo(final Activity activity, final boolean bEn, final String mSlotCode, final String mSdkName, GMRewardAd rewardAd, final OSETVideoListener videoListener, SDKItemLoadListener loadListener, String mKey) {


        // This and bindRewardAdListener both set the reward listener on the ad, so whichever runs
        // last replaces the other.
        rewardAd.setRewardAdListener(new RewardAdListener(this,mKey,activity,mSlotCode,mSdkName,videoListener,bEn, loadListener));
    }

    /**
     * Called from RewardCachedTask once the video is cached.
     */
    public final void bindRewardAdListener(final Context mContext, final boolean mOpenServerVer, final String mAdUnitId, final String mSdkName, GMRewardAd rewardAd, String mKey) {
        rewardAd.setRewardAdListener(new RewardCallback(this,mKey,mContext,mAdUnitId,mSdkName,mOpenServerVer));
    }

    /**
     * SDK 开屏广告的监听管理
     *
     * @param context       Context 上下文
     * @param adUnitId      广告位ID
     * @param sdkName       GroMore聚合的实际广告SDK的代号
     * @param splashAd      开屏广告
     * @param videoListener 广告的状态回调
     * @param mKey          广告实例缓存Key（用于底层上报定位）
     */
    public final void bindSplashListener(final Context context, final String adUnitId, final String sdkName, final GMSplashAd splashAd, final OSETListener videoListener,String mKey) {
        splashAd.setAdSplashListener(new SplashListener(this,mKey,context,sdkName,adUnitId,videoListener));
    }

    /**
     * Returns silently when the ad is null or not ready. No listener is told.
     */
    public void showRewardVideo(Activity activity, GMRewardAd rewardAd) {
        if (rewardAd == null || !rewardAd.isReady()) {
            return;
        }
        rewardAd.showRewardAd(activity);
    }

    /**
     * Pushes a freshly built config to the SDK.
     */
    public final void initPangleConfig(Context context) {
        GMMediationAdSdk.updatePangleConfig(buildAdConfig(context));
    }
}
