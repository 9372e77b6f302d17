/*
 * Splash-screen view model that holds a visibility flag and an ad-request flag, and loads ad
 * configuration. The constructor, requestAdInfo and the callback methods each run as a loop: a
 * state string goes through StringLookup.keyOf, is XORed with a fixed constant, and the result
 * picks a case label. Each case does one step and sets the next state, often by the sign of an
 * advance() or next() call. requestAdInfo reads a cached ZdzAdInfoResp, hands it to BaseApp,
 * clears adRequesting and subscribes to ApiClient's getAdInfo. The callback logs and caches the
 * new response, publishes it, and applies or merges its adsconf into AccountManager. It also
 * compares chuanshanjia app ids from the cached, new and stored values and sets BaseApp.restartApp
 * and AccountManager.enabled from those checks.
 */
package com.garvinex.zdzact.zdzsplash;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import app.ads.AccountManager;
import app.ads.AppLog;
import app.ads.CacheHelper;
import app.network.ApiClient;
import app.network.ServiceHolder;
import app.network.SimpleDataSubscriber;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;

import com.garlabex.base.BaseViewModel;
import com.garvinex.StringCodec;
import com.garvinex.base.BaseApp;
import com.garvinex.base.BaseStringCodec;
import com.garvinex.zdzact.zdzclassify.ClassifyStringDecoder;
import com.garvinex.zdzact.zdzmine.zdzdownload.StringDecoderAlt;
import com.garvinex.zdzact.zdzmine.zdzdownload.StringDecoderLite;
import com.garvinex.zdzact.zdzmine.zdzdownload.StringLookup;
import com.garvinex.zdzbeans.Constant;
import com.garvinex.zdzbeans.ZdzAdInfoResp;
import com.garvinex.zdzbeans.ZdzAdResp;
import com.garvinex.zdzbeans.ZdzSPKey;
import com.garvinex.zdzwidgets.zdzcardbanner.zdzview.BannerViewHelper;

import java.util.HashMap;
import java.util.Objects;

/**
 * View model bound to ServiceHolder. Its two public fields are set by the constructor, and the
 * ad-info callback reads adRequesting through a captured reference to this instance.
 */
public class ZdzSplashViewModel extends BaseViewModel<ServiceHolder> {
    /**
     * Raw ObservableField that the constructor fills with Boolean.TRUE. Because the type is raw,
     * any value can be set without a compile-time check.
     */
    public ObservableField splashVisible;
    /**
     * Set to true in the constructor and to false in requestAdInfo's case 2028. The callback's
     * cases 29452 and 32548 read it to choose their next state.
     */
    public boolean adRequesting;

    /**
     * Sets splashVisible and adRequesting inside the state loop and leaves it only through the
     * return in case 4382.
     */
    public ZdzSplashViewModel(@NonNull Application application) {
        super(application);
        // Starting state string. Its key from StringLookup.keyOf, XORed with 0x1ab661, selects the
        // case to run.
        String state = "\u06e5\u06df\u06e7";
        while (true) {
            // Any key that matches none of the labels falls to default, which keeps the same state
            // and goes round again.
            switch (StringLookup.keyOf(state) ^ 0x1ab661) {
                case 3052:
                    // Each pass through this case builds a new ObservableField, so a repeated pass
                    // replaces the earlier one, still holding Boolean.TRUE.
                    this.splashVisible = new ObservableField<>(Boolean.TRUE);
                    // When BaseStringCodec.advance() is zero or negative, the state is unchanged
                    // and this case runs again on the next pass.
                    if (BaseStringCodec.advance() > 0) {
                        state = "\u06e6\u06e5\u06e0";
                    }
                    continue;
                case 3178:
                    state = "\u06e5\u06df\u06e7";
                    continue;
                case 4382:
                    return;
                case 29792:
                    // Marks an ad request as pending. The callback cases that test this flag take
                    // different branches depending on whether requestAdInfo has since cleared it.
                    this.adRequesting = true;
                    // A zero or negative StringCodec.advance() calls StringDecoder.advance() and
                    // moves to one state. A positive value moves to another state.
                    if (StringCodec.advance() <= 0) {
                        com.garvinex.zdzutils.StringDecoder.advance();
                        state = "\u06e4\u06e1\u06e6";
                        continue;
                    }
                    state = "\u06df\u06e3\u06e3";
                    continue;
                // An unmatched key leaves state as it is.
                default:
                    continue;
            }
        }
    }

