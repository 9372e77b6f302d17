/*
 * Handles the outcome of a download request made through OkHttpHelper. On success it reads the
 * body and logs it. It then parses the body with Gson through an EntryTypeToken and hands the
 * resulting ZdzDownloadAddSuccessEntry, with the stored title, bean, entity and index, to
 * ZdzDetailViewModel.addDownload. On failure it raises CounterUtils's count and shows a toast.
 * Both methods run as a loop over a state string: each pass maps it through StringLookup.lookup,
 * XORs the result with a fixed mask and runs the matching case, and values with no case loop again
 * unchanged.
 */
package com.garvinex.zdzact.zdzvideodetail;

import app.common.util.CounterUtils;
import app.ads.AppLog;
import app.common.util.OkHttpHelper;

import com.blankj.utilcode.util.GsonUtils;
import com.garlabex.utils.ToastUtils;
import com.google.gson.JsonParseException;

import com.garvinex.base.BaseStringCodec;
import com.garvinex.zdzact.provider.StringDecoder;
import com.garvinex.zdzact.zdzclassify.ClassifyStringDecoder;
import com.garvinex.zdzact.zdzmine.zdzdownload.StringDecoderLite;
import com.garvinex.zdzact.zdzmine.zdzdownload.StringLookup;
import com.garvinex.zdzbeans.ZdzDownloadAddSuccessEntry;
import com.garvinex.zdzbeans.ZdzVideoBean;
import com.garvinex.zdzbeans.ZdzVideosEntity;
import com.garvinex.zdzutils.StringHelper;
import com.garvinex.zdzwidgets.zdzcardbanner.zdzview.BannerViewHelper;

import java.io.IOException;

import okhttp3.Response;

/**
 * One instance serves one request; all fields are final and set once in the constructor, and only
 * onResponse reads them, passing them on unchanged to the view model.
 */
public class DetailVideoCallback implements OkHttpHelper.Callback {
    public final ZdzVideosEntity entity;
    public final int index;
    public final ZdzDetailViewModel model;
    public final ZdzVideoBean bean;
    public final String title;

    /**
     * Stores its arguments as given, with no null checks; a null model fails only later, when a
     * parsed entry reaches addDownload.
     */
    public DetailVideoCallback(ZdzDetailViewModel model, String title, ZdzVideoBean bean, ZdzVideosEntity entity, int index) {
        this.model = model;
        this.title = title;
        this.bean = bean;
        this.entity = entity;
        this.index = index;
    }

    /**
     * The exception is neither read nor logged; only the counter and the toast react to the
     * failure.
     */
    @Override
    public void onFailure(IOException e) {
        //请求失败
        String state = "\u06e0\u06e3\u06e6";
        while (true) {
            switch (StringLookup.lookup(state) ^ 0x1ab320) {
                case 3815:
                    if (com.garvinex.zdzact.zdzrank.StringDecoder.check() >= 0) {
                        com.garvinex.zdzact.zdzhomepage.StringDecoder.check();
                        state = "\u06e6\u06df\u06e6";
                        continue;
                    }
                    state = "\u06e0\u06e3\u06e6";
                    continue;
                case 6243:
                    // 失败次数加一，并告诉用户
                    CounterUtils.setCount(CounterUtils.getCount() + 1);
                    ToastUtils.showShort("下载失败");
                    // After the toast, the state changes only when StringDecoder.check() is
                    // negative; otherwise the same state string is looked up again on the next
                    // pass.
                    if (StringDecoder.check() < 0) {
                        state = "\u06e1\u06e0\u06df";
                    }
                    continue;
                case 7552:
                    return;
                default:
                    continue;
            }
        }
    }

