/*
 * Loads one page of the activity's feedback list and shows it. Every method here runs a loop that
 * hashes a state string with StringLookup.hash, xors the hash with a constant, and switches on the
 * result. Each case does one step and then sets the next state, returns, or keeps the same state
 * so that case runs again. Many of these exits depend on the sign of an unrelated value() call.
 * loadFeedback may reset the activity's pageIndex and show a dialog, then requests
 * ApiClient.getFeedbackList; its subscriber dismisses the dialog, logs and stores parts of the
 * response, and hands the data through openFeedbackPage to showFeedbackPage, which updates the
 * adapter, refresh view and pageIndex that all three share through the activity.
 */
package com.garvinex.zdzact.zdzfeedback;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.util.JsonUtil;
import lib.common.util.tools.SpHelper;
import app.network.ServiceHolder;
import com.garlabex.bus.RxBus;
import app.network.SimpleDataSubscriber;
import app.network.ApiClient;
import app.ads.AccountManager;
import app.ads.AppLog;

import com.blankj.utilcode.util.ToastUtils;
import com.garlabex.base.BaseViewModel;
import com.garvinex.StringCodec;
import com.garvinex.base.BaseStringCodec;
import com.garvinex.zdzact.provider.StringDecoder;
import com.garvinex.zdzact.zdzclassify.ClassifyStringDecoder;
import com.garvinex.zdzact.zdzdownlaod.DownloadFlowCheck;
import com.garvinex.zdzact.zdzhomepage.HomepageFlowCheck;
import com.garvinex.zdzact.zdzmine.zdzcollection.CollectionFlowCheck;
import com.garvinex.zdzact.zdzmine.zdzdownload.StringDecoderAlt;
import com.garvinex.zdzact.zdzmine.zdzdownload.StringDecoderLite;
import com.garvinex.zdzact.zdzmine.zdzdownload.StringLookup;
import com.garvinex.zdzact.zdzrank.RankFlowCheck;
import com.garvinex.zdzbeans.ZdzFeedBackListResp;
import com.garvinex.zdzbeans.ZdzMineRedDot;
import com.garvinex.zdzbeans.ZdzSPKey;
import com.garvinex.zdzutils.StringHelper;
import com.garvinex.zdzutils.UtilFlowCheck;
import com.garvinex.zdzwidgets.zdzcardbanner.zdzview.BannerViewHelper;

import java.util.List;

/**
 * The ServiceHolder type argument goes to BaseViewModel; the request in loadFeedback goes through
 * the ApiClient singleton instead.
 */
public class ZdzFeedbackViewModel extends BaseViewModel<ServiceHolder> {
    /**
     * The Application must be non-null and is passed straight to BaseViewModel.
     */
    public ZdzFeedbackViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * A static way in to showFeedbackPage: the view model comes in explicitly as mModel, and the
     * subscriber in loadFeedback passes its captured view model here. All four other arguments
     * reach showFeedbackPage unchanged.
     */
    public static void openFeedbackPage(ZdzFeedbackViewModel mModel, ZdzFeedbackActivity activity, ZdzFeedBackListResp data,
            boolean isShowLoading, boolean isMore) {
        // the state string picks the next step through its hash
        String state = "\u06e1\u06e4\u06df";
        while (true) {
            // Case labels are compared with the hash xored with 0x1abdca, so a state string only
            // picks a case together with this method's constant; the same string in a method with
            // a different constant gives a different switch value.
            switch (StringLookup.hash(state) ^ 0x1abdca) {
                case 1935:
                    // Both branches leave the state as it was, so this case runs again on the next
                    // pass whatever StringLookup.value() returns.
                    if (StringLookup.value() > 0) {
                        state = "\u06e1\u06e4\u06df";
                    }
                    continue;
                case 4822:
                    // The only place the call is forwarded; the next state is set right after it
                    // returns.
                    mModel.showFeedbackPage(activity, data, isShowLoading, isMore);
                    state = "\u06e5\u06e3";
                    continue;
                case 1728852:
                    return;
                // Any switch value without a label keeps the current state and goes round the loop
                // again.
                default:
                    continue;
            }
        }
    }

