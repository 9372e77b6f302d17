package com.garvinex.zdzact.zdzvideodetail;

import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import app.mvvm.binding.command.BindingCommand;
import app.mvvm.data.Repository;
import app.mvvm.livedata.event.MutableLiveData2;
import app.mvvm.utils.StringUtils;
import app.network.ApiClient;
import app.network.SimpleDataSubscriber;
import app.support.network.local.DownloadManager;
import app.ads.AppLog;
import app.ads.AccountManager;
import com.garlabex.base.BaseViewModel;
import com.garvinex.zdzbeans.ZdzBaseBean;
import com.garvinex.zdzbeans.ZdzDownloadAddSuccessEntry;
import com.garvinex.zdzbeans.ZdzVideoBean;
import com.garvinex.zdzbeans.ZdzVideosEntity;
import com.garvinex.zdzbeans.zdztable.ZdzVideoDownloadEntity;
import java.util.HashMap;

public class ZdzDetailViewModel extends BaseViewModel<Repository> {

    //observe
    public ObservableField<Boolean> isCollected;
    public ObservableField<Boolean> isLoading;

    //Command
    public BindingCommand<View> mapListCommand;

    public MutableLiveData2<Void> refreshEvent;
    public ZdzDetailActivity activity;

    public Handler handler;

    public void scheduleUpdate(String detailUrl, ZdzVideoBean videoBean, ZdzVideosEntity videosEntity, int videoPosition){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The update runs 100 ms after scheduling, on the thread that owns handler;
                // handler must be assigned before scheduleUpdate is called or postDelayed throws a
                // NullPointerException.
                ZdzDetailViewModel.dispatchUpdate(ZdzDetailViewModel.this, detailUrl, videoBean, videosEntity, videoPosition);
            }
        }, 100);
    }

    //添加下载
    public void addDownload(String baseResp,
                            ZdzVideoBean videoBean,
                            ZdzVideosEntity videosEntity,
                            ZdzDownloadAddSuccessEntry successEntity,
                            int videoPosition){
        // Builds a local download record from the selected episode and its series, stores it, then
        // reports the download to the server.
        ZdzVideoDownloadEntity downloadEntity = new ZdzVideoDownloadEntity();
        // Complete name is series title, a space, then episode title, for example "Show" and "Ep
        // 1" give "Show Ep 1".
        String name = videosEntity.getTitle() + " " + videoBean.getTitle();
        downloadEntity.setId(videosEntity.getId());
        downloadEntity.setComplete_name(name);
        downloadEntity.setName(videosEntity.getTitle());
        // A new record starts as not complete with size 0; status and stream id come from the
        // server's add response.
        downloadEntity.setComplete(0);
        downloadEntity.setStatus(successEntity.getStatus());
        downloadEntity.setCollection(videoBean.getCollection());
        downloadEntity.setLastName(videoBean.getTitle());
        downloadEntity.setCoverUrl(videosEntity.getPic());
        downloadEntity.setOrginal_url(videoBean.getOrginal_url());
        downloadEntity.setVideo_position(videoPosition);
        downloadEntity.setVideoType(videosEntity.getType_pid());
        // Down url is copied only when present, so an empty value leaves the entity's default in
        // place.
        if (!StringUtils.isEmpty(videoBean.getDown_url())){
            downloadEntity.setDown_url(videoBean.getDown_url());
        }
        // Some videos play from the vod url, the others from the original url
        if (AccountManager.INSTANCE.isEncrypted(videosEntity.getId())) {
            downloadEntity.setUrl(videoBean.getVod_url());
        } else {
            downloadEntity.setUrl(videoBean.getOrginal_url());
        }
        downloadEntity.setSize(0L);
        downloadEntity.setStreamid(successEntity.getResource());
        AppLog.log("================>>>> videoBean.vodUrl = ${vodUrl}");
        AppLog.log("================>>>> videoBean.orginal_url = ${videoBean.orginal_url}");
        downloadEntity.setTotal(videosEntity.getTotal());
        // The record is inserted before the stats request, so it is kept even if the report fails.
        DownloadManager.getDao().insert(downloadEntity);

        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("vod_id", videosEntity.getId());
        requestMap.put("vod_map_id", videoBean.getCollection());
        // is_down set to 1 marks this report as a download rather than a play.
        requestMap.put("is_down", 1);
        AppLog.log("================>>> 下载统计播放");
        // The response is not used beyond parsing it as ZdzBaseBean.
        ApiClient.getInstance().reportDownloadStats(requestMap)
                .subscribe(new SimpleDataSubscriber<ZdzBaseBean>(){
                    @NonNull
                    @Override
                    public Class<ZdzBaseBean> getDataClass() {
                        return ZdzBaseBean.class;
                    }
                });
    }
}