    /**
     * Loads the cached ad-info response, publishes it to BaseApp when present, clears adRequesting
     * and starts the network request. It returns from case 3222, and the request's result arrives
     * later through the subscriber's onFinish.
     */
    public void requestAdInfo() {
        // Holds the cached response once case 5327 has read it, and stays null before that or when
        // nothing was cached.
        ZdzAdInfoResp zdzAdInfoResp = null;
        String state = "\u06e1\u06e2\u06e8";
        while (true) {
            // The key XOR 0x1aba28 picks the case. Cases 3108 and 5326 break out of the switch to
            // the shared tail at the end of the loop.
            switch (StringLookup.keyOf(state) ^ 0x1aba28) {
                // The anonymous subscriber can only capture effectively final locals.
                // zdzAdInfoResp is reassigned in case 5327, so its current value and the outer
                // instance are copied into final-style locals here.
                case 1: {
                    // Inside the anonymous class, this means the subscriber, so this alias gives
                    // the callback access to the view model's adRequesting field.
                    ZdzSplashViewModel zdzSplashViewModel = this;
                    // Snapshot of zdzAdInfoResp at the moment this case runs. The callback's
                    // cachedResp null check and the try around the old app-id read cover the case
                    // where it is null.
                    ZdzAdInfoResp cachedResp = zdzAdInfoResp;
                    // Subscribes to getAdInfo. The result comes back through onFinish, which
                    // forwards it to handleAdInfo together with cachedResp and the captured view
                    // model.
                    ApiClient.getInstance().getAdInfo().subscribe(new SimpleDataSubscriber() {
                        @Override
                        @NonNull
                        public Class<ZdzAdInfoResp> getDataClass() {
                            // onFinish casts the received object to ZdzAdInfoResp, so the class
                            // returned here and that cast must agree.
                            return ZdzAdInfoResp.class;
                        }

                        @Override
                        public void onFinish(boolean success, @Nullable Object o, @Nullable Throwable throwable) {
                            String state = "\u06e4\u06df\u06e8";
                            while (true) {
                                switch (StringLookup.keyOf(state) ^ 0x1abe5f) {
                                    case 1938:
                                        // A null o passes the cast as null. A non-null object of
                                        // another type throws ClassCastException here.
                                        handleAdInfo(success, (ZdzAdInfoResp) o, throwable);
                                        state = "\u06e2\u06e7\u06e0";
                                        continue;
                                    case 3233:
                                        if (StringDecoderAlt.advance() > 0) {
                                            state = "\u06e4\u06df\u06e8";
                                        }
                                        continue;
                                    case 3428:
                                        return;
                                    default:
                                        continue;
                                }
                            }
                        }

                        // Stores the fetched ad config and checks the CSJ app id against the locally stored one.
                        public void handleAdInfo(boolean success, @Nullable ZdzAdInfoResp resp, @Nullable Throwable throwable) {
                            // Created by case 3466 and then used by cases 1216 and 31492 to gather
                            // and log the response text.
                            StringBuilder stringBuilder = null;
                            // Filled from resp's adsconf by case 1710522, but only when
                            // resp.getCode() is 10000. Case 30914 passes it to setAdConfig.
                            HashMap<String, ZdzAdResp.InfoBean> adsconf = null;
                            // App id read from the cached response in case 32737. Case 1710405
                            // compares it with newCSJId.
                            String oldCSJId = null;
                            String newCSJId = null;
                            AccountManager accountManager = null;
                            // Value stored under "app_id" in AccountManager, read by case 28256
                            // with Constant.INSTANCE.CSJ as the fallback. Case 1795 compares it
                            // with "1", and case 25244 compares it with latestCSJId.
                            String savedCSJId = null;
                            // Taken from the same chuanshanjia path of resp as newCSJId, but in
                            // case 30921, so it can be compared against savedCSJId.
                            String latestCSJId = null;
                            String state = "\u06e8\u06e0\u06e7";
                            while (true) {
                                branch:
                                {
                                    // Receives the exception from whichever try block failed.
                                    // Every catch sends the loop to the same state string.
                                    Exception exception;
                                    switch (StringLookup.keyOf(state) ^ 0x1ac565) {
                                        // These labels leave the labeled block without running the
                                        // shared tail, so the loop sets the state assigned right
                                        // after the block.
                                        case 198:
                                        case 29667:
                                        case 30894:
                                        case 1710492:
                                            break branch;
                                        case 224:
                                            // Merges the cached adsconf with the new one, when a
                                            // cached response exists.
                                            if (cachedResp != null) {
                                                // Reads resp.getResult() without a null check, so a
                                                // null resp or result throws NullPointerException
                                                // here, outside any try.
                                                AccountManager.INSTANCE.syncAdConfig(cachedResp.getResult().getAdsconf(), resp.getResult().getAdsconf());
                                            }
                                            // A zero or negative StringDecoderLite.advance() calls
                                            // BaseStringCodec.advance() and repeats this case,
                                            // which merges again.
                                            if (StringDecoderLite.advance() <= 0) {
                                                BaseStringCodec.advance();
                                                continue;
                                            }
                                            state = "\u06e4\u06e3\u06e0";
                                            continue;
                                        case 868:
                                            if (StringDecoderAlt.advance() > 0) {
                                                state = "\u06e8\u06e1";
                                            }
                                            continue;
                                        case 1037:
                                            state = "\u06df\u06e4\u06e2";
                                            continue;
                                        case 1216:
                                            // Appends the response serialized by GsonUtils.toJson to the log
                                            // buffer. stringBuilder must already be built by the
                                            // case that calls super.onFinish, or this line throws
                                            // NullPointerException.
                                            stringBuilder.append("==========>>>> ").append(GsonUtils.toJson(resp));
                                            state = "\u06e5\u06e6\u06e2";
                                            continue;
                                        case 1795: {
                                            boolean equals;
                                            try {
                                                // Objects.equals tolerates a null savedCSJId: a null
                                                // value is simply not equal to "1".
                                                equals = Objects.equals(savedCSJId, "1");
                                            } catch (Exception e) {
                                                exception = e;
                                                state = "\u06e5\u06e1\u06e7";
                                                continue;
                                            }
                                            // When savedCSJId is not "1", the sign of
                                            // ClassifyStringDecoder.advance() decides whether to
                                            // move on or repeat this case. When it is "1", the
                                            // block is left through break branch.
                                            if (!equals) {
                                                if (ClassifyStringDecoder.advance() > 0) {
                                                    state = "\u06df\u06e7\u06e1";
                                                }
                                                continue;
                                            }
                                            break branch;
                                        }
                                        // These labels break out of the switch only, so control
                                        // reaches the shared tail after the switch.
                                        case 1891:
                                        case 30277:
                                            break;
                                        case 1895:
                                            if (com.garvinex.zdzact.zdzdownlaod.StringDecoder.advance() > 0) {
                                                state = "\u06e7\u06e4\u06e0";
                                            }
                                            continue;
                                        case 3118:
                                            if (StringLookup.next() <= 0) {
                                                BannerViewHelper.advance();
                                                continue;
                                            }
                                            state = "\u06e4\u06e4\u06e0";
                                            continue;
                                        case 3266:
                                            try {
                                                // Stores the "com.leosnv_dircode" flag as true in
                                                // the SPUtils.getInstance() store, so case 31514 finds it set on
                                                // later runs.
                                                SPUtils.getInstance().put("com.leosnv_dircode", true);
                                                state = "\u06e8\u06e3\u06e6";
                                                continue;
                                            } catch (Exception e2) {
                                                exception = e2;
                                                state = "\u06e5\u06e1\u06e7";
                                                continue;
                                            }
                                        case 3466:
                                            // Calls SimpleDataSubscriber's own onFinish with the
                                            // typed response. Because super skips the override
                                            // that called handleAdInfo, this does not loop back
                                            // into it.
                                            super.onFinish(success, resp, throwable);
                                            // Fresh buffer for this response's log text. Each pass
                                            // through this case discards what an earlier pass had
                                            // appended.
                                            stringBuilder = new StringBuilder();
                                            if (com.garvinex.zdzact.zdzhomepage.StringDecoder.advance() >= 0) {
                                                StringDecoderLite.advance();
                                                continue;
                                            }
                                            state = "\u06e6\u06e2\u06e1";
                                            continue;
                                        case 3467:
                                            return;
                                        case 25092:
                                            try {
                                                // String concatenation prints "null" when newCSJId
                                                // has not been assigned yet.
                                                AppLog.log("=========>>> newCSJId = " + newCSJId);
                                            } catch (Exception e3) {
                                                exception = e3;
                                                state = "\u06e5\u06e1\u06e7";
                                                continue;
                                            }
                                            // A zero or negative BaseStringCodec.advance() repeats
                                            // this case, which logs the line again.
                                            if (BaseStringCodec.advance() <= 0) {
                                                com.garvinex.zdzutils.StringDecoder.advance();
                                                continue;
                                            }
                                            state = "\u06e1\u06e1";
                                            continue;
                                        case 25159:
                                            try {
                                                // Logs the app id taken from the cached response. It
                                                // reads "null" when case 32737 has not set it.
                                                AppLog.log("===========>>>> old = " + oldCSJId);
                                            } catch (Exception e4) {
                                                exception = e4;
                                                state = "\u06e5\u06e1\u06e7";
                                                continue;
                                            }
                                            if (ClassifyStringDecoder.advance() > 0) {
                                                state = "\u06e4\u06e5\u06e1";
                                            }
                                            continue;
                                        case 25244: {
                                            boolean equals;
                                            try {
                                                // Compares the id stored in AccountManager with the
                                                // one in the new response. A match leaves the block,
                                                // and a mismatch moves on once StringLookup.next()
                                                // is positive.
                                                equals = Objects.equals(savedCSJId, latestCSJId);
                                            } catch (Exception e5) {
                                                exception = e5;
                                                state = "\u06e5\u06e1\u06e7";
                                                continue;
                                            }
                                            if (!equals) {
                                                if (StringLookup.next() > 0) {
                                                    state = "\u06e5\u06e7\u06e1";
                                                }
                                                continue;
                                            }
                                            break branch;
                                        }
                                        case 25246:
                                            state = "\u06e4\u06e5\u06e5";
                                            continue;
                                        case 25336:
                                            try {
                                                // Clears the restart flag in BaseApp. Case 31884 is
                                                // the only step here that sets it to true.
                                                BaseApp.restartApp = false;
                                                state = "\u06e6\u06e5\u06e1";
                                                continue;
                                            } catch (Exception e6) {
                                                exception = e6;
                                                state = "\u06e5\u06e1\u06e7";
                                                continue;
                                            }
                                        case 27365:
                                            try {
                                                // Keeps the singleton in a local so that cases 27387
                                                // and 28256 can use it. Those cases throw
                                                // NullPointerException, caught by their try, if they
                                                // run before this one.
                                                accountManager = AccountManager.INSTANCE;
                                                state = "\u06e0\u06e1\u06e6";
                                                continue;
                                            } catch (Exception e7) {
                                                exception = e7;
                                                state = "\u06e5\u06e1\u06e7";
                                                continue;
                                            }
                                        case 27387:
                                            try {
                                                // Turns off AccountManager's enabled field. This
                                                // sits on the same mismatch path as the log saying
                                                // that no ads are shown on this open.
                                                accountManager.enabled = false;
                                            } catch (Exception e8) {
                                                exception = e8;
                                                state = "\u06e5\u06e1\u06e7";
                                                continue;
                                            }
                                            if (StringDecoderLite.advance() > 0) {
                                                state = "\u06e0\u06e4";
                                            }
                                            continue;
                                        case 27597:
                                            // Writes the new response to the cache that
                                            // requestAdInfo's case 5327 reads back. A later call
                                            // therefore treats it as cachedResp and compares app
                                            // ids against it.
                                            CacheHelper.save(BaseApp.getInstance(), resp);
                                            state = "\u06e8\u06e0\u06e6";
                                            continue;
                                        case 28256:
                                            try {
                                                // Reads the saved "app_id". When the key has never
                                                // been stored, Constant.INSTANCE.CSJ is returned
                                                // instead.
                                                savedCSJId = accountManager.getString("app_id", Constant.INSTANCE.CSJ);
                                            } catch (Exception e9) {
                                                exception = e9;
                                                state = "\u06e5\u06e1\u06e7";
                                                continue;
                                            }
                                            // A zero or negative StringDecoderAlt.advance() calls
                                            // ClassifyStringDecoder.advance() and repeats this
                                            // case, which reads the value again.
                                            if (StringDecoderAlt.advance() <= 0) {
                                                ClassifyStringDecoder.advance();
                                                continue;
                                            }
                                            state = "\u06e5\u06e0\u06e7";
                                            continue;
                                        case 28381:
                                            state = "\u06e1\u06e7\u06e6";
                                            continue;
                                        case 28578:
                                            state = com.garvinex.zdzact.zdzrank.StringDecoder.advance() >= 0 ? "\u06e8\u06df"
                                                    : "\u06e1\u06e8\u06e5";
                                            continue;
                                        case 29452:
                                            // Branches only while the request is still marked
                                            // pending. Once requestAdInfo's case 2028 has cleared
                                            // the flag, this case breaks to the shared tail.
                                            if (zdzSplashViewModel.adRequesting) {
                                                if (StringDecoderLite.advance() <= 0) {
                                                    StringLookup.next();
                                                    state = "\u06e6\u06e6\u06e4";
                                                    continue;
                                                }
                                                state = "\u06e7\u06e3\u06e1";
                                                continue;
                                            }
                                            break;
                                        case 29475:
                                            try {
                                                // Walks resp, getResult, getAdspos, getChuanshanjia
                                                // and getApp_id. A null at any link throws
                                                // NullPointerException, which the catch turns into
                                                // the exception state.
                                                newCSJId = resp.getResult().getAdspos().getChuanshanjia().getApp_id();
                                            } catch (Exception e10) {
                                                exception = e10;
                                                state = "\u06e5\u06e1\u06e7";
                                                continue;
                                            }
                                            if (StringCodec.advance() > 0) {
                                                state = "\u06e5\u06e8\u06e5";
                                            }
                                            continue;
                                        case 29516:
                                            state = "\u06e3\u06e2\u06e8";
                                            continue;
                                        case 29635:
                                            // Stores false under the reset-day key. From then on,
                                            // case 30914's check skips setAdConfig until the key
                                            // is set to true again or removed.
                                            SPUtils.getInstance(ZdzSPKey.adConfig).put(ZdzSPKey.INSTANCE.getResetDayAdConf(), false);
                                            state = "\u06e5\u06e6\u06e0";
                                            continue;
                                        case 30508:
                                            try {
                                                // The log says the local ad app id differs and a
                                                // restart is needed. This is the path that leads to
                                                // BaseApp.restartApp being set to true.
                                                AppLog.log("========>>> 检测到本地广告appId 不一致，需要重启");
                                            } catch (Exception e11) {
                                                exception = e11;
                                                state = "\u06e5\u06e1\u06e7";
                                                continue;
                                            }
                                            if (BannerViewHelper.advance() <= 0) {
                                                com.garvinex.zdzact.zdzhomepage.StringDecoder.advance();
                                                state = "\u06e8\u06df\u06df";
                                                continue;
                                            }
                                            state = "\u06e4\u06e0\u06e5";
                                            continue;
                                        case 30914:
                                            // getBoolean falls back to true, so when the reset-day
                                            // key is missing the new adsconf is applied. For
                                            // example, with no stored key the check yields true
                                            // and setAdConfig runs, while a stored false skips
                                            // straight to another state.
                                            if (SPUtils.getInstance(ZdzSPKey.adConfig).getBoolean(ZdzSPKey.INSTANCE.getResetDayAdConf(), true)) {
                                                AccountManager.INSTANCE.setAdConfig(adsconf);
                                                if (BannerViewHelper.advance() <= 0) {
                                                    com.garvinex.zdzact.provider.StringDecoder.advance();
                                                    state = "\u06e4\u06df\u06e3";
                                                    continue;
                                                }
                                                state = "\u06e3\u06e4\u06e7";
                                                continue;
                                            }
                                            state = "\u06e3\u06e2\u06e8";
                                            continue;
                                        case 30921:
                                            try {
                                                latestCSJId = resp.getResult().getAdspos().getChuanshanjia().getApp_id();
                                            } catch (Exception e13) {
                                                exception = e13;
                                                state = "\u06e5\u06e1\u06e7";
                                                continue;
                                            }
                                            if (com.garvinex.zdzact.zdzmine.zdzcollection.StringDecoder.advance() >= 0) {
                                                com.garvinex.zdzact.zdzmine.zdzcollection.StringDecoder.advance();
                                                continue;
                                            }
                                            state = "\u06df\u06e0\u06e3";
                                            continue;
                                        case 31488:
                                        case 32517:
                                            // A negative value from
                                            // provider.StringDecoder.advance() moves on. Any other
                                            // value repeats this case.
                                            if (com.garvinex.zdzact.provider.StringDecoder.advance() < 0) {
                                                state = "\u06e0\u06e4";
                                            }
                                            continue;
                                        case 31492:
                                            // Logs everything appended to stringBuilder, which
                                            // throws NullPointerException if case 3466 has not
                                            // built it yet. After that, success chooses the next
                                            // state.
                                            AppLog.log(stringBuilder.toString());
                                            if (success) {
                                                if (com.garvinex.zdzact.zdzhomepage.StringDecoder.advance() >= 0) {
                                                    StringDecoderLite.advance();
                                                    continue;
                                                }
                                                state = "\u06e7\u06e6";
                                                continue;
                                            }
                                            state = "\u06e8\u06e0\u06e6";
                                            continue;
                                        case 31493:
                                            // Publishes the fresh response to BaseApp.
                                            // requestAdInfo's case 4373 does the same with the
                                            // cached copy.
                                            BaseApp.getInstance().setAdInfoResp(resp);
                                            if (com.garvinex.zdzact.zdzrank.StringDecoder.advance() >= 0) {
                                                ClassifyStringDecoder.advance();
                                                continue;
                                            }
                                            state = "\u06e1\u06e0\u06e7";
                                            continue;
                                        case 31514: {
                                            boolean hasDirCode;
                                            try {
                                                // contains tests only whether the key exists, so a
                                                // stored false still counts as present. A missing
                                                // key moves to one state, and a present key lets the
                                                // sign of the zdzrank decoder choose between two
                                                // others.
                                                hasDirCode = SPUtils.getInstance().contains("com.leosnv_dircode");
                                            } catch (Exception e14) {
                                                exception = e14;
                                                state = "\u06e5\u06e1\u06e7";
                                                continue;
                                            }
                                            if (!hasDirCode) {
                                                state = "\u06e8\u06e6\u06e5";
                                                continue;
                                            }
                                            state = com.garvinex.zdzact.zdzrank.StringDecoder.advance() >= 0 ? "\u06e8\u06df"
                                                    : "\u06e1\u06e8\u06e5";
                                            continue;
                                        }
                                        case 31546:
                                            if (com.garvinex.zdzact.zdzdownlaod.StringDecoder.advance() > 0) {
                                                state = "\u06e2\u06e6\u06e4";
                                            }
                                            continue;
                                        case 31554:
                                            state = "\u06e8\u06e0\u06e7";
                                            continue;
                                        case 31687:
                                            try {
                                                // Logs the cached app id, using a marker that
                                                // differs from case 25159's.
                                                AppLog.log("=========>>> old = " + oldCSJId);
                                                state = "\u06df\u06e2\u06e4";
                                                continue;
                                            } catch (Exception e15) {
                                                exception = e15;
                                                state = "\u06e5\u06e1\u06e7";
                                                continue;
                                            }
                                        case 31884:
                                            try {
                                                // Sets BaseApp's restart flag on the mismatch path,
                                                // paired with the log saying that a restart is
                                                // needed.
                                                BaseApp.restartApp = true;
                                                state = "\u06e7\u06e7\u06e1";
                                                continue;
                                            } catch (Exception e16) {
                                                exception = e16;
                                                state = "\u06e5\u06e1\u06e7";
                                                continue;
                                            }
                                        case 32548:
                                            // While adRequesting is true, the sign of the
                                            // zdzcollection decoder decides whether to move on or
                                            // repeat. Once it is false, the case moves straight to
                                            // another state.
                                            if (zdzSplashViewModel.adRequesting) {
                                                if (com.garvinex.zdzact.zdzmine.zdzcollection.StringDecoder.advance() < 0) {
                                                    state = "\u06e4\u06e5\u06e5";
                                                }
                                                continue;
                                            }
                                            state = "\u06e1\u06e7\u06e6";
                                            continue;
                                        case 32737:
                                            try {
                                                // When cachedResp is null, which happens when
                                                // nothing was cached at subscribe time, this throws
                                                // NullPointerException and goes to the exception
                                                // state without setting oldCSJId.
                                                oldCSJId = cachedResp.getResult().getAdspos().getChuanshanjia().getApp_id();
                                                state = "\u06e3\u06e1\u06e4";
                                                continue;
                                            } catch (Exception e17) {
                                                exception = e17;
                                                state = "\u06e5\u06e1\u06e7";
                                                continue;
                                            }
                                        case 32741:
                                            try {
                                                AppLog.log("===========>>>> newCSJId = " + newCSJId);
                                            } catch (Exception e18) {
                                                exception = e18;
                                                state = "\u06e5\u06e1\u06e7";
                                                continue;
                                            }
                                            state = StringLookup.next() <= 0 ? "\u06e4\u06e5\u06e7"
                                                    : "\u06e6\u06e8\u06e8";
                                            continue;
                                        case 1710394:
                                            state = "\u06e8\u06e0\u06e6";
                                            continue;
                                        case 1710405: {
                                            boolean equals;
                                            try {
                                                // Objects.equals treats two nulls as equal. For
                                                // example, old "A" against new "B" is a mismatch and
                                                // leads to one of the two states picked by
                                                // StringLookup.next(), while "A" against "A" moves
                                                // on to a fixed state.
                                                equals = Objects.equals(oldCSJId, newCSJId);
                                            } catch (Exception e19) {
                                                exception = e19;
                                                state = "\u06e5\u06e1\u06e7";
                                                continue;
                                            }
                                            if (!equals) {
                                                state = StringLookup.next() <= 0 ? "\u06e6\u06e2\u06e0"
                                                        : "\u06e2\u06df\u06e6";
                                                continue;
                                            }
                                            state = "\u06df\u06e4\u06e2";
                                            continue;
                                        }
                                        case 1710433:
                                            try {
                                                // The log says the local ad app id differs, so no
                                                // ads are shown on this open. This goes with the
                                                // path that sets AccountManager.enabled to false.
                                                AppLog.log("==========>>> 检测到本地广告appId 不一致，本次打开不展示任何广告");
                                                state = "\u06e5\u06e6\u06e1";
                                                continue;
                                            } catch (Exception e20) {
                                                exception = e20;
                                                state = "\u06e5\u06e1\u06e7";
                                                continue;
                                            }
                                        case 1710522:
                                            // Only a response code of 10000 supplies adsconf. Any
                                            // other code skips to the state that case 31492 also
                                            // uses when success is false, so adsconf stays null.
                                            if (resp.getCode() == 10000) {
                                                adsconf = resp.getResult().getAdsconf();
                                                if (com.garvinex.zdzact.zdzdownlaod.StringDecoder.advance() > 0) {
                                                    state = "\u06e5\u06e0\u06e2";
                                                }
                                                continue;
                                            }
                                            state = "\u06e8\u06e0\u06e6";
                                            continue;
                                        default:
                                            continue;
                                    }
                                    if (StringDecoderLite.advance() <= 0) {
                                        com.garvinex.zdzutils.StringDecoder.advance();
                                        state = "\u06e2\u06e6\u06e5";
                                        continue;
                                    }
                                    state = "\u06e4\u06e3\u06e0";
                                    continue;
                                }
                                state = "\u06e5\u06e6\u06e1";
                            }
                        }
                    });
                    if (StringDecoderLite.advance() <= 0) {
                        BannerViewHelper.advance();
                        continue;
                    }
                    state = "\u06e3\u06e5\u06e0";
                    continue;
                }
                case 1967:
                    state = "\u06e6\u06e8\u06e6";
                    continue;
                case 1994:
                    if (StringDecoderAlt.advance() > 0) {
                        state = "\u06e1\u06e2\u06e8";
                    }
                    continue;
                case 2028:
                    // Clears the pending flag that the constructor set, which changes the branches
                    // that the callback's cases 29452 and 32548 take.
                    this.adRequesting = false;
                    state = "\u06e4\u06e2\u06e7";
                    continue;
                case 3108:
                    // A non-null cached response moves to another state. A null one breaks to the
                    // shared tail, so case 4373 does not publish it from here.
                    if (zdzAdInfoResp != null) {
                        state = "\u06e0\u06e3\u06e0";
                        continue;
                    }
                    break;
                case 3222:
                    return;
                case 4373:
                    // Hands the cached response to BaseApp before the network reply arrives. The
                    // callback's case 31493 later replaces it with the fresh one.
                    BaseApp.getInstance().setAdInfoResp(zdzAdInfoResp);
                    if (ClassifyStringDecoder.advance() > 0) {
                        state = "\u06e5\u06df\u06e1";
                    }
                    continue;
                case 4531:
                case 30796:
                    state = "\u06e4\u06e2\u06e7";
                    continue;
                case 5326:
                    break;
                case 5327:
                    // Reads the response that the callback's case 27597 saved on an earlier run.
                    // The result is null when nothing is cached, and case 3108 checks for that.
                    zdzAdInfoResp = CacheHelper.read(BaseApp.getInstance(), ZdzAdInfoResp.class);
                    if (BaseStringCodec.advance() <= 0) {
                        StringCodec.advance();
                        continue;
                    }
                    state = "\u06e3\u06df\u06e8";
                    continue;
                default:
                    continue;
            }
            // Shared tail for cases that break out of the switch. The sign of the zdzdownlaod
            // decoder picks one of two next states.
            if (com.garvinex.zdzact.zdzdownlaod.StringDecoder.advance() <= 0) {
                com.garvinex.zdzact.provider.StringDecoder.advance();
                state = "\u06df\u06e7\u06e7";
                continue;
            }
            state = "\u06e5\u06e1\u06e0";
        }
    }
}
