/*
 * Backs the video detail screen with observable state, click commands and server calls. loadDetail
 * fetches one video, fills the title, score, area, episode and collect fields, and publishes the
 * entity through detailEvent. The popups, the collect click, the description dialog and the
 * download code all read that latest value, so they expect a successful load first. The bind
 * methods build episode lists into tvSetItems or varietyItems and keep them in step with
 * selectedIndex, while selectEvent and indexEvent tell the screen which episode is chosen. Popups
 * drop down beneath the view recorded by anchorCommand, and downloads pass through a short Handler
 * delay, an HTTP request, a local record and a server report.
 */
package com.selvinor.redblue.saivideodetail;

import android.annotation.SuppressLint;
import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import common.app.ui.collect.MyCollectActivity;
import common.app.ui.item.TvSetItemViewModel;
import common.app.ui.item.VarietyItemViewModel;
import common.app.data.ApiObserver;
import common.app.data.DataManager;
import common.app.util.AppConfig;
import common.app.util.HttpHelper;
import common.app.util.LocalCache;
import common.app.util.LogUtil;
import common.app.util.RetryCounter;
import common.app.widget.popup.PopupDialog;
import common.app.widget.popup.SourcePopup;
import common.app.widget.popup.TvSetPopup;
import common.app.widget.popup.VarietyPopup;
import common.app.widget.popup.DescDialog;
import common.app.widget.popup.playlist.SeriesPopup;
import common.app.widget.popup.playlist.MoviePopup;
import common.app.widget.popup.playlist.PlayPopup;
import common.mvvm.base.SaiDetailModel;
import common.mvvm.bus.RxBus;
import common.mvvm.utils.StringUtils;
import common.mvvm.utils.ToastUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.selvinor.base.BaseApp;
import com.selvinor.redblue.sailogin.SaiLoginActivity;
import com.selvinor.saibeans.SaiAdInfoResp;
import com.selvinor.saibeans.SaiAppRestart;
import com.selvinor.saibeans.SaiBarrageBean;
import com.selvinor.saibeans.SaiBarrageResp;
import com.selvinor.saibeans.SaiBaseBean;
import com.selvinor.saibeans.SaiDownloadAddSuccessEntry;
import com.selvinor.saibeans.SaiSPKey;
import com.selvinor.saibeans.SaiUserInfo;
import com.selvinor.saibeans.SaiVideoBean;
import com.selvinor.saibeans.SaiVideoDetailResp;
import com.selvinor.saibeans.SaiVideosEntity;
import com.selvinor.saibeans.saitable.SaiVideoDownloadEntity;
import com.selvinor.saiutils.SaiAppUtils;
import com.garlabex.base.BaseViewModel;
import com.violetele.zdvod.R;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.Response;

import common.mvvm.binding.command.BindingCommand;
import common.mvvm.bus.event.SingleLiveEvent;
import common.app.data.db.DownloadDao;

public class SaiDetailViewModel extends BaseViewModel<SaiDetailModel> {

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds this view model. Only scheduleDownload uses it.
     */
    public Handler handler = new Handler();

    /**
     * Host screen, passed to every popup and dialog as their context and owner.
     */
    public SaiDetailActivity activity;
    /**
     * Stays 0 until loadDetail overwrites it with the loaded video's id. reportPlayError and
     * submitFeedback read it, and showPopupDialog passes it on.
     */
    public int vodId = 0;
    /**
     * Read by submitFeedback and showPopupDialog, and 0 unless it is set from outside this class.
     */
    public int mapId = 0;

    public SaiDetailViewModel(@NonNull Application application, SaiDetailActivity saiDetailActivity) {
        super(application);
        this.activity = saiDetailActivity;
    }

    //加载--状态数据
    public ObservableField<Boolean> loadError = new ObservableField<>(false);
    public ObservableField<Boolean> loadingVisible = new ObservableField<>(true);
    public ObservableField<String> title = new ObservableField<>("");

