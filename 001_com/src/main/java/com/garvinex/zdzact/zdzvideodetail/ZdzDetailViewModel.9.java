package com.garvinex.zdzact.zdzvideodetail;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;
import app.main.content.item.CommentItemViewModel;
import app.ads.AppLog;
import app.network.ApiClient;
import app.network.SimpleDataSubscriber;
import b.r.a.d_2;
import b.r.f.n;
import com.garlabex.base.BaseViewModel;
import com.garvinex.StringCodec;
import com.garvinex.base.BaseApp;
import com.garvinex.base.BaseStringCodec;
import com.garvinex.zdzact.zdzclassify.ClassifyStringDecoder;
import com.garvinex.zdzact.zdzmine.zdzdownload.StringDecoderAlt;
import com.garvinex.zdzact.zdzmine.zdzdownload.StringDecoderLite;
import com.garvinex.zdzact.zdzmine.zdzdownload.StringLookup;
import com.garvinex.zdzbeans.ZdzBaseBean;
import com.garvinex.zdzbeans.ZdzUserInfo;
import com.garvinex.zdzbeans.ZdzVideosEntity;
import com.garvinex.zdzutils.StringHelper;
import com.garvinex.zdzwidgets.zdzcardbanner.zdzview.BannerViewHelper;

import g.b.a.e_2;
import java.util.HashMap;

/**
 * View model for the video detail screen. Its public observable fields and event holders are what
 * the bound layout reads and writes, so renaming or retyping them breaks the binding.
 */
public class ZdzDetailViewModel extends BaseViewModel<d_2> {

    public ObservableField<Boolean> isLoading;
    public ObservableField<Boolean> isLoading2;
    public ObservableField<ZdzUserInfo> userInfo;

    public e_2<CommentItemViewModel> commentItemBinding;

    public b.r.c.e.a<Void> refreshEvent;

    public ObservableField<Boolean> isFavorite;
    public ObservableField<Boolean> isLiked;
    public ObservableField<Boolean> isCollected;
    public ObservableField<Drawable> collectIcon;

    public b.r.c.e.a<ZdzVideosEntity> videoEntity;

