/*
 * Handles the playback response requested by loadVodForDownload and carries the view model, bean,
 * entity and position through to the download step. It dismisses the view model's dialog on any
 * result. On success, a non-empty check_url goes through VodCheckHelper with a CheckUrlCallback
 * that can repeat the fetch. Otherwise the download starts with the returned vod_url and ck.
 */
package com.selvinor.pinurple.saivideodetail;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.GsonUtils;
import com.selvinor.helper.LogUtil;
import com.selvinor.helper.VodCheckHelper;
import com.selvinor.net.BaseObserver;
import com.selvinor.saibeans.SaiVideoBean;
import com.selvinor.saibeans.SaiVideoVodResp;
import com.selvinor.saibeans.SaiVideosEntity;

public class VodFetchCallback extends BaseObserver<SaiVideoVodResp> {
    public final SaiDetailViewModel viewModel;
    public final SaiVideoBean bean;
    public final SaiVideosEntity entity;
    public final int position;

    public VodFetchCallback(SaiDetailViewModel viewModel, SaiVideoBean bean, SaiVideosEntity entity, int position) {
        this.viewModel = viewModel;
        this.bean = bean;
        this.entity = entity;
        this.position = position;
    }

    @Override
    @NonNull
    public Class<SaiVideoVodResp> getDataClass() {
        return SaiVideoVodResp.class;
    }

    @Override
    public void onResult(boolean isSucceed, @Nullable SaiVideoVodResp result, @Nullable Throwable error) {
        super.onResult(isSucceed, result, error);
        viewModel.dismissDialog();
        if (isSucceed) {
            LogUtil.d("=============>>>> 下载剧集 " + GsonUtils.toJson(result));
            // When a check_url is present, the download waits for the check; a passing result
            // calls loadVodForDownload again, which fetches the playback response anew.
            if (!TextUtils.isEmpty(result.getResult().getCheck_url())) {
                // 支持 check_url 格式 -》 去检测 检测成功之后下载
                VodCheckHelper.Companion.checkUrl(SaiDetailViewModel.getActivity(viewModel), result.getResult().getCheck_url(), new CheckUrlCallback(this));
            } else {
                SaiDetailViewModel.startDownload(viewModel, result.getResult().getVod_url(), result.getResult().getCk(), bean, entity, position);
            }
        }
    }
}