    /**
     * isShowLoading decides whether showDialog runs before the request. isMore is never read by
     * this outer loop; the subscriber captures it and passes it on to showFeedbackPage through
     * openFeedbackPage.
     */
    public void loadFeedback(ZdzFeedbackActivity activity, boolean isShowLoading, boolean isMore) {
        // Stays null until case 26044 boxes a value into it, so that case must run before case
        // 27013 unboxes it for the request.
        Integer integer = null;
        String state = "\u06df\u06e5\u06e1";
        while (true) {
            switch (StringLookup.hash(state) ^ 0x1ac207) {
                case 1865:
                    // The request in case 27013 reads activity.pageIndex, so this step makes it
                    // fetch the first page.
                    activity.pageIndex = 1;
                    state = "\u06e5\u06e1\u06e1";
                    continue;
                case 2859:
                    // When isShowLoading is false the break leads to the fixed state assigned
                    // after the switch; when true, the sign of HomepageFlowCheck.value() picks one
                    // of two states.
                    if (isShowLoading) {
                        state = HomepageFlowCheck.value() >= 0 ? "\u06e2\u06e7\u06e0" : "\u06e7\u06e1\u06e8";
                        continue;
                    }
                    break;
                case 2914:
                    // A non-positive value keeps the state, so this case repeats and calls
                    // StringDecoderAlt.value() each time.
                    if (DownloadFlowCheck.value() <= 0) {
                        StringDecoderAlt.value();
                        continue;
                    }
                    state = "\u06df\u06e5\u06e1";
                    continue;
                case 26044:
                    // Boxed once here and read only through the xor in the request below.
                    integer = new Integer(4637746);
                    state = "\u06e8\u06e2\u06e6";
                    continue;
                case 27013:
                    {
                        // Inside the anonymous subscriber `this` means the subscriber, so the view
                        // model is held in a local for dismissDialog and openFeedbackPage.
                        ZdzFeedbackViewModel viewModel = this;
                        // the second argument is a constant hidden behind an xor
                        ApiClient.getInstance().getFeedbackList(activity.pageIndex, ((Integer) (new Object[]{integer})[0]).intValue() ^ 0x46c438)
                                .subscribe(new SimpleDataSubscriber() {
                            @Override
                            @NonNull
                            public Class<ZdzFeedBackListResp> getDataClass() {
                                return ZdzFeedBackListResp.class;
                            }

                            @Override
                            public void onFinish(boolean isCache, @Nullable Object data, @Nullable Throwable e) {
                                String state = "\u06e8\u06e4\u06df";
                                while (true) {
                                    switch (StringLookup.hash(state) ^ 0x1ac1ac) {
                                        case 2255:
                                            // After this call the state moves on only when
                                            // HomepageFlowCheck.value() is non-negative, and then
                                            // after RankFlowCheck.value() is called; otherwise
                                            // another state is chosen.
                                            handleComplete(isCache, (ZdzFeedBackListResp) data, e);
                                            if (HomepageFlowCheck.value() >= 0) {
                                                RankFlowCheck.value();
                                                state = "\u06e3\u06e6\u06e6";
                                                continue;
                                            }
                                            state = "\u06e0\u06e2\u06e8";
                                            continue;
                                        case 27274:
                                            return;
                                        case 30576:
                                            // A non-positive ClassifyStringDecoder.value() picks
                                            // one state; any other value re-assigns the starting
                                            // state, so this case runs again.
                                            state = ClassifyStringDecoder.value() <= 0 ? "\u06e6\u06e8\u06df"
                                                    : "\u06e8\u06e4\u06df";
                                            continue;
                                        default:
                                            continue;
                                    }
                                }
                            }

                            @Override
                            public void onData(Object data) {
                                String state = "\u06df\u06e7\u06e0";
                                while (true) {
                                    switch (StringLookup.hash(state) ^ 0x1aabe0) {
                                        case 3096:
                                            handleSuccess((ZdzFeedBackListResp) data);
                                            state = StringDecoder.value() >= 0 ? "\u06e3\u06e5\u06e1"
                                                    : "\u06e2\u06df\u06e2";
                                            continue;
                                        case 3298:
                                            if (BannerViewHelper.value() > 0) {
                                                state = "\u06df\u06e7\u06e0";
                                            }
                                            continue;
                                        case 6565:
                                            return;
                                        default:
                                            continue;
                                    }
                                }
                            }

                            // Calls the parent's onFinish and dismisses the dialog through the
                            // captured view model; in the shown code only onFinish calls it.
                            public void handleComplete(boolean isCache, @Nullable ZdzFeedBackListResp data, @Nullable Throwable error) {
                                String state = "\u06e4\u06e3\u06e5";
                                while (true) {
                                    switch (StringLookup.hash(state) ^ 0x1aae8a) {
                                        case 1514:
                                            return;
                                        case 5324:
                                            // `super` here is the subscriber's parent class;
                                            // calling onFinish without it would run the override
                                            // above again, which calls back into this method.
                                            super.onFinish(isCache, data, error);
                                            if (ClassifyStringDecoder.value() <= 0) {
                                                StringLookup.value();
                                                continue;
                                            }
                                            state = "\u06e8\u06df\u06df";
                                            continue;
                                        case 26178:
                                            // Called on the captured view model, because
                                            // dismissDialog belongs to it and not to the
                                            // subscriber.
                                            viewModel.dismissDialog();
                                            state = "\u06e0\u06e4\u06e4";
                                            continue;
                                        case 1733326:
                                            state = StringDecoderAlt.value() <= 0 ? "\u06e6\u06e4\u06e8"
                                                    : "\u06e4\u06e3\u06e5";
                                            continue;
                                        default:
                                            continue;
                                    }
                                }
                            }

                            // Steps that run here: build and log a text dump of the response,
                            // check its code, store the service number, post a
                            // ZdzMineRedDot(false) event on the default RxBus, and call
                            // openFeedbackPage.
                            public void handleSuccess(ZdzFeedBackListResp data) {
                                // Null until case 30317 creates it; that case must run before the
                                // cases that append to it or log it.
                                StringBuilder logSb = null;
                                String state = "\u06e7\u06e4\u06e7";
                                while (true) {
                                    switch (StringLookup.hash(state) ^ 0x1ac54c) {
                                        case 66:
                                            RxBus.getDefault().post(new ZdzMineRedDot(false));
                                            if (CollectionFlowCheck.value() >= 0) {
                                                StringHelper.value();
                                                continue;
                                            }
                                            state = "\u06e2\u06e6\u06e5";
                                            continue;
                                        case 101:
                                            // Only a code that AccountManager.INSTANCE.isSuccess
                                            // accepts leads on to the next state; any other code
                                            // breaks out to the CollectionFlowCheck test after the
                                            // switch.
                                            if (AccountManager.INSTANCE.isSuccess(data.getCode())) {
                                                state = "\u06e3\u06e6\u06e6";
                                                continue;
                                            }
                                            break;
                                        case 230:
                                            // Calls the parent's onData, as handleComplete does
                                            // with onFinish, so the override is not entered again.
                                            super.onData(data);
                                            if (StringHelper.value() < 0) {
                                                state = "\u06e7\u06e0\u06e2";
                                            }
                                            continue;
                                        case 1199:
                                            return;
                                        case 3244:
                                            break;
                                        case 3456:
                                            if (BaseStringCodec.value() <= 0) {
                                                CollectionFlowCheck.value();
                                                state = "\u06df\u06e3\u06e1";
                                                continue;
                                            }
                                            state = "\u06e7\u06e4\u06e7";
                                            continue;
                                        case 1710387:
                                            // When isShowLoading is true there is no break here,
                                            // so execution falls through into case 25288 and takes
                                            // its state.
                                            if (!isShowLoading) {
                                                if (StringCodec.value() <= 0) {
                                                    StringDecoderLite.value();
                                                    state = "\u06e8\u06df\u06e4";
                                                    continue;
                                                }
                                                state = "\u06e8\u06e7";
                                                continue;
                                            }
                                        case 25288:
                                            state = "\u06e5\u06e7\u06e2";
                                            continue;
                                        case 29256:
                                            {
                                                // Serializes the whole response with JsonUtil, so
                                                // the logged text holds every field, not just the
                                                // list.
                                                logSb.append(JsonUtil.toJson(data));
                                                state = CollectionFlowCheck.value() >= 0 ? "\u06e2\u06e1\u06e7"
                                                        : "\u06e5\u06e5\u06e5";
                                                continue;
                                            }
                                        case 1710515:
                                            // When isMore is false control falls through into case
                                            // 29448, so the two flag values lead to two different
                                            // states.
                                            if (isMore) {
                                                state = "\u06e5\u06e7\u06e2";
                                                continue;
                                            }
                                        case 29448:
                                            state = "\u06e2\u06e6\u06e5";
                                            continue;
                                        case 29615:
                                            // The response reaches showFeedbackPage only through
                                            // this call, with the flags this request started with.
                                            ZdzFeedbackViewModel.openFeedbackPage(viewModel, activity, data, isShowLoading, isMore);
                                            if (StringDecoder.value() >= 0) {
                                                StringDecoderAlt.value();
                                                continue;
                                            }
                                            state = "\u06e4\u06e3";
                                            continue;
                                        case 30317:
                                            // A fresh builder for each response, so one log line
                                            // never holds text from an earlier page.
                                            logSb = new StringBuilder();
                                            if (BaseStringCodec.value() <= 0) {
                                                StringCodec.value();
                                                state = "\u06e7\u06df\u06e1";
                                                continue;
                                            }
                                            state = "\u06df\u06e0";
                                            continue;
                                        case 31497:
                                            // Writes the header and JSON built up in logSb as a
                                            // single AppLog entry.
                                            AppLog.log(logSb.toString());
                                            state = "\u06e6\u06e4\u06e1";
                                            continue;
                                        case 31692:
                                            // data.getResult() must be non-null here. The service
                                            // number is stored under ZdzSPKey.FEEDBACK_COUNT and
                                            // replaces any earlier value kept under that key.
                                            SpHelper.getInstance().put(ZdzSPKey.FEEDBACK_COUNT, data.getResult().getService_number());
                                            if (StringDecoderAlt.value() <= 0) {
                                                ClassifyStringDecoder.value();
                                                continue;
                                            }
                                            state = "\u06e7\u06df\u06e6";
                                            continue;
                                        case 1711789:
                                            {
                                                // A fixed Chinese header meaning "feedback list"
                                                // that comes before the JSON text in the log entry.
                                                logSb.append("============>>> 反馈列表 ");
                                                state = "\u06e3\u06e7\u06e8";
                                                continue;
                                            }
                                        default:
                                            continue;
                                    }
                                    // Reached only after a break. A fixed state is set only when
                                    // CollectionFlowCheck.value() is negative; otherwise the state
                                    // from before the break runs again.
                                    if (CollectionFlowCheck.value() < 0) {
                                        state = "\u06e4\u06e3";
                                    }
                                }
                            }
                        });
                        // Once subscribe returns, the outer state changes only when
                        // BannerViewHelper.value() is positive.
                        if (BannerViewHelper.value() > 0) {
                            state = "\u06e4\u06e0\u06e5";
                        }
                        continue;
                    }
                case 28901:
                    break;
                case 31726:
                    return;
                case 32706:
                    showDialog();
                    if (StringDecoderAlt.value() <= 0) {
                        BaseStringCodec.value();
                        continue;
                    }
                    state = "\u06e0\u06e5\u06e7";
                    continue;
                default:
                    continue;
            }
            // Every break in the outer switch ends here, so breaking cases such as 2859 with
            // isShowLoading false all go on to the same state.
            state = "\u06e5\u06e1\u06e1";
        }
    }