    public ObservableField<String> areaInfo = new ObservableField<>("");
    public ObservableField<String> scoreText = new ObservableField<>("");
    public ObservableField<String> episodeText = new ObservableField<>("");

    public ObservableField<Boolean> contentVisible = new ObservableField<>(true);

    public ObservableField<Boolean> expanded = new ObservableField<>(false);
    public ObservableField<Integer> selectedIndex = new ObservableField<>(0);

    /**
     * Set by loadDetail from the like flag, switched early to the selected icon by onCollectClick,
     * and switched back by collectVideo when the request fails.
     */
    public ObservableField<Drawable> collectIcon = new ObservableField<>();

    public ObservableField<Boolean> collected = new ObservableField<>(false);//是否收藏
    public ObservableField<Boolean> loading = new ObservableField<>(true);

    //用于重新加载
    public SingleLiveEvent<Void> reloadEvent = new SingleLiveEvent<>();
    //选中集数变化
    public SingleLiveEvent<Integer> indexEvent = new SingleLiveEvent<>();

    /**
     * Carries the selected position each time a list is rebuilt or re-marked, as opposed to
     * indexEvent, which fires only when the user picks a different episode.
     */
    public SingleLiveEvent<Integer> selectEvent = new SingleLiveEvent<>();
    //加载完成后初始化弹幕
    public SingleLiveEvent<List<SaiBarrageBean>> barrageEvent = new SingleLiveEvent<>();
    //用于更新界面数据
    public SingleLiveEvent<SaiVideosEntity> detailEvent = new SingleLiveEvent<>();

    public ObservableField<SaiUserInfo> userInfo = new ObservableField<>();

    /**
     * Has no initial value and is not written within this class.
     */
    public ObservableField<Integer> sourceType = new ObservableField<>();

    /**
     * Despite the name, the bound action finishes the screen rather than reloading it.
     */
    public BindingCommand<Object> reloadCommand = new BindingCommand<>(this::reloadPage);
    //页面重新加载
    @SuppressLint("MissingPermission")
    public BindingCommand<Object> loginCheckCommand = new BindingCommand<>(this::checkNetworkAndLogin);

    public ObservableField<String> viewType = new ObservableField<>("view");

    /**
     * Every popup below reads its current value as the drop-down anchor, so anchorCommand must
     * have fired before any popup command runs.
     */
    public SingleLiveEvent<View> anchorView = new SingleLiveEvent<>();
    public BindingCommand<View> anchorCommand = new BindingCommand<>(this::setAnchorView);  //锚点view
    public BindingCommand<View> dropDownCommand = new BindingCommand<>(this::showSourcePopup);  //下拉view

    private void setAnchorView(View view) {
        anchorView.setValue(view);
    }


    private void showSourcePopup(View view) {
        // Passes the last entity published by loadDetail, which is null until the first successful
        // load.
        new SourcePopup(activity, activity, detailEvent.getValue()).showAsDropDown(anchorView.getValue());
    }

    //tvset数据绑定
    public ObservableArrayList<TvSetItemViewModel> tvSetItems = new ObservableArrayList<>();
    /**
     * Every item uses the same layout under binding variable id 10, whatever its position.
     */
    public ItemBinding<TvSetItemViewModel> tvSetItemBinding = ItemBinding.of((itemBinding, position, item) ->
    {
        itemBinding.set(10, R.layout.sai_item_video_play_tv_set_num);
    });
    public BindingCommand<View> tvSetPopupCommand = new BindingCommand<>(this::showTvSetPopup);

    private void showTvSetPopup(View view) {
        // Passes selectedIndex so the popup can open on the episode currently playing.
        new TvSetPopup(activity, detailEvent.getValue().getMap_list(), selectedIndex.get()).showAsDropDown(anchorView.getValue());
    }

