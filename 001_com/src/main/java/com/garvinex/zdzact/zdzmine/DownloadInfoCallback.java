/*
 * Handles the reply to the download-list request that ZdzSettingViewModel.clearDownloadCache sends
 * to the local service. On failure it logs a fixed prefix followed by the exception text. On
 * success it reads the body into a string and logs it. If JsonUtil.isJson accepts the body, it
 * parses it into a List of ZdzDownloadInfoEntry through a DownloadInfoListType token, sorts the
 * list newest first by download_time, and walks it with an index, passing each entry's resource to
 * viewModel.deleteResource. Both methods run as a loop: the current state string goes through
 * StringLookup.lookup and an XOR constant to pick a case, and the loop ends only at a case that
 * returns.
 */
package com.garvinex.zdzact.zdzmine;

import com.google.gson.reflect.TypeToken;
import app.ads.AppLog;
import app.core.util.JsonUtil;
import app.common.util.OkHttpHelper;

import com.garvinex.StringCodec;
import com.garvinex.base.BaseStringCodec;
import com.garvinex.zdzact.provider.ProviderFlag;
import com.garvinex.zdzact.zdzclassify.ClassifyStringDecoder;
import com.garvinex.zdzact.zdzdownlaod.DownloadFlag;
import com.garvinex.zdzact.zdzhomepage.HomepageFlag;
import com.garvinex.zdzact.zdzmine.zdzcollection.CollectionFlag;
import com.garvinex.zdzact.zdzmine.zdzdownload.StringDecoderAlt;
import com.garvinex.zdzact.zdzmine.zdzdownload.StringLookup;
import com.garvinex.zdzact.zdzrank.RankFlag;
import com.garvinex.zdzbeans.ZdzDownloadInfoEntry;
import com.garvinex.zdzutils.StringHelper;
import com.garvinex.zdzutils.UtilsFlag;
import com.garvinex.zdzwidgets.zdzcardbanner.zdzview.BannerViewHelper;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import okhttp3.Response;

/**
 * Receives the result of the GET built in clearDownloadCache. It keeps the view model that made
 * the request so each parsed entry can be deleted through that same instance.
 */
public class DownloadInfoCallback implements OkHttpHelper.Callback {
    /**
     * Set once by the constructor. onResponse calls its deleteResource once per parsed entry, so
     * it must not be null.
     */
    public final ZdzSettingViewModel viewModel;

    public DownloadInfoCallback(ZdzSettingViewModel viewModel){
        this.viewModel = viewModel ;
    }

    /**
     * Only writes a log message. No entries are deleted and the view model is not notified of the
     * failure.
     */
    @Override
    public void onFailure(IOException e) {
        StringBuilder builder = null;
        // Start state for the loop below; each case either keeps this value, so the same case runs
        // again, or replaces it to move on.
        String stringValue = "\u06e4\u06e3\u06e4";
        while (true) {
            // The looked-up state is XORed with 0xdc9d to choose the case. The results of the flag
            // classes' next() calls only steer which state comes next or are ignored.
            switch (StringLookup.lookup(stringValue) ^ 0xdc9d) {
                case 1710547:
                    if (DownloadFlag.next() <= 0) {
                        ProviderFlag.next();
                        break;
                    }
                    stringValue = "\u06e4\u06e3\u06e4";
                    break;
                case 1728857:
                    // The only exit from the loop; onFailure returns nothing.
                    return;
                case 1730264:
                    // The builder must exist before the cases that append to it and log it,
                    // because they use it without a null check.
                    builder = new StringBuilder();
                    stringValue = "\u06df\u06e6\u06e5";
                    break;
                case 1731516:
                    // Writes the finished message in one AppLog call, after the prefix and the
                    // exception text have been appended.
                    AppLog.log(builder.toString());
                    if (ClassifyStringDecoder.next() > 0) {
                        stringValue = "\u06e5\u06e1\u06e0";
                    }
                    break;
                case 1735491:
                    // Log prefix meaning "get failed:". The exception's toString follows it, for
                    // example "==========>>> get失败：java.net.SocketTimeoutException: timeout".
                    builder.append("==========>>> get失败：");
                    if (ClassifyStringDecoder.next() > 0) {
                        stringValue = "\u06df\u06e1\u06e3";
                    }
                    break;
                case 1735644:
                    builder.append(e.toString());
                    stringValue = "\u06e3\u06e8\u06e6";
                    break;
            }
        }
    }