    /**
     * Works on the activity's fields directly: adapter, zdzmRecyclerView, zdzmRefresh and
     * pageIndex. It has to run where changing those views is allowed.
     */
    public final void showFeedbackPage(ZdzFeedbackActivity activity, ZdzFeedBackListResp data, boolean isShowLoading, boolean isMore) {
        // Null until case 31851 boxes a value into it; the postDelayed call in case 2220 unboxes
        // it, so that case must run first.
        Long delay = null;
        // Filled in by case 27190 from data.getResult(). Cases 2393 and 35 then test it for null
        // and for having at least one item.
        List<ZdzFeedBackListResp.FeedBackListResult.FeedBackListBean> list = null;
        String state = "\u06e5\u06e2\u06df";
        while (true) {
            switch (StringLookup.hash(state) ^ 0x1ac189) {
                case 35:
                    // Needs list to be non-null; case 2393 is the one that checks this. An empty
                    // list breaks out to the test after the switch.
                    if (list.size() > 0) {
                        if (RankFlowCheck.value() < 0) {
                            state = "\u06e2\u06e5\u06e8";
                        }
                        continue;
                    }
                    break;
                case 1129:
                    // One of two cases that move pageIndex forward, so that a later load asks for
                    // the next page.
                    activity.pageIndex++;
                    if (StringDecoder.value() >= 0) {
                        UtilFlowCheck.value();
                        continue;
                    }
                    state = "\u06e2\u06e0\u06e7";
                    continue;
                case 31789:
                    // Example: with total_page 3 and pageIndex 4, 3 < 4 and a new state is set;
                    // with pageIndex 3 the test fails and control falls through into case 1219.
                    if (data.getResult().getTotal_page() < activity.pageIndex) {
                        state = "\u06e3\u06df\u06e6";
                        continue;
                    }
                case 1219:
                    state = "\u06e8\u06e2\u06df";
                    continue;
                case 2220:
                    {
                        // delay is a constant hidden behind an xor
                        activity.zdzmRefresh.postDelayed(() -> {
                            String runState = "\u06e3\u06e4\u06e3";
                            while (true) {
                                switch (StringLookup.hash(runState) ^ 0x1ab269) {
                                    case 1227:
                                        {
                                            activity.zdzmRefresh.finishRefresh();
                                            runState = "\u06df\u06e5\u06e8";
                                            continue;
                                        }
                                    case 5547:
                                        // Adds the response list starting at adapter position 0,
                                        // ahead of the items already shown. It reads
                                        // data.getResult().getList() again rather than the local
                                        // list.
                                        activity.adapter.addData(0, data.getResult().getList());
                                        if (ClassifyStringDecoder.value() <= 0) {
                                            DownloadFlowCheck.value();
                                            continue;
                                        }
                                        runState = "\u06e1\u06e3\u06e4";
                                        continue;
                                    case 7531:
                                        return;
                                    case 30659:
                                        runState = "\u06e3\u06e4\u06e3";
                                        continue;
                                    default:
                                        continue;
                                }
                            }
                        }, (Long) (new Object[]{delay})[0] ^ 0x28842cL);
                        state = "\u06e7\u06e6\u06df";
                        continue;
                    }
                case 2254:
                    break;
                case 2393:
                    if (list != null) {
                        if (CollectionFlowCheck.value() < 0) {
                            state = "\u06e6\u06e2\u06e6";
                        }
                        continue;
                    }
                    break;
                case 27190:
                    list = data.getResult().getList();
                    if (StringCodec.value() <= 0) {
                        StringDecoderAlt.value();
                        continue;
                    }
                    state = "\u06e8\u06df\u06e7";
                    continue;
                case 27341:
                    // Scrolls to the last index of the new list: for 10 items the target position
                    // is 9.
                    activity.zdzmRecyclerView.getLayoutManager().scrollToPosition(list.size() - 1);
                    if (BaseStringCodec.value() > 0) {
                        state = "\u06e1\u06e1\u06df";
                    }
                    continue;
                case 28470:
                    // The second increment case. After it the state changes only when
                    // CollectionFlowCheck.value() is negative; otherwise it runs again.
                    activity.pageIndex++;
                    if (CollectionFlowCheck.value() < 0) {
                        state = "\u06e5\u06e0\u06e1";
                    }
                    continue;
                case 28481:
                // Three different switch values all end the method.
                case 29664:
                case 30479:
                    return;
                case 29324:
                    // Replaces the adapter's contents with this page's list. The runnable in case
                    // 2220 adds items at the front instead.
                    activity.adapter.replaceData(list);
                    if (RankFlowCheck.value() >= 0) {
                        RankFlowCheck.value();
                        continue;
                    }
                    state = "\u06e0\u06e3\u06e7";
                    continue;
                case 29325:
                    state = "\u06e5\u06e2\u06df";
                    continue;
                case 30595:
                    {
                        activity.zdzmRefresh.finishRefresh();
                        if (StringHelper.value() >= 0) {
                            StringHelper.value();
                            continue;
                        }
                        state = "\u06e5\u06e7\u06e6";
                        continue;
                    }
                case 1711383:
                    // When pageIndex is not 1 there is no break here, so execution falls through
                    // into case 30656.
                    if (activity.pageIndex == 1) {
                        state = StringDecoder.value() >= 0 ? "\u06e1\u06e4\u06df" : "\u06e0\u06e7\u06e6";
                        continue;
                    }
                case 30656:
                    if (StringHelper.value() >= 0) {
                        StringDecoderLite.value();
                        state = "\u06e4\u06e5\u06e0";
                        continue;
                    }
                    state = "\u06e5\u06e0\u06df";
                    continue;
                case 31791:
                    {
                        activity.zdzmRefresh.finishRefresh();
                        state = "\u06e1\u06e1\u06e8";
                        continue;
                    }
                case 31851:
                    // Boxed once here; case 2220 reads it through the xor.
                    delay = new Long(2655460L);
                    if (BannerViewHelper.value() <= 0) {
                        StringHelper.value();
                        continue;
                    }
                    state = "\u06e5\u06e3";
                    continue;
                case 32525:
                    // Shows a long toast whose Chinese text means "no more data".
                    ToastUtils.showLong("没有更多数据");
                    if (CollectionFlowCheck.value() < 0) {
                        state = "\u06e3\u06e3\u06e6";
                    }
                    continue;
                default:
                    continue;
            }
            // Every break in this switch, such as a null or empty list, ends here. A fixed state
            // is set only when StringDecoderAlt.value() is positive.
            if (StringDecoderAlt.value() <= 0) {
                CollectionFlowCheck.value();
                continue;
            }
            state = "\u06e5\u06e0\u06e1";
        }
    }
}
