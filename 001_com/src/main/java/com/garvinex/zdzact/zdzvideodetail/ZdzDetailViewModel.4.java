package com.garvinex.zdzact.zdzvideodetail;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import app.network.ApiClient;
import app.network.SimpleDataSubscriber;
import core.app.ui.detail.CommentItem;
import core.app.ui.detail.ImageViewModel;
import app.ads.AccountManager;
import app.ads.AppLog;
import app.common.util.OkHttpHelper;
import core.mvvm.bus.event.MutableLiveData2;
import core.mvvm.data.DataRepository;
import core.mvvm.utils.ToastUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.garlabex.base.BaseViewModel;
import com.garvinex.zdzbeans.ZdzBaseBean;
import com.garvinex.zdzbeans.ZdzVideoBean;
import com.garvinex.zdzbeans.ZdzVideosEntity;
import com.garvinex.zdzutils.ZdzAppUtils;
import ext.binding.adapter.ListItemBinding;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ZdzDetailViewModel extends BaseViewModel<DataRepository> {

    public MutableLiveData2<Void> refreshEvent;
    public ObservableField<Integer> selectedPosition;
    public ObservableField<Boolean> isLoading;
    public ObservableField<Boolean> isCollected;
    public ObservableField<String> coverUrl;
    public ObservableField<Boolean> isLoading2;
    /**
     * 上一次上报的 "vod_map_id-vod_id"，用于避免重复上报
     */
    public String commentText;
    public MutableLiveData2<ZdzVideosEntity> videoEntity;

    public ListItemBinding<ImageViewModel> barrageItemBinding;

    public ObservableArrayList<CommentItem> commentItems;

    public MutableLiveData2<Integer> countEvent;
    public int retryCount;

    /**
     * 检查网络连接状态
     */
    private void checkNetworkAndLoad() {
        // Returns without loading when isDebounceElapsed is true.
        if (ZdzAppUtils.isDebounceElapsed()) return;
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络不可用，请检查网络");
            return;
        }
        // Clears isLoading and sets isLoading2 before refreshEvent fires, so observers see the new
        // flags.
        isLoading.set(false);
        isLoading2.set(true);
        refreshEvent.call();
    }

    public final void startDownload(String downloadUrl, ZdzVideoBean zdzVideoBean, ZdzVideosEntity videosEntity, int desId) {
        if (TextUtils.isEmpty(downloadUrl)) {
            AppLog.debug("=========>>> 下载失败");
            return;
        }
        // The type parameter is appended with "&", so downloadUrl must already carry a query
        // string.
        String url = downloadUrl + "&type=2";
        AppLog.debug("=========>>> 下载地址为：$downloadUrl");
        OkHttpHelper.get(url, new DetailVideoCallback(this, downloadUrl, zdzVideoBean, videosEntity, desId));
    }

    public void setVideoList(List<ZdzVideoBean> zdzVideoBeans, int selectIndex, String otherList) {
        countEvent.setValue(selectIndex);
        // Reverses the caller's list in place, so the caller sees the new order too; selectIndex
        // and each position refer to the reversed order.
        Collections.reverse(zdzVideoBeans);
        selectedPosition.set(selectIndex);
        commentItems.clear();
        // 保存目录项
        for (int i = 0; i < zdzVideoBeans.size(); i++) {
            // position is rewritten to the index after reversal, e.g. with five items the former
            // last item becomes position 0.
            zdzVideoBeans.get(i).position = i;
            CommentItem infoItem = new CommentItem(this, zdzVideoBeans.get(i), selectIndex, otherList);
            if (selectIndex == i) {
                infoItem.selected.set(Boolean.TRUE);
            } else {
                infoItem.selected.set(Boolean.FALSE);
            }
            commentItems.add(infoItem);
        }
        StringBuilder contentBuilder = new StringBuilder();
        contentBuilder.append(" 目录数量 ---》》 ");
        contentBuilder.append(commentItems.size());
        contentBuilder.append("============>>>> entity.getType_pid 222");
        contentBuilder.append(coverUrl.get());
        contentBuilder.append("---->>> 点击次数 ");
        contentBuilder.append(AccountManager.clickCount);
        AppLog.debug(contentBuilder.toString());
        // clickCount is shared through AccountManager and grows by one on every call, after the
        // log line shows the old value.
        AccountManager.clickCount++;
    }

    public void reportError(String scrollFlag, String vod_map_id) {
        StringBuilder key = new StringBuilder();
        key.append(vod_map_id);
        key.append("-");
        key.append(retryCount);
        String reportKey = key.toString();
        // The key is vod_map_id joined to retryCount with "-", e.g. "88-3"; a repeat of the last
        // reported pair returns here, so only a change in either value sends another report.
        if (reportKey.equals(commentText)) {
            return;
        }
        // The key is stored before the request is sent, so a failed request is not retried for the
        // same pair.
        commentText = reportKey;
        HashMap<String, Object> params = new HashMap<>();
        params.put("vod_map_id", vod_map_id);
        // retryCount is sent as vod_id, matching the second half of the dedup key.
        params.put("vod_id", retryCount);
        params.put("vod_name", coverUrl.get());
        params.put("message", scrollFlag);
        ApiClient.getInstance().reportPlayError(params).subscribe(new SimpleDataSubscriber<ZdzBaseBean>() {
            @Override
            @NonNull
            public Class<ZdzBaseBean> getDataClass() {
                return ZdzBaseBean.class;
            }
        });
    }
}