    // Sends a barrage comment for a video; the watch time is given in milliseconds and sent in seconds.
    public void sendBarrage(int vodId, int vod_map_id, String content, long proTimeMs) {
        // The locals start null and are filled by specific states. Any state that uses them must
        // run after the state that assigns them.
        StringBuilder logBuilder = null;
        // The method runs as a state loop. Each state string is passed to StringLookup.lookup,
        // XOR-ed with a fixed mask, and the result picks a case. Changing a string, the mask or a
        // case label sends control to a different step.
        String fsm = "\u06e2\u06e3\u06e3";
        HashMap<String, Object> params = null;
        while (true) {
            // A value that matches no case falls to the default branch, which continues with the
            // same state.
            switch (StringLookup.lookup(fsm) ^ 0x1ab265) {
                case 32:
                    // A zero vodId stops the request path here. Control drops to the shared tail
                    // after the switch instead of building parameters.
                    if (vodId != 0) {
                        if (com.garvinex.zdzact.zdzmine.zdzcollection.StringDecoder.decodeFlag() >= 0) {
                            StringCodec.prepareCache();
                            continue;
                        }
                        fsm = "\u06e6\u06df\u06e2";
                        continue;
                    }
                    // This break leaves the switch, not the loop. The tail below decides the next
                    // state.
                    break;
                case 167:
                    // Empty or null content also leaves through the shared tail, so no request
                    // carries a blank barrage.
                    if (!TextUtils.isEmpty(content)) {
                        if (BannerViewHelper.refreshBanner() <= 0) {
                            BaseStringCodec.baseStatus();
                            continue;
                        }
                        fsm = "\u06e0\u06e0\u06df";
                        continue;
                    }
                    break;
                case 236:
                    // The parameter map is created here. The put states for vod_id, vod_map_id,
                    // content and watch_time must come after this state, or they would write into
                    // a null map.
                    params = new HashMap<>();
                    fsm = "\u06e5\u06e3\u06e1";
                    continue;
                case 1057:
                    // The log text is built in two pieces: first the fixed prefix in the 5485
                    // state, then the content. Both run after the builder is created in the 1059
                    // state.
                    logBuilder.append(content);
                    fsm = (StringLookup.lookupState() <= 0) ? "\u06e4\u06e0\u06e2" : "\u06e0\u06e7\u06e1";
                    continue;
                case 1059:
                    // The builder is created before the prefix or content is appended. The append
                    // states depend on this order.
                    logBuilder = new StringBuilder();
                    if (com.garvinex.zdzact.zdzmine.zdzcollection.StringDecoder.decodeFlag() >= 0) {
                        BannerViewHelper.refreshBanner();
                        fsm = "\u06e3\u06e2";
                        continue;
                    }
                    fsm = "\u06df\u06df\u06e8";
                    continue;
                case 2990:
                // These states end the request path without sending. They reach the same tail as
                // the failed guards.
                case 3171:
                    break;
                case 29484:
                    // A zero vod_map_id is handled separately from a non-zero one. Only the zero
                    // case branches to its own state; a non-zero id falls through to the shared
                    // check below.
                    if (vod_map_id == 0) {
                        if (com.garvinex.zdzact.provider.StringDecoder.providerStatus() >= 0) {
                            BannerViewHelper.refreshBanner();
                            fsm = "\u06e7\u06e3\u06e1";
                            continue;
                        }
                        fsm = "\u06e6\u06e4\u06e5";
                        continue;
                    }
                    // falls through
                case 3130:
                    if (com.garvinex.zdzact.zdzmine.zdzcollection.StringDecoder.decodeFlag() >= 0) {
                        StringDecoderAlt.altStatus();
                        continue;
                    }
                    fsm = "\u06e2\u06e1\u06e8";
                    continue;
                case 3174:
                    // The keys vod_id, vod_map_id, content and watch_time are the request fields
                    // sendBarrage receives in params.
                    params.put("vod_id", vodId);
                    if (StringDecoderAlt.altStatus() > 0) {
                        fsm = "\u06e7\u06e0\u06e8";
                    }
                    continue;
                case 3975:
                    // The request is fire-and-forget. The subscriber only names ZdzBaseBean as the
                    // type to parse and does not act on the result.
                    ApiClient.getInstance().sendBarrage(params).subscribe(new SimpleDataSubscriber<ZdzBaseBean>() {
                        @Override
                        @NonNull
                        public Class<ZdzBaseBean> getDataClass() {
                            return ZdzBaseBean.class;
                        }
                    });
                    fsm = (ClassifyStringDecoder.classifyStatus() <= 0) ? "\u06e4\u06df\u06e2" : "\u06e7\u06e6\u06e6";
                    continue;
                case 5485:
                    logBuilder.append("==========>>> apiSendBarrage = ");
                    if (com.garvinex.zdzutils.StringDecoder.utilsStatus() < 0) {
                        fsm = "\u06e3\u06e1\u06e2";
                    }
                    continue;
                case 6330:
                    // A zero watch time also leaves through the shared tail, so only a non-zero
                    // time reaches the watch_time field.
                    if (proTimeMs != 0L) {
                        if (com.garvinex.zdzact.provider.StringDecoder.providerStatus() < 0) {
                            fsm = "\u06e2\u06df\u06e2";
                        }
                        continue;
                    }
                    break;
                case 6623:
                    // The assembled prefix plus content is logged before the request is sent.
                    AppLog.debug(logBuilder.toString());
                    fsm = (com.garvinex.zdzact.zdzhomepage.StringDecoder.homeStatus() >= 0) ? "\u06df\u06e2\u06e6" : "\u06e5\u06e2\u06df";
                    continue;
                case 29570:
                    fsm = "\u06e4\u06df\u06e6";
                    continue;
                case 30538:
                    params.put("vod_map_id", vod_map_id);
                    if (com.garvinex.zdzact.zdzrank.StringDecoder.rankStatus() < 0) {
                        fsm = "\u06e7\u06e0\u06e1";
                    }
                    continue;
                case 30541:
                    params.put("content", content);
                    fsm = "\u06e8\u06e0\u06e6";
                    continue;
                case 30581:
                    if (com.garvinex.zdzact.zdzrank.StringDecoder.rankStatus() < 0) {
                        fsm = "\u06e2\u06e3\u06e3";
                    }
                    continue;
                case 30594:
                    // This is the only return, so every completed path has to reach this state.
                    return;
                case 31371:
                    // Milliseconds are converted to whole seconds by integer division, which
                    // truncates toward zero. For example, 1500 ms becomes 1, 999 ms becomes 0, and
                    // -1500 ms becomes -1.
                    params.put("watch_time", proTimeMs / 1000L);
                    if (com.garvinex.zdzact.zdzhomepage.StringDecoder.homeStatus() >= 0) {
                        BaseStringCodec.baseStatus();
                        continue;
                    }
                    fsm = "\u06e3\u06e1\u06e4";
                    continue;
                default:
                    continue;
            }
            // This shared tail runs after any break from the switch. It either stays in the
            // current state or moves to a fixed state.
            if (com.garvinex.zdzact.zdzrank.StringDecoder.rankStatus() >= 0) {
                StringDecoderLite.liteStatus();
                continue;
            }
            fsm = "\u06e7\u06e6\u06e6";
        }
    }

