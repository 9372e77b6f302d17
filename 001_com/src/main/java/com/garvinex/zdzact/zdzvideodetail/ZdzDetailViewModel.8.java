package com.garvinex.zdzact.zdzvideodetail;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;
import app.network.ApiClient;
import app.network.SimpleDataSubscriber;
import app.ads.AppLog;
import app.ads.AccountManager;
import app.core.util.JsonUtil;
import core.mvvm.binding.command.BindingCommand;
import core.mvvm.bus.event.MutableLiveData2;
import core.mvvm.data.DetailModel;
import core.mvvm.utils.StringUtils;
import com.garlabex.base.BaseViewModel;
import com.garvinex.base.BaseApp;
import com.garvinex.zdzbeans.ZdzVideoDetailResp;
import com.garvinex.zdzbeans.ZdzVideosEntity;
import java.util.HashMap;
import java.util.Objects;

public class ZdzDetailViewModel extends BaseViewModel<DetailModel> {
    public ObservableField<String> authorAvatar;
    public MutableLiveData2<Void> refreshEvent;
    public ObservableField<Boolean> isLoading2;
    public ObservableField<String> authorName;
    public ObservableField<String> coverUrl;
    public ObservableField<String> durationText;
    public ObservableField<Boolean> isCollected;
    public ObservableField<Boolean> isLoading;
    public MutableLiveData2<ZdzVideosEntity> videoEntity;
    public int retryCount;
    public ObservableField<Boolean> isFavorite;
    public ObservableField<Drawable> collectIcon;
    public int pageIndex;
    public BindingCommand<Object> clickCommand;

    /**
     * Requests the detail for videoId and binds the result into the observable fields; each call
     * starts a new subscription.
     */
    public void loadDetail(int videoId) {
        HashMap<String, Integer> params = new HashMap<>();
        params.put("vod_id", videoId);
        StringBuilder sb = new StringBuilder();
        sb.append(" =================>>>> apiLoadDetail id ");
        sb.append(videoId);
        AppLog.log(sb.toString());
        ZdzDetailViewModel viewModel = this;
        ApiClient.getApi().getVideoDetail(params).subscribe(new SimpleDataSubscriber() {
            @Override
            @NonNull
            public Class<ZdzVideoDetailResp> getDataClass() {
                return ZdzVideoDetailResp.class;
            }

            @Override
            public void onData(Object data) {
                bindDetail((ZdzVideoDetailResp) data);
            }

            public void bindDetail(ZdzVideoDetailResp resp) {
                // The base handler runs before any field is bound.
                super.onData(resp);
                StringBuilder sb = new StringBuilder();
                sb.append("=============>>>> ");
                sb.append(JsonUtil.toJson(resp));
                AppLog.log(sb.toString());
                if (resp.getResult() != null) {
                    ZdzVideosEntity entity = resp.getResult();
                    viewModel.coverUrl.set(entity.getTitle());
                    viewModel.isLoading2.set(Boolean.FALSE);
                    viewModel.isLoading.set(Boolean.FALSE);
                    // The entity id is stored in retryCount and replaces any earlier value.
                    viewModel.retryCount = entity.getId();
                    // drawable resource ids are stored masked
                    if (entity.is_like() == 0) {
                        // is_like == 0 means not collected; every other value counts as collected
                        // and picks the second icon.
                        viewModel.isCollected.set(Boolean.FALSE);
                        viewModel.collectIcon.set(ContextCompat.getDrawable(BaseApp.getInstance(),
                                2138752847 ^ 0x72c67c));
                    } else {
                        viewModel.isCollected.set(Boolean.TRUE);
                        viewModel.collectIcon.set(ContextCompat.getDrawable(BaseApp.getInstance(),
                                2139501640 ^ 0x8e357c));
                    }

                    String str3 = entity.getArea();
                    String str2;
                    // With an area, the line reads area, two spaces, then year, e.g. "China
                    // 2020". Tags are used only when area is empty, so that branch always starts
                    // with the empty area text.
                    if (!StringUtils.isEmpty(entity.getArea())) {
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append(str3);
                        sb3.append("  ");
                        sb3.append(entity.getYear());
                        str2 = sb3.toString();
                    } else if (!StringUtils.isEmpty(entity.getTags())) {
                        StringBuilder sb4 = new StringBuilder();
                        sb4.append(str3);
                        sb4.append("  ");
                        sb4.append(entity.getTags());
                        str2 = sb4.toString();
                    } else {
                        str2 = str3;
                    }
                    viewModel.authorName.set(str2);

                    // Only type_pid 2 or 4 get an episode label; other types clear it to "" so a
                    // previous label from an earlier load does not linger.
                    if (entity.getType_pid() == 2 || entity.getType_pid() == 4) {
                        StringBuilder sb2 = new StringBuilder();
                        // vod_isend == 1 yields "<total>集全"; any other value yields
                        // "更新至<serial>集", e.g. serial 12 gives "更新至12集".
                        if (entity.getVod_isend() == 1) {
                            sb2.append(entity.getTotal());
                            sb2.append("集全");
                        } else {
                            sb2.append("更新至");
                            sb2.append(entity.getSerial());
                            sb2.append("集");
                        }
                        viewModel.durationText.set(sb2.toString());
                    } else {
                        viewModel.durationText.set("");
                    }

                    // A score counts as present only when it is non-empty and not the exact string
                    // "0.0"; "0" or "0.00" still pass. Otherwise the helper builds the text from
                    // the whole entity.
                    if (!StringUtils.isEmpty(entity.getScore()) && !Objects.equals(entity.getScore(), "0.0")) {
                        StringBuilder scoreText = new StringBuilder();
                        scoreText.append(entity.getScore());
                        scoreText.append("分");
                        viewModel.authorAvatar.set(scoreText.toString());
                    } else {
                        viewModel.authorAvatar.set(AccountManager.INSTANCE.scoreText(entity));
                    }

                    // The entity is published last, so observers reacting to it already see every
                    // bound field set above.
                    viewModel.videoEntity.setValue(entity);
                } else {
                    // A response without a result is handled like a failure: the first spinner
                    // stops and isLoading is set to true, matching onError.
                    viewModel.isLoading2.set(Boolean.FALSE);
                    viewModel.isLoading.set(Boolean.TRUE);
                }
            }

            @Override
            public void onError(@Nullable Throwable t) {
                // On failure isLoading is set to true and isLoading2 to false, the same pair as a
                // response with no result.
                viewModel.isLoading.set(Boolean.TRUE);
                viewModel.isLoading2.set(Boolean.FALSE);
            }
        });
    }
}