    //带详情数据绑定
    public ObservableArrayList<VarietyItemViewModel> varietyItems = new ObservableArrayList<>();
    public ItemBinding<VarietyItemViewModel> varietyItemBinding = ItemBinding.of((itemBinding, position, item) ->
    {
        itemBinding.set(10, R.layout.sai_item_video_play_variety_set_num);
    });
    public BindingCommand<View> varietyPopupCommand = new BindingCommand<>(this::showVarietyPopup);

    //打开选集
    private void showVarietyPopup(View view) {
        final SaiVideosEntity value = detailEvent.getValue();
        new VarietyPopup(activity, value.getMap_list(), value.getCoverUrl(), value.getTitle(), selectedIndex.get()).showAsDropDown(anchorView.getValue());
    }

    public BindingCommand<View> descCommand = new BindingCommand<>(this::showDescDialog);

    private void showDescDialog(View view) {
        new DescDialog(activity, this, detailEvent.getValue()).show();
    }

    /**
     * type_pid picks the popup: 2 or 4 gets the series list, 3 gets the list with the cover image,
     * and 1 gets the movie popup. Any other value shows nothing.
     */
    private void showPlayPopup(View view) {
        final SaiDetailActivity activity1 = this.activity;
        final SaiVideosEntity value = detailEvent.getValue();

        final List<SaiVideoBean> mapList = value.getMap_list();

        if (value.getType_pid() == 2 || value.getType_pid() == 4) {
            new SeriesPopup(activity1, activity1, mapList, selectedIndex.get(), value, this).showAsDropDown(anchorView.getValue());
        } else if (value.getType_pid() == 3) {
            new PlayPopup(activity1, activity1, mapList, value.getCoverUrl(), selectedIndex.get(), value, this).showAsDropDown(anchorView.getValue());
        } else if (value.getType_pid() == 1) {  //电影
            new MoviePopup(activity1, activity1, mapList, value, this).showAsDropDown(anchorView.getValue());
        }
    }

    public BindingCommand<View> selectMapCommand = new BindingCommand<>(this::showPlayPopup);  //播放列表
    public BindingCommand<Object> collectCommand = new BindingCommand<>(this::onCollectClick);
    public BindingCommand<Object> loginCommand = new BindingCommand<>(this::openNamedActivity);
    public BindingCommand<View> popupCommand = new BindingCommand<>(this::showPopupDialog);

    /**
     * A login type of 1 sends the user to the login screen. Otherwise an uncollected video
     * (is_like 0) shows the selected icon at once, before the request finishes, and collectVideo
     * reverts the icon if the call fails. An already collected video only gets a toast, so
     * collecting cannot be undone from this screen.
     */
    private void onCollectClick() {
        if (userInfo.get().getLogin_type() == 1) {
            startActivity(SaiLoginActivity.class);
        } else {
            final SaiVideosEntity value = detailEvent.getValue();
            if (detailEvent.getValue().is_like() == 0) {
                collectIcon.set(ContextCompat.getDrawable(BaseApp.getInstance(), R.drawable.icon_video_collection_select));
                collectVideo(value.getId(), value.getType_pid());
            } else {
                ToastUtils.show("可在我的页面中取消收藏");
            }
        }
    }

    private void openNamedActivity() {
        startContainerActivity(MyCollectActivity.class.getCanonicalName());
    }

    private void showPopupDialog(View view) {
        new PopupDialog(activity, vodId, mapId).show();
    }

    public boolean noticeShown = false;
    public BindingCommand<View> noticeCommand = new BindingCommand<>(this::showFilmNotice);

    /**
     * Fills the tapped view with the notice text stored in SPUtils, falling back to an empty
     * string, so the view must be a TextView or the cast throws. noticeShown then records that the
     * notice was shown.
     */
    private void showFilmNotice(View view) {
        String notice = SPUtils.getInstance().getString(SaiSPKey.INSTANCE.getFilm_notice(), "");
        AppConfig.INSTANCE.showNotice(notice, (TextView) view);
        noticeShown = true;
    }

    private void reloadPage() {
        finish();
    }