    /**
     * The body, the log buffer, the type token and the parsed entry are locals carried between
     * passes of the loop, so each case that uses one relies on an earlier pass having set it.
     */
    @Override
    public void onResponse(Response response) {
        //请求下载
        ZdzDownloadAddSuccessEntry downloaderEntry = null;
        String state = "\u06e5\u06e5\u06e3";
        EntryTypeToken downloaderLiteToken = null;
        StringBuilder sb = null;
        String body = null;
        while (true) {
            IOException error;
            switch (StringLookup.lookup(state) ^ 0x1abde4) {
                case 99:
                    // The token keeps a reference to this callback as owner; its getType gives
                    // ZdzDownloadAddSuccessEntry because the subclass fixes TypeToken's generic
                    // argument.
                    downloaderLiteToken = new EntryTypeToken(this);
                    state = "\u06df\u06e7\u06df";
                    continue;
                case 935:
                    if (ClassifyStringDecoder.check() <= 0) {
                        com.garvinex.zdzact.zdzrank.StringDecoder.check();
                        state = "\u06e7\u06e1\u06e0";
                        continue;
                    }
                    state = "\u06e3\u06e5";
                    continue;
                case 1862:
                    // Logs the buffer as built so far; sb must already exist when this case runs,
                    // or the call throws NullPointerException.
                    AppLog.log(sb.toString());
                    if (ClassifyStringDecoder.check() <= 0) {
                        StringHelper.check();
                        state = "\u06df\u06e4\u06e2";
                        continue;
                    }
                    state = "\u06e5\u06df\u06e1";
                    continue;
                case 1954:
                case 1728830:
                    if (StringDecoder.check() >= 0) {
                        com.garvinex.zdzact.zdzmine.zdzcollection.StringDecoder.check();
                        continue;
                    }
                    state = "\u06e2\u06e7\u06e7";
                    continue;
                case 1991:
                    // downloaderEntry is whatever GsonUtils.fromJson produced from the body; a body
                    // that gave no entry registers no download.
                    if (downloaderEntry != null) {
                        model.addDownload(title, bean, entity, downloaderEntry, index);
                    }
                    if (BannerViewHelper.bannerCheck() > 0) {
                        state = "\u06e0\u06e0\u06e5";
                    }
                    continue;
                case 2759:
                    state = "\u06e5\u06e5\u06e3";
                    continue;
                case 3750:
                    // The only normal exit from onResponse.
                    return;
                case 3909:
                    sb.append(body);
                    state = "\u06e4\u06e6\u06e4";
                    continue;
                case 3974:
                    if (com.garvinex.zdzact.zdzhomepage.StringDecoder.check() >= 0) {
                        StringDecoderLite.check();
                        continue;
                    }
                    state = "\u06e3\u06e5";
                    continue;
                case 4867:
                    state = "\u06e0\u06e0\u06e5";
                    continue;
                case 5889:
                    if (StringDecoderLite.check() <= 0) {
                        StringDecoder.check();
                        state = "\u06e7\u06e0";
                        continue;
                    }
                    state = "\u06e4\u06e3\u06e5";
                    continue;
                case 5920:
                    // Creates the log buffer; each run of this case starts a new, empty builder,
                    // dropping anything appended before.
                    sb = new StringBuilder();
                    if (ClassifyStringDecoder.check() <= 0) {
                        StringDecoder.check();
                        continue;
                    }
                    state = "\u06e7\u06df\u06e8";
                    continue;
                case 6675:
                    // Parsing uses the token's generic type; a body that is not JSON matching
                    // ZdzDownloadAddSuccessEntry leaves the entry null.
                    try {
                        // The cast is checked at run time, and downloaderLiteToken must already be
                        // set. Gson's JsonSyntaxException for malformed text is a
                        // JsonParseException and is caught here, while other runtime exceptions
                        // leave onResponse.
                        downloaderEntry = (ZdzDownloadAddSuccessEntry) GsonUtils.fromJson(body, downloaderLiteToken.getType());
                    } catch (JsonParseException e) {
                        AppLog.log("=========>>> 下载失败 " + e);
                    }
                    if (StringDecoder.check() >= 0) {
                        com.garvinex.zdzutils.StringDecoder.check();
                        continue;
                    }
                    state = "\u06e4\u06e2\u06e1";
                    continue;
                case 30964:
                    // Needs sb to exist. With the body appended after it, the logged line reads as
                    // this fixed prefix followed by the whole body.
                    sb.append("=========>>> get\u6210\u529f--");
                    state = "\u06e2\u06e2\u06e1";
                    continue;
                case 1728902:
                    try {
                        // string() buffers the whole body into one String and closes it, so the
                        // body can be read only once. An IOException here goes to the statements
                        // after the switch, not to a state change.
                        body = response.body().string();
                    } catch (IOException e) {
                        error = e;
                        break;
                    }
                    if (BaseStringCodec.check() <= 0) {
                        StringDecoder.check();
                        continue;
                    }
                    state = "\u06e0\u06df\u06e3";
                    continue;
                default:
                    continue;
            }
            // A failed read is printed and told, and the state moves on; the exception does not
            // leave onResponse.
            error.printStackTrace();
            // The toast text is the same as in onFailure, so the user sees one message whether the
            // request or the body read failed.
            ToastUtils.showShort("下载失败");
            state = "\u06e7\u06e1";
        }
    }
}