    // Adds the video to the collection and marks it as collected on success.
    public void collectVideo(int vod_id, int type_pid) {
        // Same state-loop scheme as sendBarrage, with its own mask. The map is null until the 2252
        // state creates it.
        HashMap<String, Integer> map = null;
        String state = "\u06e2\u06e2\u06e7";
        while (true) {
            switch (StringLookup.lookup(state) ^ 0x1ac926) {
                case 2252:
                    map = new HashMap<>();
                    state = (com.garvinex.zdzact.zdzdownlaod.StringDecoder.downloadStatus() <= 0) ? "\u06e0\u06e3\u06e6" : "\u06e4\u06e1\u06df";
                    continue;
                case 2820:
                    state = "\u06e2\u06e2\u06e7";
                    continue;
                case 28282:
                    // The map sent to addLike holds exactly two entries: vod_id and type_pid.
                    map.put("type_pid", type_pid);
                    if (StringCodec.prepareCache() <= 0) {
                        StringDecoderAlt.altStatus();
                        continue;
                    }
                    state = "\u06e2\u06e4\u06e7";
                    continue;
                case 29476:
                    map.put("vod_id", vod_id);
                    if (com.garvinex.zdzutils.StringDecoder.utilsStatus() < 0) {
                        state = "\u06df\u06e2\u06df";
                    }
                    continue;
                case 31617:
                    // The collect state is reloaded locally in a separate state from the request.
                    // Its order relative to the request is set only by the state strings.
                    loadCollectState();
                    if (com.garvinex.zdzact.zdzmine.zdzcollection.StringDecoder.decodeFlag() >= 0) {
                        com.garvinex.zdzact.zdzhomepage.StringDecoder.homeStatus();
                        state = "\u06e8\u06e3\u06e4";
                        continue;
                    }
                    state = "\u06e6\u06e4\u06e8";
                    continue;
                case 31652:
                    return;
                case 31683:
                    // The request's completion handler is what updates the screen. The video is
                    // marked as collected only inside the callback, not when the request is
                    // issued.
                    ApiClient.getInstance().addLike(map).subscribe(new SimpleDataSubscriber() {
                        @Override
                        @NonNull
                        public Class<ZdzBaseBean> getDataClass() {
                            return ZdzBaseBean.class;
                        }

                        @Override
                        public void onFinish(boolean success, @Nullable Object data, @Nullable Throwable error) {
                            String state = "\u06e2\u06e7\u06e1";
                            while (true) {
                                switch (StringLookup.lookup(state) ^ 0x1ab71b) {
                                    case 1063:
                                        // The data is cast to ZdzBaseBean to match the type given
                                        // by getDataClass. A null data value passes through as
                                        // null.
                                        handleCollectResult(success, (ZdzBaseBean) data, error);
                                        if (StringHelper.helperStatus() <= 0) {
                                            StringDecoderAlt.altStatus();
                                            continue;
                                        }
                                        state = "\u06df\u06e6\u06df";
                                        continue;
                                    case 4291:
                                        return;
                                    case 1731513:
                                        if (com.garvinex.zdzact.zdzmine.zdzcollection.StringDecoder.decodeFlag() >= 0) {
                                            com.garvinex.zdzutils.StringDecoder.utilsStatus();
                                            continue;
                                        }
                                        state = "\u06e2\u06e7\u06e1";
                                        continue;
                                    default:
                                        continue;
                                }
                            }
                        }

                        // Handles the addLike result. The success path sets isCollected, swaps the
                        // collect icon, updates the like value on the current video entity,
                        // refreshes state and shows a message. The failure path shows a different
                        // message.
                        public void handleCollectResult(boolean success, @Nullable ZdzBaseBean bean, @Nullable Throwable error) {
                            String failMsg = null;
                            String msg = null;
                            String successMsg = null;
                            // The two-slot array holds encoded integers that are XOR-ed with fixed
                            // masks before use. It must be allocated in the 29256 state before
                            // slot 0 or slot 1 is written.
                            Object[] newState = null;
                            String fsm = "\u06e8\u06df\u06e4";
                            while (true) {
                                switch (StringLookup.lookup(fsm) ^ 0x1aba85) {
                                    case 26:
                                        break;
                                    case 37:
                                        // msg is shown through n.c and holds either the success or
                                        // the failure text, depending on which state assigned it.
                                        n.c(msg);
                                        if (BannerViewHelper.refreshBanner() > 0) {
                                            fsm = "\u06e3\u06e3\u06e5";
                                        }
                                        continue;
                                    case 833:
                                        if (BaseStringCodec.baseStatus() <= 0) {
                                            StringHelper.helperStatus();
                                            continue;
                                        }
                                        fsm = "\u06df\u06e3";
                                        continue;
                                    case 840:
                                        if (BaseStringCodec.baseStatus() > 0) {
                                            fsm = "\u06e8\u06df\u06e4";
                                        }
                                        continue;
                                    case 1253:
                                        return;
                                    case 1868:
                                    case 3206:
                                        fsm = (ClassifyStringDecoder.classifyStatus() <= 0) ? "\u06e0\u06e0\u06e7"
                                                : "\u06e4\u06e6\u06e2";
                                        continue;
                                    case 1900:
                                        if (com.garvinex.zdzact.zdzmine.zdzcollection.StringDecoder.decodeFlag() >= 0) {
                                            BaseStringCodec.baseStatus();
                                            msg = successMsg;
                                            continue;
                                        }
                                        fsm = "\u06e4\u06e3";
                                        msg = successMsg;
                                        continue;
                                    case 1903:
                                        if (com.garvinex.zdzact.provider.StringDecoder.providerStatus() < 0) {
                                            fsm = "\u06e4\u06df\u06df";
                                        }
                                        continue;
                                    case 3072:
                                        // Only a successful result takes the branch that leads to
                                        // the collected-state updates. A failure falls through
                                        // into the shared check below.
                                        if (success) {
                                            fsm = "\u06df\u06e5";
                                            continue;
                                        }
                                        // falls through
                                    case 29443:
                                        if (com.garvinex.zdzact.provider.StringDecoder.providerStatus() >= 0) {
                                            StringCodec.prepareCache();
                                            continue;
                                        }
                                        fsm = "\u06e7\u06e4\u06e3";
                                        continue;
                                    case 3111:
                                        if (BaseStringCodec.baseStatus() <= 0) {
                                            StringCodec.prepareCache();
                                            msg = failMsg;
                                            continue;
                                        }
                                        fsm = "\u06e4\u06e6\u06e2";
                                        msg = failMsg;
                                        continue;
                                    case 3162:
                                    case 5178:
                                        if (StringHelper.helperStatus() <= 0) {
                                            com.garvinex.zdzact.zdzhomepage.StringDecoder.homeStatus();
                                            continue;
                                        }
                                        fsm = "\u06df\u06e6\u06e6";
                                        continue;
                                    case 4482:
                                        if (com.garvinex.zdzact.zdzrank.StringDecoder.rankStatus() >= 0) {
                                            com.garvinex.zdzact.zdzdownlaod.StringDecoder.downloadStatus();
                                            fsm = "\u06e4\u06e8\u06e8";
                                            continue;
                                        }
                                        fsm = "\u06e3\u06e6\u06e2";
                                        continue;
                                    case 5210:
                                        // This guard also checks success. An unsuccessful result
                                        // breaks out to the shared tail instead of continuing down
                                        // this branch.
                                        if (success) {
                                            if (com.garvinex.zdzact.zdzhomepage.StringDecoder.homeStatus() < 0) {
                                                fsm = "\u06e8\u06e6\u06e3";
                                            }
                                            continue;
                                        }
                                        break;
                                    case 7451:
                                        // Slot 0 is not a resource id itself. It is decoded by XOR
                                        // with a mask where the drawable is looked up, so both
                                        // numbers must change together.
                                        newState[0] = new Integer(2139621262);
                                        if (com.garvinex.zdzutils.StringDecoder.utilsStatus() >= 0) {
                                            com.garvinex.zdzact.provider.StringDecoder.providerStatus();
                                            fsm = "\u06e4\u06e3\u06e1";
                                            continue;
                                        }
                                        fsm = "\u06e7\u06e3\u06e8";
                                        continue;
                                    case 7514:
                                        ZdzDetailViewModel.this.refreshState();
                                        fsm = (StringDecoderAlt.altStatus() <= 0) ? "\u06df\u06e0\u06e6"
                                                : "\u06e5\u06e6\u06e1";
                                        continue;
                                    case 29256:
                                        newState = new Object[2];
                                        fsm = "\u06e8\u06e4\u06e0";
                                        continue;
                                    case 29472:
                                        successMsg = "\u6536\u85cf\u6210\u529f";
                                        fsm = (StringDecoderLite.liteStatus() <= 0) ? "\u06e6\u06e0"
                                                : "\u06e5\u06e2\u06e6";
                                        continue;
                                    case 29665:
                                        // Slot 1 is decoded by XOR with its own mask before being
                                        // passed to set_like. As with slot 0, the stored value and
                                        // the mask have to stay paired.
                                        newState[1] = new Integer(260114);
                                        if (com.garvinex.zdzact.zdzdownlaod.StringDecoder.downloadStatus() <= 0) {
                                            com.garvinex.zdzutils.StringDecoder.utilsStatus();
                                            fsm = "\u06e3\u06e7\u06e1";
                                            continue;
                                        }
                                        fsm = "\u06df\u06e4\u06e3";
                                        continue;
                                    case 30945:
                                        if (BannerViewHelper.refreshBanner() <= 0) {
                                            failMsg = "\u6536\u85cf\u5931\u8d25";
                                            fsm = "\u06e1\u06e2\u06e0";
                                            continue;
                                        }
                                        failMsg = "\u6536\u85cf\u5931\u8d25";
                                        fsm = "\u06e3\u06e4\u06e3";
                                        continue;
                                    case 32521:
                                        fsm = "\u06e5\u06e2\u06e7";
                                        continue;
                                    case 32547:
                                        // The drawable is loaded with the application context from
                                        // BaseApp. The icon therefore does not depend on the
                                        // screen's own context.
                                        collectIcon.set(ContextCompat.getDrawable(BaseApp.getInstance(),
                                                ((Integer) newState[0]).intValue() ^ 0x8006bd));
                                        if (BaseStringCodec.baseStatus() <= 0) {
                                            StringHelper.helperStatus();
                                            continue;
                                        }
                                        fsm = "\u06df\u06e6\u06e6";
                                        continue;
                                    case 32556:
                                        // isCollected is set to TRUE only on the success path and
                                        // is never reset here on failure.
                                        isCollected.set(Boolean.TRUE);
                                        if (StringDecoderAlt.altStatus() > 0) {
                                            fsm = "\u06e0\u06e1\u06e8";
                                        }
                                        continue;
                                    case 1728865:
                                        fsm = "\u06e5\u06e7";
                                        continue;
                                    case 1728867:
                                        // This writes into the entity currently held by
                                        // videoEntity. If no video has been posted yet, getValue()
                                        // is null at this point.
                                        videoEntity.getValue().set_like(((Integer) newState[1]).intValue() ^ 0x3f813);
                                        if (com.garvinex.zdzact.zdzdownlaod.StringDecoder.downloadStatus() <= 0) {
                                            StringCodec.prepareCache();
                                            fsm = "\u06e7\u06e1";
                                            continue;
                                        }
                                        fsm = "\u06e7\u06e4\u06e6";
                                        continue;
                                    case 1730087:
                                        // The base subscriber's onFinish still runs, so whatever
                                        // handling the base class does is kept alongside the view
                                        // model's own updates.
                                        super.onFinish(success, bean, error);
                                        fsm = "\u06e1\u06e2\u06e0";
                                        continue;
                                    case 1730298:
                                        if (com.garvinex.zdzact.provider.StringDecoder.providerStatus() >= 0) {
                                            StringDecoderAlt.altStatus();
                                            continue;
                                        }
                                        fsm = "\u06e5\u06e1\u06e5";
                                        continue;
                                    default:
                                        continue;
                                }
                                // This is the shared tail after a break in the callback's loop.
                                // Like the other loops, it picks the next state from a status
                                // call.
                                if (com.garvinex.zdzact.zdzmine.zdzcollection.StringDecoder.decodeFlag() >= 0) {
                                    BannerViewHelper.refreshBanner();
                                    continue;
                                }
                                fsm = "\u06e6\u06e8\u06e6";
                            }
                        }
                    });
                    if (BaseStringCodec.baseStatus() > 0) {
                        state = "\u06e2\u06e1\u06e1";
                    }
                    continue;
                default:
                    continue;
            }
        }
    }
}