    /**
     * Stops with a toast when NetworkUtils.c() returns false. Otherwise the page switches back to
     * loading and fires reloadEvent, unless isFastClick reports a repeated tap, in which case
     * nothing happens.
     */
    private void checkNetworkAndLogin() {
        if (!NetworkUtils.c()) {
            ToastUtils.show("网络不可用，请检查网络");
            return;
        }
        if (!SaiAppUtils.isFastClick()) {
            loadError.set(false);
            loading.set(true);
            reloadEvent.call();
        }
    }

    /**
     * Static entry used by the Runnable in scheduleDownload, which then calls the instance method.
     */
    public static void startDownload(SaiDetailViewModel viewModel, String url, SaiVideoBean videoBean, SaiVideosEntity videosEntity, int videoPosition) {
        viewModel.requestDownload(url, videoBean, videosEntity, videoPosition);
    }

    /**
     * A null or empty url logs a message and returns, so no request is made and no record is
     * written.
     */
    public final void requestDownload(String url, SaiVideoBean videoBean, SaiVideosEntity videosEntity, int videoPosition) {
        if (TextUtils.isEmpty(url)) {
            LogUtil.debug("=========>>> 下载失败");
            return;
        }
        // Appends with '&', so the url is expected to carry a query string already. For example, a
        // url ending in ?id=7 is requested as ?id=7&type=2.
        String requestUrl = url + "&type=2";
        LogUtil.debug("=========>>> 下载地址为：$downloadUrl");
        HttpHelper.get(requestUrl, new HttpHelper.Callback() {
            @Override
            public void onFailure(IOException iOException) {
                // A network failure only bumps the shared RetryCounter and writes no record.
                RetryCounter.setCount(RetryCounter.getCount() + 1);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    // A non-2xx reply logs its status code and ends here.
                    if (!response.isSuccessful()) {
                        LogUtil.debug("=========>>> 下载失败 " + response.code());
                        return;
                    }
                    String string = response.body().string();
                    LogUtil.debug("=========>>> get成功--" + string);
                    SaiDownloadAddSuccessEntry saiDownloadAddSuccessEntry = GsonUtils.fromJson(string, new TypeToken<SaiDownloadAddSuccessEntry>() {
                    }.getType());
                    // Covers a body that parses to null, such as an empty reply.
                    if (saiDownloadAddSuccessEntry == null) {
                        LogUtil.debug("=========>>> 下载失败");
                        return;
                    }
                    // The local download record is written only after the server's reply is
                    // parsed; its resource and status become the stream id and status of that
                    // record. An IOException while reading the body, or a body that does not
                    // parse, is logged and no record is written.
                    saveDownloadEntity(url, videoBean, videosEntity, saiDownloadAddSuccessEntry, videoPosition);
                } catch (IOException | JsonParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Key of the last reported play error, in the form "vodId-type".
     */
    public String lastRequestKey = "";

    //同一集的错误只上报一次
    public void reportPlayError(String msg, String type) {
        // With vodId 42 and type "7" the key is "42-7", and a second identical call is dropped.
        // Only the last key is kept, so the sequence A, B, A reports all three times.
        final String key = vodId + "-" + type;
        if (key.equals(lastRequestKey)) return;
        lastRequestKey = key; //最后一次上报的key
        HashMap<String, Object> map = new HashMap<>();
        map.put("vod_id", vodId);
        map.put("vod_name", title.get());
        map.put("vod_map_id", type);
        map.put("message", msg);

        DataManager.getInstance().reportPlayError(map)
                .subscribe(new ApiObserver<SaiBaseBean>() {
                    @Override
                    public @NonNull
                    Class<SaiBaseBean> getDataClass() {
                        return SaiBaseBean.class;
                    }
                });
    }


    /**
     * Reverses the caller's list in place, so the caller sees the new order, and calling this
     * twice on the same list restores the old order. Each bean's position is then renumbered to
     * its new index. For three beans e1, e2, e3 the list becomes e3, e2, e1 with positions 0, 1,
     * 2, and the position argument indexes the reversed order. The list is cleared first, so
     * repeat calls rebuild it rather than append to it.
     */
    public void bindVarietyItems(List<SaiVideoBean> mapList, int position, String urlType) {
        selectedIndex.set(position);
        varietyItems.clear();

        //逆序
        Collections.reverse(mapList);
        for (int i = 0; i < mapList.size(); i++) {
            mapList.get(i).position = i; //逆序后重新赋值
            VarietyItemViewModel itemViewModel = new VarietyItemViewModel(this, mapList.get(i), position, urlType);
            if (position == i) {
                itemViewModel.selected.set(true);
            } else {
                itemViewModel.selected.set(false);
            }
            varietyItems.add(itemViewModel);
        }
        selectEvent.setValue(position);
        LogUtil.debug("============>>>> entity.getType_pid 222" + title.get() + " 目录数量 ---》》 " + varietyItems.size() + "---->>> 点击次数 " + AppConfig.clickCount);
        AppConfig.clickCount++;
    }

    /**
     * Same as bindVarietyItems but keeps the list order, renumbering each bean's position to its
     * index. A position outside the list leaves every item unselected but still fires selectEvent
     * with it.
     */
    public void bindTvSetItems(List<SaiVideoBean> mapList, int position) {
        selectedIndex.set(position);
        tvSetItems.clear();
        for (int i = 0; i < mapList.size(); i++) {
            mapList.get(i).position = i;
            TvSetItemViewModel itemViewModel = new TvSetItemViewModel(this, mapList.get(i), position);
            if (position == i) {
                itemViewModel.selected.set(true);
            } else {
                itemViewModel.selected.set(false);
            }
            tvSetItems.add(itemViewModel);
        }
        selectEvent.setValue(position);
        LogUtil.debug("============>>>> entity.getType_pid 111 " + title.get() + " 目录 ---》》 " + tvSetItems.size() + "---->>> 点击次数 " + AppConfig.clickCount);
        // The shared click counter rises on every rebuild of either list.
        AppConfig.clickCount++;
    }

    //多集切换数据改变
    public void selectVariety(int position) {
        for (int i = 0; i < varietyItems.size(); i++) { //每有一个员素点击都要遍历一次
            if (position == i) {  //选中
                if (!varietyItems.get(i).selected.get()) {
                    selectedIndex.set(position);
                    varietyItems.get(i).selected.set(true);
                    indexEvent.setValue(position);
                } else {
                    break;
                }
            } else {
                varietyItems.get(i).selected.set(false);
            }
        }
    }

    //多集切换数据改变
    public void selectTvSet(int position) {
        for (int i = 0; i < tvSetItems.size(); i++) { //每有一个员素点击都要遍历一次
            if (position == i) {  //选中
                if (!tvSetItems.get(i).selected.get()) {
                    tvSetItems.get(i).selected.set(true);
                    selectedIndex.set(position);
                    indexEvent.setValue(position);
                } else {
                    break;
                }
            } else {
                tvSetItems.get(i).selected.set(false);
            }
        }
    }

    //遍历map 进行上次点击位置
    public void setSelectedIndex(int type, int mapPosition) {
        if (type == 1 || type == 2 || type == 4) {
            if (tvSetItems.size() > 0) {
                for (int i = 0; i < tvSetItems.size(); i++) {
                    if (mapPosition == i) { //选中
                        tvSetItems.get(i).selected.set(true);
                    } else {
                        tvSetItems.get(i).selected.set(false);
                    }
                }
                selectEvent.setValue(mapPosition);
            }
        } else if (type == 3) {
            if (varietyItems.size() > 0) {
                for (int i = 0; i < varietyItems.size(); i++) {
                    if (mapPosition == i) { //选中
                        varietyItems.get(i).selected.set(true);
                    } else {
                        varietyItems.get(i).selected.set(false);
                    }
                }
                selectEvent.setValue(mapPosition);
            }
        }
    }

    //获取弹幕
    public void loadBarrages(int vodId, int mapId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("vod_id", vodId);
        map.put("vod_map_id", mapId);
        // Requests barrages for the fixed range from 0 to 10000.
        map.put("start_time", 0);
        map.put("end_time", 10000);
        DataManager.getInstance().getBarrages(map).subscribe(new ApiObserver<SaiBarrageResp>() {
            @Override
            public @NonNull
            Class<SaiBarrageResp> getDataClass() {
                return SaiBarrageResp.class;
            }

            @Override
            public void onResult(boolean success, @Nullable SaiBarrageResp result, @Nullable Throwable throwable) {
                ArrayList<SaiBarrageBean> list = new ArrayList<>();
                // A null or empty result still yields a list holding the two notices below.
                if (result != null && result.getResult().size() > 0) {
                    list.addAll(result.getResult());
                }
                String noticeMsg2 = BaseApp.getInstance().getSysInitBean().getSys_conf().getDanmu_notice2();
                SaiBarrageBean saiBarrageBean2 = new SaiBarrageBean(6, noticeMsg2, 1);
                // Both notices go in at index 0, so after the second insert the order is the type
                // 5 notice, then the type 6 notice, then the server's barrages.
                list.add(0, saiBarrageBean2);
                String noticeMsg = BaseApp.getInstance().getSysInitBean().getSys_conf().getDanmu_notice1();
                SaiBarrageBean saiBarrageBean1 = new SaiBarrageBean(5, noticeMsg, 1);
                list.add(0, saiBarrageBean1);
                barrageEvent.setValue(list);
            }
        });
    }

    //反馈
    public void submitFeedback(int type, String content, String picUrl) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("content", content);
        map.put("vod_id", vodId);
        map.put("vod_map_id", mapId);
        map.put("img", picUrl);
        DataManager.getInstance().submitFeedback(map).subscribe(new ApiObserver<SaiBaseBean>() {
            @Override
            public @NonNull
            Class<SaiBaseBean> getDataClass() {
                return SaiBaseBean.class;
            }

            @Override
            public void onResult(boolean success, @Nullable SaiBaseBean result, @Nullable Throwable throwable) {
                super.onResult(success, result, throwable);
                ToastUtils.showMessage(success ? "反馈成功" : "反馈失败");
            }
        });
    }

    public void loadAdConfig(boolean startRestart) {

        DataManager.getInstance().getAdInfo()
                .subscribe(new ApiObserver<SaiAdInfoResp>() {
                    @Override
                    public @NonNull
                    Class<SaiAdInfoResp> getDataClass() {
                        return SaiAdInfoResp.class;
                    }

                    @Override
                    public void onResult(boolean success, @Nullable SaiAdInfoResp result, @Nullable Throwable throwable) {
                        super.onResult(success, result, throwable);
                        LogUtil.debug("==========>>>> ${GsonUtils.toJson(result)}");
                        //广告配置
                        if (success && result.getCode() == 10000) {
                            AppConfig.INSTANCE.saveAdConfig(result.getResult().getAdsconf());
                            // Clears the reset flag in the adConfig preferences file after a fresh
                            // config is saved.
                            SPUtils.getInstance(SaiSPKey.adConfig).put(SaiSPKey.INSTANCE.getResetDayAdConf(), false);
                            LocalCache.saveAdInfo(BaseApp.getInstance(), result);
                            if (startRestart) {
                                // The restart event is posted only when the caller asked for it
                                // and the config was saved.
                                RxBus.getDefault().post(new SaiAppRestart());
                            }

                        }
                    }
                });

    }

    //获取详情数据
    public void loadDetail(int id) {
        LogUtil.debug(" =================>>>> apiLoadDetail id " + id);
        HashMap<String, Integer> map = new HashMap<>();
        map.put("vod_id", id);
        DataManager.getInstance().getVideoDetail(map)
                .subscribe(new ApiObserver<SaiVideoDetailResp>() {
                    @Override
                    public @NonNull
                    Class<SaiVideoDetailResp> getDataClass() {
                        return SaiVideoDetailResp.class;
                    }

                    @Override
                    public void onSuccess(SaiVideoDetailResp data) {
                        super.onSuccess(data);
                        LogUtil.debug("=============>>>> " + GsonUtils.toJson(data));
                        if (data.getResult() != null) {
                            SaiVideosEntity result = data.getResult();
                            title.set(result.getTitle());
                            loading.set(false);
                            loadError.set(false);

                            // The fields used by error reports and feedback now refer to the id
                            // the server returned.
                            vodId = result.getId();

                            if (result.is_like() == 0) {
                                collected.set(false);
                                collectIcon.set(ContextCompat.getDrawable(BaseApp.getInstance(), R.drawable.icon_video_collection));
                            } else {
                                collected.set(true);
                                collectIcon.set(ContextCompat.getDrawable(BaseApp.getInstance(), R.drawable.icon_video_collection_select));
                            }

                            // An empty score or "0.0" falls back to a default from AppConfig,
                            // while a score such as "8.5" shows as "8.5分".
                            if (!StringUtils.isEmpty(result.getScore()) && !Objects.equals(result.getScore(), "0.0")) {
                                scoreText.set(result.getScore() + "分");
                            } else {
                                scoreText.set(AppConfig.INSTANCE.getDefaultScore(result));
                            }

                            // With an area, the year follows after two spaces. Without one, the
                            // tags follow instead, if any.
                            String areaInfoStr = result.getArea();
                            if (!StringUtils.isEmpty(result.getArea())) {
                                areaInfoStr += "  " + result.getYear();
                            } else if (!StringUtils.isEmpty(result.getTags())) {
                                areaInfoStr += "  " + result.getTags();
                            }
                            areaInfo.set(areaInfoStr);

                            // Series types 2 and 4 show the total when vod_isend is 1, so a total
                            // of 40 reads "40集全". Otherwise the latest serial number is shown. All
                            // other types show an empty string.
                            if (result.getType_pid() == 2 || result.getType_pid() == 4) { //剧集更新到多少集
                                //是否是完结状态
                                if (result.getVod_isend() == 1) {
                                    episodeText.set(result.getTotal() + "集全");
                                } else {
                                    episodeText.set("更新至" + result.getSerial() + "集");
                                }
                            } else {
                                episodeText.set("");
                            }

                            // Published last, so observers see the other fields already filled in.
                            detailEvent.setValue(result);
                        } else {
                            loading.set(false);
                            loadError.set(true);
                        }
                    }

                    @Override
                    public void onError(@Nullable Throwable throwable) {
                        loading.set(false);
                        loadError.set(true);
                    }
                });
    }

    //弹幕
    public void sendBarrage(int vodId, int mapId, String msg, long position) {
        if (TextUtils.isEmpty(msg) || position == 0 || vodId == 0 || mapId == 0)
            return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("vod_id", vodId);
        map.put("vod_map_id", mapId);
        map.put("content", msg);
        // Position is in milliseconds and is truncated to whole seconds, so 65400 becomes 65.
        map.put("watch_time", position / 1000);
        LogUtil.debug("==========>>> apiSendBarrage = " + msg);
        DataManager.getInstance().sendBarrage(map)
                .subscribe(new ApiObserver<SaiBaseBean>() {
                    @Override
                    public @NonNull
                    Class<SaiBaseBean> getDataClass() {
                        return SaiBaseBean.class;
                    }
                });
    }

    //收藏
    public void collectVideo(int videoId, int videoType) {
        showDialog();
        HashMap<String, Integer> map = new HashMap<>();
        map.put("vod_id", videoId);
        map.put("type_pid", videoType);
        DataManager.getInstance().collectVideo(map)
                .subscribe(new ApiObserver<SaiBaseBean>() {
                    @Override
                    public @NonNull
                    Class<SaiBaseBean> getDataClass() {
                        return SaiBaseBean.class;
                    }

                    @Override
                    public void onResult(boolean success, @Nullable SaiBaseBean result, @Nullable Throwable throwable) {
                        super.onResult(success, result, throwable);
                        ToastUtils.showMessage(success ? "收藏成功" : "收藏失败");
                        if (success) {
                            // Marks the cached entity as liked so a later tap only shows the
                            // toast. The icon was already switched to selected by onCollectClick.
                            detailEvent.getValue().set_like(1);
                            collected.set(true);
                        } else {
                            // Restores the uncollected icon that onCollectClick replaced before
                            // the request.
                            collectIcon.set(ContextCompat.getDrawable(BaseApp.getInstance(), R.drawable.icon_video_collection));
                        }
                        dismissDialog();
                    }
                });
    }

    //下载
    public void scheduleDownload(String url, SaiVideoBean videoBean, SaiVideosEntity videosEntity, int videoPosition) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startDownload(SaiDetailViewModel.this, url, videoBean, videosEntity, videoPosition);
            }
        }, 100L);

    }

    //下载--完成后的端上数据处理
    public void saveDownloadEntity(String downloadUrl, SaiVideoBean videoBean, SaiVideosEntity videosEntity, SaiDownloadAddSuccessEntry downloadAddSuccessEntry, int rView) {
        SaiVideoDownloadEntity videoEntity = new SaiVideoDownloadEntity();  //端上数据
        videoEntity.setComplete_name(videosEntity.getTitle() + " " + videoBean.getTitle());
        videoEntity.setId(videosEntity.getId());
        videoEntity.setCoverUrl(videosEntity.getPic());
        videoEntity.setName(videosEntity.getTitle());
        videoEntity.setLastName(videoBean.getTitle());
        videoEntity.setVideoType(videosEntity.getType_pid());
        videoEntity.setCollection(videoBean.getCollection());  //多集

        // useVodUrl decides per video id whether the playable url is vod_url or the original url.
        if (AppConfig.INSTANCE.useVodUrl(videosEntity.getId())) {
            videoEntity.setUrl(videoBean.getVod_url());
        } else {
            videoEntity.setUrl(videoBean.getOrginal_url());
        }

        // down_url is copied only when non-empty, so an empty one leaves the entity's own value
        // unchanged.
        if (!StringUtils.isEmpty(videoBean.getDown_url())) {
            videoEntity.setDown_url(videoBean.getDown_url());
        }
        videoEntity.setVideo_position(rView);
        // New records start with completion and size at 0.
        videoEntity.setComplete(0);
        videoEntity.setSize(0);

        videoEntity.setStreamid(downloadAddSuccessEntry.getResource());
        videoEntity.setStatus(downloadAddSuccessEntry.getStatus());

        // The original url is always stored in its own field, even when vod_url was chosen as the
        // playable url above.
        String vodUrl = videoBean.getOrginal_url();
        videoEntity.setOrginal_url(vodUrl);
        LogUtil.debug("================>>>> videoBean.vodUrl = ${vodUrl}");
        LogUtil.debug("================>>>> videoBean.orginal_url = ${videoBean.orginal_url}");
        videoEntity.setTotal(videosEntity.getTotal());

        DownloadDao.getInstance().insert(videoEntity);


        HashMap<String, Object> map2 = new HashMap<>();
        map2.put("vod_id", videosEntity.getId());
        // The episode's collection value is reported as the map id.
        map2.put("vod_map_id", videoBean.getCollection());
        map2.put("is_down", 1); //添加完成后is_down传1
        LogUtil.debug("================>>> 下载统计播放");
        DataManager.getInstance().reportDownload(map2).subscribe(new ApiObserver<SaiBaseBean>() {
            @Override
            public @NonNull
            Class<SaiBaseBean> getDataClass() {
                return SaiBaseBean.class;
            }
        });

    }


}