    /** Parses the download list, sorts it newest first and deletes every entry. */
    @Override
    public void onResponse(Response response) {
        // Start state. The locals below are shared by all cases, so a value set in one case is
        // read by later ones; for example, str from the body read is both logged and parsed.
        String stringValue = "\u06e5\u06e7\u06e0";
        int next = 0;
        int index = 0;
        List<ZdzDownloadInfoEntry> list = null;
        TypeToken typeToken = null;
        StringBuilder builder = null;
        String str = null;
        while (true) {
            exit: {
                // The state is XORed with 0x1aaec6 to pick a case. A continue starts the next pass
                // directly, while break exit jumps to the shared step at the bottom of the loop.
                switch (StringLookup.lookup(stringValue) ^ 0x1aaec6) {
                    case 453:
                    case 7170:
                        if (ClassifyStringDecoder.next() <= 0) {
                            BaseStringCodec.next();
                            continue;
                        }
                        stringValue = "\u06e3\u06df\u06e7";
                        continue;
                    case 1369:
                        // When JsonUtil.isJson does not hold for the body, the flow breaks out to the shared
                        // step after the switch rather than parsing.
                        if (JsonUtil.isJson(str, ZdzDownloadInfoEntry.class)) {
                            if (CollectionFlag.next() >= 0) {
                                RankFlag.next();
                                continue;
                            }
                            stringValue = "\u06e2\u06df";
                            continue;
                        }
                        break exit;
                    case 1499:
                        stringValue = "\u06e1\u06e3\u06e5";
                        continue;
                    case 4194:
                        break exit;
                    case 4238:
                        try {
                            // body().string() consumes the whole body, so it is read here once and
                            // later cases use the copy in str. On IOException the trace is printed
                            // and str stays null.
                            str = response.body().string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            stringValue = "\u06e5\u06e8\u06e7";
                            continue;
                        }
                        if (BannerViewHelper.next() <= 0) {
                            continue;
                        }
                        stringValue = "\u06e8\u06e7\u06df";
                        continue;
                    case 4280:
                        if (StringDecoderAlt.next() <= 0) {
                            BannerViewHelper.next();
                            continue;
                        }
                        stringValue = "\u06e5\u06e5\u06e8";
                        continue;
                    case 4909:
                        // Logs the prefix and the raw body together as one line.
                        AppLog.log(builder.toString());
                        if (StringCodec.nextValue() <= 0) {
                            DownloadFlag.next();
                            continue;
                        }
                        stringValue = "\u06e0\u06e6\u06e5";
                        continue;
                    case 4910:
                        if (BaseStringCodec.next() <= 0) {
                            ProviderFlag.next();
                            continue;
                        }
                        stringValue = "\u06e5\u06e5\u06e8";
                        continue;
                    case 4974:
                        stringValue = "\u06e5\u06e7\u06e0";
                        continue;
                    case 5159:
                        // Sorts in place, newest first, because the comparator compares other
                        // against entry. If A has an earlier download_time than B, compare(A, B)
                        // is positive and A is placed after B. The sort affects only the order of
                        // deletion.
                        Collections.sort(list, (entry, other) -> {
                            while (true) {
                                switch (StringLookup.lookup("\u06e0\u06e6\u06e2") ^ 0xdc83) {
                                    case 1734431:
                                        return other.getDownload_time().compareTo(entry.getDownload_time());
                                    case 1735622:
                                        if (CollectionFlag.next() < 0) {
                                        }
                                        break;
                                }
                            }
                        });
                        stringValue = "\u06e8\u06e2\u06e7";
                        continue;
                    case 5188:
                        // Ends the callback. Nothing is returned to the view model; its only
                        // effects are the delete calls.
                        return;
                    case 5222:
                        if (BannerViewHelper.next() <= 0) {
                            // Both branches reset index to 0, so the deletion walk starts at the
                            // first entry of the sorted list.
                            index = 0;
                            continue;
                        }
                        stringValue = "\u06e3\u06df\u06e7";
                        index = 0;
                        continue;
                    case 5347:
                        // The increment is split: next holds index + 1 here, and another case
                        // copies it back into index.
                        next = index + 1;
                        if (StringHelper.next() >= 0) {
                            continue;
                        }
                        stringValue = "\u06e2\u06e7\u06df";
                        continue;
                    case 6169:
                        // Needs str holding the body and typeToken already built. The raw List
                        // cast relies on the token to give the elements the type
                        // ZdzDownloadInfoEntry.
                        list = (List) JsonUtil.fromJson(str, typeToken.getType());
                        if (StringCodec.nextValue() <= 0) {
                            stringValue = "\u06e3\u06e4\u06e8";
                            continue;
                        }
                        stringValue = "\u06e4\u06e8\u06e5";
                        continue;
                    case 6349:
                        // Bound of the deletion walk: once index reaches list.size(), control
                        // breaks to the shared step. An empty list fails on the first check, so
                        // nothing is deleted.
                        if (index < list.size()) {
                            if (UtilsFlag.next() <= 0) {
                                HomepageFlag.next();
                                continue;
                            }
                            stringValue = "\u06e6\u06e4\u06e7";
                            continue;
                        }
                        break exit;
                    case 7676:
                        if (HomepageFlag.next() >= 0) {
                            ClassifyStringDecoder.next();
                            stringValue = "\u06e6\u06e4\u06e3";
                            // Commits the increment computed earlier. Both branches advance index
                            // the same way and differ only in the next state.
                            index = next;
                            continue;
                        }
                        stringValue = "\u06e0\u06e2\u06df";
                        index = next;
                        continue;
                    case 26374:
                        builder = new StringBuilder();
                        if (CollectionFlag.next() >= 0) {
                            continue;
                        }
                        stringValue = "\u06e4\u06e6";
                        continue;
                    case 26603:
                        if (BannerViewHelper.next() <= 0) {
                            HomepageFlag.next();
                            continue;
                        }
                        stringValue = "\u06e4\u06e6\u06e2";
                        continue;
                    case 26816:
                        builder.append(str);
                        if (HomepageFlag.next() >= 0) {
                            CollectionFlag.next();
                            continue;
                        }
                        stringValue = "\u06e5\u06e2\u06e8";
                        continue;
                    case 27865:
                        stringValue = ClassifyStringDecoder.next() <= 0 ? "\u06e1\u06df\u06df" : "\u06e4\u06e2\u06e3";
                        continue;
                    case 28463:
                        // Deletes the current entry by passing its resource string to the view
                        // model, which sends one delete request per call.
                        viewModel.deleteResource(list.get(index).getResource());
                        stringValue = "\u06e4\u06e2\u06e3";
                        continue;
                    case 1733188:
                        // Log prefix meaning "download data:". The raw body text is appended after
                        // it.
                        builder.append("=========>>>> 下载数据：");
                        if (StringCodec.nextValue() > 0) {
                            stringValue = "\u06e7\u06e7\u06e6";
                        }
                        continue;
                    case 1733371:
                        // Builds the Gson token for List<ZdzDownloadInfoEntry>. A subclass is used
                        // because a plain generic type loses its element type at runtime.
                        typeToken = new DownloadInfoListType(this);
                        stringValue = "\u06e3\u06e6\u06e2";
                        continue;
                    default:
                        continue;
                }
            }
            // Shared step reached through break exit, for example when the body is not JSON or
            // when the index walk ends. It picks one of two states based on StringLookup.next().
            stringValue = StringLookup.next() <= 0 ? "\u06e1\u06e8\u06e7" : "\u06e4\u06e5\u06e3";
        }
    }
}
