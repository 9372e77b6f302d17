/*
 * Backs the video detail screen: it calls ApiClient endpoints for detail, playback, barrage, ads,
 * feedback, collection and error reports. Results go out through ObservableFields bound by the
 * layout and SingleLiveEvents observed by the Activity. A successful loadDetail sets the vodId
 * field that later playback, download, feedback and report calls send, and it stores the detail in
 * detailEvent, which the popups and collect logic read back. Episode lists are built by
 * setEpisodeList or setPlaySetList, and the select and restore methods keep one item marked.
 * Downloads go from loadVodDelayed through an optional VodFetchCallback fetch and URL check, then
 * downloadVideo, then saveDownloadEntity.
 */
package com.selvinor.pinurple.saivideodetail;

import android.annotation.SuppressLint;
import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.reflect.TypeToken;
import com.selvinor.base.BaseApp;
import com.selvinor.helper.AdConfigUtil;
import com.selvinor.helper.AppHelper;
import com.selvinor.helper.ErrorCounter;
import com.selvinor.helper.HttpUtil;
import com.selvinor.helper.LogUtil;
import com.selvinor.helper.VodCheckHelper;
import com.selvinor.net.ApiClient;
import com.selvinor.net.BaseObserver;
import com.selvinor.net.download.VideoDownloadManager;
import com.selvinor.pinurple.sailogin.SaiLoginActivity;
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
import com.selvinor.saibeans.SaiVideoVodResp;
import com.selvinor.saibeans.SaiVideosEntity;
import com.selvinor.saibeans.saitable.SaiVideoDownloadEntity;
import com.selvinor.saiutils.SaiAppUtils;
import com.selvinor.ui.item.TvSetNumItemViewModel;
import com.selvinor.ui.item.VarietySetNumItemViewModel;
import com.selvinor.ui.search.SearchFragment;
import com.selvinor.widget.popup.DownloadDialog;
import com.selvinor.widget.popup.EpisodePopup;
import com.selvinor.widget.popup.ShareDialog;
import com.selvinor.widget.popup.VarietyEpisodePopup;
import com.selvinor.widget.popup.VideoSetPopup;
import com.selvinor.widget.popup.cast.MovieCastPopup;
import com.selvinor.widget.popup.cast.SeriesCastPopup;
import com.selvinor.widget.popup.cast.VarietyCastPopup;
import com.violetele.zdvod.R;
import com.garlabex.base.BaseModel;
import com.garlabex.base.BaseViewModel;
import com.garlabex.binding.command.BindingCommand;
import com.garlabex.bus.RxBus;
import com.garlabex.bus.event.SingleLiveEvent;
import com.garlabex.utils.StringUtils;
import com.garlabex.utils.ToastUtils;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.Response;

public class SaiDetailViewModel extends BaseViewModel<BaseModel> {

    /*
    页面状态
     */
    public ObservableField<Boolean> hasLoadError = new ObservableField<>(false);
    public ObservableField<Boolean> isLoading = new ObservableField<>(true);
    public ObservableField<String> vodTitle = new ObservableField<>("");
    public ObservableField<String> areaText = new ObservableField<>("");
    public ObservableField<String> scoreText = new ObservableField<>("");
    public ObservableField<String> episodeText = new ObservableField<>("");
    public ObservableField<Boolean> isFirstPage = new ObservableField<>(true);
    public ObservableField<Boolean> isFavoriteLoading = new ObservableField<>(false);
    /**
     * Written by both list builders and both select methods, and read by the episode, variety and
     * cast popups as the entry to highlight.
     */
    public ObservableField<Integer> selectedIndex = new ObservableField<>(0); // 选中的index
    /**
     * onCollectClick switches this to the selected icon before the request completes;
     * addCollection puts the unselected icon back if the request fails.
     */
    public ObservableField<Drawable> collectIcon = new ObservableField<>();
    public ObservableField<Boolean> isLiked = new ObservableField<>(false);
    /**
     * Starts true; loadDetail sets it false on success and on failure, and checkNetworkAndLogin
     * sets it back to true when the user is not logged in.
     */
    public ObservableField<Boolean> isDetailEmpty = new ObservableField<>(true);
    public SingleLiveEvent<Void> loginRequiredEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> selectionEvent = new SingleLiveEvent<>(); // 选集事件
    /**
     * Emitted after a list rebuild or restoreSelection, while the user-driven select methods emit
     * selectionEvent instead, so observers can tell a restore from a new pick.
     */
    public SingleLiveEvent<Integer> indexEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<List<SaiBarrageBean>> barrageEvent = new SingleLiveEvent<>(); // 弹幕数据事件
    /**
     * Besides notifying observers, the stored value serves as the current detail for share, cast,
     * collect and the dropdown popups, so those read it with getValue().
     */
    public SingleLiveEvent<SaiVideosEntity> detailEvent = new SingleLiveEvent<>(); // 详情数据事件
    public SingleLiveEvent<SaiVideoBean> vodEvent = new SingleLiveEvent<>(); // 播放数据事件
    /**
     * onCollectClick reads its login_type; a value of 1 sends the user to the login screen instead
     * of collecting.
     */
    public ObservableField<SaiUserInfo> userInfo = new ObservableField<>();
    public ObservableField<Integer> selectedSet = new ObservableField<>();
    public BindingCommand<Object> reloadCommand = new BindingCommand<>(
            () -> reload()
    );
    @SuppressLint("MissingPermission")
    public BindingCommand<Object> checkLoginCommand = new BindingCommand<>(
            () -> checkNetworkAndLogin()
    );
    /**
     * Used as the context and owner for every popup and dialog, and handed to VodFetchCallback
     * through the static getActivity accessor.
     */
    public SaiDetailActivity activity;
    public ObservableField<String> viewType = new ObservableField<>("view");
    /**
     * Holds the view registered through anchorCommand; each dropdown and cast popup is shown below
     * this view, not below the view that was clicked.
     */
    public SingleLiveEvent<View> anchorView = new SingleLiveEvent<>();
    public BindingCommand<View> anchorCommand = new BindingCommand<>(
            view -> setAnchorView(view)
    );
    public BindingCommand<View> downloadCommand = new BindingCommand<>(
            view -> showSetDropdown(view)
    );
    // 选集数据
    public ObservableArrayList<TvSetNumItemViewModel> episodeItems = new ObservableArrayList<>();
    /**
     * ItemBinding.set takes a binding variable id and a layout, so each episode row is inflated
     * from the TV set-number layout.
     */
    public ItemBinding<TvSetNumItemViewModel> episodeItemBinding = ItemBinding.of((itemBinding, position, item) -> {
        itemBinding.set(10, R.layout.sai_item_video_play_tv_set_num);
    });

    public BindingCommand<View> episodeMenuCommand = new BindingCommand<>(
            view -> showEpisodeDropdown(view)
    );

    public ObservableArrayList<VarietySetNumItemViewModel> setItems = new ObservableArrayList<>();
    /**
     * Same binding as the episode rows, but using the variety set-number layout for setItems.
     */
    public ItemBinding<VarietySetNumItemViewModel> setItemBinding = ItemBinding.of((itemBinding, position, item) -> {
        itemBinding.set(10, R.layout.sai_item_video_play_variety_set_num);
    });
    public BindingCommand<View> setMenuCommand = new BindingCommand<>(
            view -> showVarietyDropdown(view)
    );
    public BindingCommand<View> shareCommand = new BindingCommand<>(
            view -> showShareDialog(view)
    );

    private void showShareDialog(View view) {
        // Passes the current detail value so the share dialog has the video being shown.
        new ShareDialog(activity,this, detailEvent.getValue()).show();
    }

    public BindingCommand<View> castCommand = new BindingCommand<>(
            view -> showCastDialog(view)
    );

    /**
     * Chooses the cast popup by type_pid: 2 or 4 opens SeriesCastPopup, 3 opens VarietyCastPopup
     * with the cover URL, and 1 opens MovieCastPopup without a selected index. Any other type_pid
     * shows nothing.
     */
    private void showCastDialog(View view) {
        SaiDetailActivity activity = this.activity;
        SaiVideosEntity entity = detailEvent.getValue();
        List<SaiVideoBean> beanList = entity.getMap_list();
        if (entity.getType_pid() == 2 || entity.getType_pid() == 4) {
            new SeriesCastPopup(activity, this.activity, beanList, selectedIndex.get(), entity, this).showAsDropDown(anchorView.getValue());
        } else if (entity.getType_pid() == 3) {
            new VarietyCastPopup(activity, this.activity, beanList, entity.getCoverUrl(), selectedIndex.get(), entity, this).showAsDropDown(anchorView.getValue());
        } else if (entity.getType_pid() == 1) {
            new MovieCastPopup(activity, this.activity, beanList, entity, this).showAsDropDown(anchorView.getValue());
        }
    }

    public BindingCommand<Object> feedbackCommand = new BindingCommand<>(
            () -> onCollectClick()
    );
    public BindingCommand<Object> noticeCommand = new BindingCommand<>(
            () -> openSearchPage()
    );
    /**
     * Opens DownloadDialog for the current vodId and mapId fields.
     */
    public BindingCommand<View> unusedCommand = new BindingCommand<>(
            view -> showDownloadDialog(view)
    );
    public boolean hasShownNotice = false;
    /**
     * Bound to showNotice, which fills the clicked view with the stored notice text.
     */
    public BindingCommand<View> barrageCommand = new BindingCommand<>(
            view -> showNotice(view)
    );
    /**
     * The no-argument Handler uses the Looper of the thread that builds the view model; download
     * toasts and the delayed download start are posted through it.
     */
    public Handler handler = new Handler();
    /**
     * Stays 0 until loadDetail succeeds and copies the detail id here; loadVod,
     * loadVodForDownload, submitFeedback, reportVideo and the needFetchVod check in loadVodDelayed
     * all read this field, not a parameter.
     */
    public int vodId = 0;
    public int mapId = 0;
    /**
     * Only the most recent key is kept, so reports for 12-3, 12-4, 12-3 send three requests, while
     * 12-3 twice in a row sends one.
     */
    public String lastReportKey = ""; // Dedup for video error reports
    /**
     * Set true when loadVod starts and cleared when its result arrives, on success or failure.
     */
    public boolean isVodLoading = false;

    public SaiDetailViewModel(@NonNull Application application, SaiDetailActivity activity) {
        super(application);
        this.activity = activity;
    }

    /**
     * Stops with a toast when NetworkUtils.c() returns false. Otherwise, when not logged in, it
     * clears the error flag, marks the page empty and fires loginRequiredEvent. A logged-in user
     * gets no action here.
     */
    private void checkNetworkAndLogin() {
        if (!NetworkUtils.c()) {
            ToastUtils.showShort("网络不可用，请检查网络");
            return;
        }
        if (!SaiAppUtils.isLogin()) {
            hasLoadError.set(false);
            isDetailEmpty.set(true);
            loginRequiredEvent.call();
        }
    }

    private void reload() {
        // Reload closes the current screen through the base view model's finish().
        finish();
    }


    private void onCollectClick() {
        // A login_type of 1 goes to login. Otherwise a not-yet-collected video gets the selected
        // icon at once and a collect request; an already collected one only gets a toast.
        if (userInfo.get().getLogin_type() == 1) {
            startActivity(SaiLoginActivity.class);
        } else {
            SaiVideosEntity value = detailEvent.getValue();
            if (detailEvent.getValue().is_like() == 0) { // 未收藏
                collectIcon.set(ContextCompat.getDrawable(BaseApp.getInstance(),
                        R.drawable.icon_video_collection_select));
                addCollection(value.getId(), value.getType_pid());
            } else {
                ToastUtils.showShort("可在我的页面中取消收藏");
            }
        }
    }

    private void openSearchPage() {
        startContainerActivity(SearchFragment.class.getCanonicalName());
    }

    private void showDownloadDialog(View view) {
        new DownloadDialog(activity, vodId, mapId).show();
    }

    /**
     * The bound view must be a TextView because of the cast below; the notice text comes from
     * SPUtils under the film notice key, with an empty default.
     */
    private void showNotice(View view) {
        // 获取通知显示的消息
        String noticeMsg = SPUtils.getInstance().getString(SaiSPKey.INSTANCE.getFilm_notice(), "");

        // 显示TextView
        AppHelper.Companion.showNotice(noticeMsg, (TextView) view);

        // 设置已显示标记为true
        this.hasShownNotice = true;
    }

    private void setAnchorView(View v) {
        anchorView.setValue(v);
    }

    private void showSetDropdown(View rootView) {
        // The rootView argument is not used; the popup gets the detail and anchors below
        // anchorView.
        new VideoSetPopup(activity, activity, detailEvent.getValue()).showAsDropDown(anchorView.getValue());
    }

    private void showEpisodeDropdown(View rootView) {
        new EpisodePopup(activity, detailEvent.getValue().getMap_list(), selectedIndex.get()).showAsDropDown(anchorView.getValue());
    }

    private void showVarietyDropdown(View rootView) {
        SaiVideosEntity entity = detailEvent.getValue();
        // Passes the cover URL and title along with the list so the variety popup can show them.
        new VarietyEpisodePopup(activity, entity.getMap_list(), entity.getCoverUrl(), entity.getTitle(), selectedIndex.get()).showAsDropDown(anchorView.getValue());
    }

    /**
     * Rebuilds setItems from the list and marks the entry at selectIndex. It also emits indexEvent
     * and increments the shared AppHelper.clickCount once per call.
     */
    public void setPlaySetList(List<SaiVideoBean> itemList, int selectIndex, String typeName) {
        selectedIndex.set(selectIndex);
        setItems.clear();
        // Reverses the caller's list in place before positions are assigned, so for [e1,e2,e3] e3
        // gets position 0 and selectIndex counts in reversed order. Passing the same list again
        // flips it back.
        Collections.reverse(itemList); //给这个set分集排序
        for (int i = 0; i < itemList.size(); i++) {
            SaiVideoBean item = itemList.get(i);
            // Position is written onto the shared bean, so it matches the index in setItems after
            // this call.
            item.position = i;
            VarietySetNumItemViewModel entry = new VarietySetNumItemViewModel(this, item, selectIndex, typeName);
            if (selectIndex == i) {
                entry.selected.set(true);
            } else {
                entry.selected.set(false);
            }
            setItems.add(entry);
        }
        indexEvent.setValue(selectIndex);
        LogUtil.d("============>>>> entity.getType_pid 222" + vodTitle.get() + " 目录数量 ---》》 " + setItems.size() + "---->>> 点击次数 " + AppHelper.clickCount);
        AppHelper.clickCount++;
    }

    /**
     * Builds episodeItems like setPlaySetList but keeps the incoming order, so position i equals
     * the list index. A selectIndex outside the list leaves every entry unselected while
     * selectedIndex still takes the value.
     */
    public void setEpisodeList(List<SaiVideoBean> itemList, int selectIndex) {
        selectedIndex.set(selectIndex);
        episodeItems.clear();
        for (int i = 0; i < itemList.size(); i++) {
            SaiVideoBean item = itemList.get(i);
            item.position = i;
            TvSetNumItemViewModel entry = new TvSetNumItemViewModel(this, item, selectIndex);
            if (selectIndex == i) {
                entry.selected.set(true);
            } else {
                entry.selected.set(false);
            }
            episodeItems.add(entry);
        }
        indexEvent.setValue(selectIndex);
        LogUtil.d("============>>>> entity.getType_pid 111 " + vodTitle.get() + " 目录 ---》》 " + episodeItems.size() + "---->>> 点击次数 " + AppHelper.clickCount);
        AppHelper.clickCount++;
    }


    /**
     * One pass marks the row at index and clears every other row, then emits selectionEvent. With
     * five rows and row 3 selected, selectPlaySet(1) clears 0, selects 1, clears 2 to 4 and emits
     * 1. If row index is already selected, the loop stops there with no event. An index past the
     * end clears all rows and emits nothing.
     */
    public void selectPlaySet(int index) {
        for (int i = 0; i < setItems.size(); i++) {
            if (index == i && !setItems.get(i).selected.get()) {
                selectedIndex.set(index);
                setItems.get(i).selected.set(true);
                selectionEvent.setValue(index);
            } else if (index == i) {
                break;
            } else {
                setItems.get(i).selected.set(false);
            }
        }
    }

    /**
     * Same single-selection pass as selectPlaySet but over episodeItems; a repeat tap on the
     * selected episode stops the loop without emitting selectionEvent.
     */
    public void selectEpisode(int index) {
        for (int i = 0; i < episodeItems.size(); i++) {
            if (index == i && !episodeItems.get(i).selected.get()) {
                episodeItems.get(i).selected.set(true);
                selectedIndex.set(index);
                selectionEvent.setValue(index);
            } else if (index == i) {
                break;
            } else {
                episodeItems.get(i).selected.set(false);
            }
        }
    }

    /**
     * Re-marks a row without touching selectedIndex or emitting selectionEvent. type_pid 1, 2 and
     * 4 use episodeItems and 3 uses setItems. An empty list, or any other type_pid, leaves
     * everything unchanged and emits no indexEvent.
     */
    public void restoreSelection(int typePid, int index) {
        switch (typePid) {
            case 1:
            case 2:
            case 4:
                if (this.episodeItems.size() > 0) {
                    for (int i = 0; i < episodeItems.size(); i++) {
                        if (index == i) {
                            episodeItems.get(i).selected.set(true);
                        } else {
                            episodeItems.get(i).selected.set(false);
                        }
                    }
                    indexEvent.setValue(index);
                }
                break;
            case 3:
                if (this.setItems.size() > 0) {
                    for (int i = 0; i < setItems.size(); i++) {
                        if (index == i) {
                            setItems.get(i).selected.set(true);
                        } else {
                            setItems.get(i).selected.set(false);
                        }
                    }
                    indexEvent.setValue(index);
                }
                break;
        }
    }

    public void loadBarrage(int vodId, int mapId) {
        // 加载弹幕数据
        HashMap<String, Object> params = new HashMap<>();
        // The start_time and end_time values request a fixed range starting at 0, whatever the
        // current playback position.
        params.put("vod_id", vodId);
        params.put("vod_map_id", mapId);
        params.put("start_time", 0);
        params.put("end_time", 10000);
        ApiClient.getApi().getBarrageList(params).subscribe(new BaseObserver<SaiBarrageResp>() {
            @Override
            @NonNull

            public Class<SaiBarrageResp> getDataClass() {
                return SaiBarrageResp.class;
            }

            @Override
            public void onResult(boolean b, @androidx.annotation.Nullable SaiBarrageResp result, @androidx.annotation.Nullable Throwable e) {

                ArrayList<SaiBarrageBean> barrageList = new ArrayList<>();
                // A failed or empty response still emits below, so barrageEvent carries at least
                // the two notice entries.
                if(result != null && result.getResult() != null && result.getResult().size() > 0){
                    barrageList.addAll(result.getResult());
                }

                String danmu_notice2 = BaseApp.getInstance().getSysInitBean().getSys_conf().getDanmu_notice2();
                // Both notices are inserted at index 0 in turn, which leaves notice1 first and
                // notice2 second ahead of the server items.
                barrageList.add(0, new SaiBarrageBean(6,danmu_notice2,1));

                String danmu_notice1 = BaseApp.getInstance().getSysInitBean().getSys_conf().getDanmu_notice1();
                barrageList.add(0, new SaiBarrageBean(5,danmu_notice1,1));

                barrageEvent.setValue(barrageList);
            }
        });
    }

    public void submitFeedback(int type, String content, String img) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("content", content);
        // Sends the vodId and mapId fields, so feedback goes to whatever video and episode those
        // fields currently hold.
        params.put("vod_id", vodId);
        params.put("vod_map_id", mapId);
        params.put("img", img);
        ApiClient.getApi().submitFeedback(params).subscribe(new BaseObserver<SaiBaseBean>() {
            @Override
            @NonNull

            public Class<SaiBaseBean> getDataClass() {
                return SaiBaseBean.class;
            }

            @Override
            public void onResult(boolean b, @androidx.annotation.Nullable SaiBaseBean result, @androidx.annotation.Nullable Throwable e) {
                super.onResult(b, result, e);
                // The toast reflects only the success flag; no state changes here.
                ToastUtils.showLong(b ? "反馈成功" : "反馈失败");
            }
        });
    }

    public void loadAdConfig(boolean isParseUrl) {
        ApiClient.getApi().getAdInfo().subscribe(new BaseObserver<SaiAdInfoResp>() {
            @Override
            @NonNull

            public Class<SaiAdInfoResp> getDataClass() {
                return SaiAdInfoResp.class;
            }

            @Override
            public void onResult(boolean b, @androidx.annotation.Nullable SaiAdInfoResp result, @androidx.annotation.Nullable Throwable e) {
                super.onResult(b, result, e);
                LogUtil.d("==========>>>> ${GsonUtils.toJson(result)}");
                // Ads are applied only on success with code 10000: the config goes into AppHelper,
                // the SPUtils flag under the reset-day key is set to false, and AdConfigUtil saves
                // the response.
                if (b) {
                    if (result.getCode() == 10000) {
                        AppHelper.Companion.setAdConfig(result.getResult().getAdsconf());
                        SPUtils.getInstance(SaiSPKey.adConfig).put(SaiSPKey.INSTANCE.getResetDayAdConf(), false);
                        // 保存广告配置
                        AdConfigUtil.save(BaseApp.getInstance(), result);

                        // 发送应用重启事件
                        if (isParseUrl) {
                            // With isParseUrl true, the SaiAppRestart event is posted on RxBus
                            // after the config has been stored.
                            RxBus.getDefault().post(new SaiAppRestart());
                        }
                    }
                }

            }
        });
    }

    /**
     * 获取信息详情
     */
    public void loadDetail(int vodId) {
        LogUtil.d(" =================>>>> apiLoadDetail id " + vodId);
        HashMap<String, Integer> params = new HashMap<>();
        params.put("vod_id", vodId);
        ApiClient.getApi().getVodDetail(params).subscribe(new BaseObserver<SaiVideoDetailResp>() {
            @Override
            @NonNull

            public Class<SaiVideoDetailResp> getDataClass() {
                return SaiVideoDetailResp.class;
            }

            @Override
            public void onSuccess(SaiVideoDetailResp result) {
                super.onSuccess(result);
                // A response with no result is shown as a load error, the same as a request
                // failure.
                if (result.getResult() != null) {
                    SaiVideosEntity detail = result.getResult();
                    vodTitle.set(detail.getTitle());
                    isDetailEmpty.set(false);
                    hasLoadError.set(false);
                    // vodId comes from the returned detail's id, not from the argument, and later
                    // calls send it from here.
                    SaiDetailViewModel.this.vodId = detail.getId();

                    // is_like 0 shows the unselected collect icon; any other value counts as
                    // already collected.
                    if (detail.is_like() == 0) {
                        isLiked.set(false);
                        collectIcon.set(ContextCompat.getDrawable(BaseApp.getInstance(),
                                R.drawable.icon_video_collection));
                    } else {
                        isLiked.set(true);
                        collectIcon.set(ContextCompat.getDrawable(BaseApp.getInstance(),
                                R.drawable.icon_video_collection_select));
                    }

                    // 设置详情页的一些信息
                    if (StringUtils.isEmpty(detail.getScore()) || Objects.equals(detail.getScore(), "0.0")) {
                        // An empty score or "0.0" uses AppHelper's fallback text; any other value
                        // gets the suffix, so "8.5" shows as "8.5分".
                        scoreText.set(AppHelper.Companion.getScoreText(detail));
                    } else {
                        scoreText.set(detail.getScore() + "分");
                    }

                    // With an area, the year is appended after two spaces, as in "X  2020".
                    // Without an area but with tags, the tags are appended instead. When both are
                    // empty, the area value is used as it is.
                    String areaStr = detail.getArea();
                    if (!StringUtils.isEmpty(detail.getArea())) {
                        areaStr = areaStr + "  " + detail.getYear();
                    } else if (!StringUtils.isEmpty(detail.getTags())) {
                        areaStr = areaStr + "  " + detail.getTags();
                    }
                    areaText.set(areaStr);

                    // Only type_pid 2 and 4 get episode text: vod_isend 1 shows the total with
                    // "集全", and any other value shows the serial count as "更新至N集". Other types
                    // clear the text.
                    if (detail.getType_pid() == 2 || detail.getType_pid() == 4) {
                        if (detail.getVod_isend() == 1) { // 完结
                            episodeText.set(detail.getTotal() + "集全");
                        } else {
                            episodeText.set("更新至" + detail.getSerial() + "集");
                        }
                    } else {
                        episodeText.set("");
                    }

                    // 发送详情事件
                    detailEvent.setValue(detail);

                    // 如果服务器时间与本地相差超过30分钟
                    long localTime = System.currentTimeMillis();
                    // sys_time is in seconds, so it is scaled to milliseconds before comparing.
                    // The threshold is 30 * 60 * 1000 = 1,800,000 ms, so a 2,000,000 ms gap calls
                    // handleTimeOffset and a 1,000,000 ms gap does not.
                    long serverTime = (long) detail.getSys_time() * 1000;
                    if (Math.abs(localTime - serverTime) > 30 * 60 * 1000) {
                        VodCheckHelper.Companion.handleTimeOffset();
                    }

                } else {
                    isDetailEmpty.set(false);
                    hasLoadError.set(true);
                }
            }

            @Override
            public void onError(@androidx.annotation.Nullable Throwable e) {
                // A request failure clears the empty flag and sets the error flag, so the error
                // view shows instead of the empty one.
                isDetailEmpty.set(false);
                hasLoadError.set(true);
            }

        });
    }

    public void sendBarrage(int vodId, int mapId, String content, long watchTime) {
        // 有任一值为空就不发送弹幕
        if (TextUtils.isEmpty(content) || watchTime == 0 || vodId == 0 || mapId == 0) {
            return;
        }

        // watchTime arrives in milliseconds and is sent in seconds with integer division: 65,400
        // ms becomes 65, and a value under 1000 that passed the zero check becomes 0.
        HashMap<String, Object> params = new HashMap<>();
        params.put("vod_id", vodId);
        params.put("vod_map_id", mapId);
        params.put("content", content);
        params.put("watch_time", watchTime / 1000);
        LogUtil.d("==========>>> apiSendBarrage = " + content);
        ApiClient.getApi().sendBarrage(params).subscribe(new BaseObserver<SaiBaseBean>() {
            @Override
            @NonNull

            public Class<SaiBaseBean> getDataClass() {
                return SaiBaseBean.class;
            }
        });
    }

    public void addCollection(int vodId, int typePid) {
        // The progress dialog shown here is dismissed in onResult, after the toast and the icon
        // update.
        showDialog();
        HashMap<String, Integer> params = new HashMap<>();
        params.put("vod_id", vodId);
        params.put("type_pid", typePid);
        ApiClient.getApi().addCollect(params).subscribe(new BaseObserver<SaiBaseBean>() {
            @Override
            @NonNull

            public Class<SaiBaseBean> getDataClass() {
                return SaiBaseBean.class;
            }

            @Override
            public void onResult(boolean b, @androidx.annotation.Nullable SaiBaseBean result, @androidx.annotation.Nullable Throwable e) {
                super.onResult(b, result, e);
                ToastUtils.showLong(b ? "收藏成功" : "收藏失败");
                if (b) {
                    // Setting is_like on the stored detail makes the next onCollectClick show the
                    // toast instead of another request.
                    detailEvent.getValue().set_like(1);
                    isLiked.set(true);
                } else {
                    // Restores the unselected icon that onCollectClick set ahead of the request.
                    collectIcon.set(ContextCompat.getDrawable(BaseApp.getInstance(),
                            R.drawable.icon_video_collection));
                }
                dismissDialog();
            }
        });
    }

    /**
     * 播放 vod
     */
    public void loadVod(int vodMapId, boolean isDown) {
        LogUtil.d("================>>> apiVideoVod 获取剧集 " + isDown);
        // The progress dialog is dismissed in onResult, and isVodLoading is cleared there whether
        // or not the call succeeded.
        showDialog();
        isVodLoading = true;
        HashMap<String, Object> params = new HashMap<>();
        // Uses the vodId field set by loadDetail together with the given episode map id.
        params.put("vod_id", vodId);
        params.put("vod_map_id", vodMapId);
        ApiClient.getApi().getVodPlay(params).subscribe(new BaseObserver<SaiVideoVodResp>() {
            @Override
            @NonNull

            public Class<SaiVideoVodResp> getDataClass() {
                return SaiVideoVodResp.class;
            }

            @Override
            public void onResult(boolean b, @androidx.annotation.Nullable SaiVideoVodResp result, @androidx.annotation.Nullable Throwable e) {
                super.onResult(b, result, e);
                dismissDialog();
                if (b) {
                    LogUtil.d("=============>>>> " + GsonUtils.toJson(result));
                    // The isDown flag is carried on the result bean through setUpdateck, so
                    // vodEvent observers receive it with the playback data.
                    result.getResult().setUpdateck(isDown);
                    vodEvent.setValue(result.getResult());
                }
                isVodLoading = false;
            }
        });
    }

    /**
     * 延迟 100ms 后开始下载
     */
    public void loadVodDelayed(String vod_map_id, SaiVideoBean saiVideoBean, SaiVideosEntity saiVideosEntity, int position) {
        // After 100 ms, needFetchVod on the vodId field decides the route: true fetches a fresh
        // playback URL through loadVodForDownload, false downloads vod_map_id directly with an
        // empty ck, which makes downloadVideo append type=2.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AppHelper.Companion.needFetchVod(vodId)) {
                    loadVodForDownload(saiVideoBean, saiVideosEntity, position);
                } else {
                    startDownload(SaiDetailViewModel.this, vod_map_id, "", saiVideoBean, saiVideosEntity, position);
                }
            }
        }, 100);
    }

    /**
     * Static entry point that VodFetchCallback uses to start downloadVideo on a given view model.
     */
    public static void startDownload(SaiDetailViewModel viewModel, String s, String s2, SaiVideoBean saiVideoBean, SaiVideosEntity saiVideosEntity, int position) {
        viewModel.downloadVideo(s, s2, saiVideoBean, saiVideosEntity, position);
    }

    /**
     * Static accessor that VodFetchCallback uses to get the Activity for the URL check.
     */
    public static SaiDetailActivity getActivity(SaiDetailViewModel viewModel) {
        return viewModel.activity;
    }

    public void loadVodForDownload(SaiVideoBean saiVideoBean, SaiVideosEntity saiVideosEntity, int position) {
        LogUtil.d("================>>> apiVideoVod 获取下载剧集 " + saiVideoBean.getCollection());
        showDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("vod_id", vodId);
        // The bean's collection value is sent as the episode map id, and xz=1 is added to the
        // playback request; VodFetchCallback handles the reply and dismisses the dialog.
        params.put("vod_map_id", saiVideoBean.getCollection());
        params.put("xz", 1);
        ApiClient.getApi().getVodPlay(params).subscribe(new VodFetchCallback(this, saiVideoBean, saiVideosEntity, position));
    }

    public final void downloadVideo(String vodUrl, String ck, SaiVideoBean videoBean, SaiVideosEntity entity, int position) {
        // An empty URL ends the download with only a log line; no request is made and no toast is
        // shown.
        if (TextUtils.isEmpty(vodUrl)) {
            LogUtil.d("=========>>> 下载失败");
            return;
        }
        // 拼接下载地址
        String finalVodUrl;
        // With a ck value, SaiAppUtils.buildVodUrl builds the address. Without one, "&type=2" is
        // appended, so "a?x=1" becomes "a?x=1&type=2".
        if (!TextUtils.isEmpty(ck)) {
            finalVodUrl = SaiAppUtils.buildVodUrl(vodUrl, ck);
        } else {
            finalVodUrl = vodUrl + "&" + "type=2";
        }
        LogUtil.d("=========>>> 下载地址为：" + finalVodUrl);
        HttpUtil.get(finalVodUrl, new HttpUtil.Callback() {
            @Override
            public void onFailure(IOException e) {
                // A failed request increments the global error counter and tells the user; no
                // download entry is saved.
                ErrorCounter.setCount(ErrorCounter.getCount() + 1);
                handler.post(() -> ToastUtils.showShort("下载失败"));
            }

            @Override
            public void onResponse(Response response) {
                try {
                    // Any IOException reading the body is logged, the user is told, and the
                    // download is not registered.
                    String jsonStr = response.body().string();

                    LogUtil.d("=========>>> get成功--" + jsonStr);
                    // The anonymous TypeToken subclass captures the SaiDownloadAddSuccessEntry
                    // type for GsonUtils.
                    Type type = new TypeToken<SaiDownloadAddSuccessEntry>() {
                    }.getType();
                    SaiDownloadAddSuccessEntry successEntry = GsonUtils.fromJson(jsonStr, type);
                    // The URL saved is the one passed in, not the one built from ck, so the
                    // download entry stores the base address.
                    saveDownloadEntity(vodUrl, videoBean, entity, successEntry, position);
                } catch (IOException e) {
                    e.printStackTrace();
                    handler.post(() -> ToastUtils.showShort("下载失败"));
                }
            }
        });
    }

    /**
     * 保存视频
     */
    public void saveDownloadEntity(String vodUrl, SaiVideoBean videoBean, SaiVideosEntity entity, SaiDownloadAddSuccessEntry successEntry, int position) {
        SaiVideoDownloadEntity downEntity = new SaiVideoDownloadEntity();
        // The complete name joins the show title and episode title with a space, for example "Show
        // Ep1".
        downEntity.setComplete_name(entity.getTitle() + " " + videoBean.getTitle());
        downEntity.setId(entity.getId());
        downEntity.setCoverUrl(entity.getPic());
        downEntity.setName(entity.getTitle());
        downEntity.setLastName(videoBean.getTitle());
        downEntity.setVideoType(entity.getType_pid());
        downEntity.setCollection(videoBean.getCollection());
        // needFetchVod is checked with the entity id here. True stores the bean's vod_url as the
        // download URL; false stores the passed vodUrl.
        if (AppHelper.Companion.needFetchVod(entity.getId())) {
            downEntity.setUrl(videoBean.getVod_url());
        } else {
            downEntity.setUrl(vodUrl);
        }
        // down_url is copied only when the bean has one, so an empty value leaves the entity's own
        // default.
        if (!StringUtils.isEmpty(videoBean.getDown_url())) {
            downEntity.setDown_url(videoBean.getDown_url());
        }

        downEntity.setVideo_position(position);
        // New entries start with complete and size at 0; the download manager takes progress from
        // there.
        downEntity.setComplete(0);
        downEntity.setSize(0);
        // The stream id and status come from the server's add response, so a download entry is
        // never created without that response.
        downEntity.setStreamid(successEntry.getResource());
        downEntity.setStatus(successEntry.getStatus());
        // The original URL is the passed vodUrl in both branches above, even when the URL field
        // holds the bean's vod_url.
        downEntity.setOrginal_url(vodUrl);
        LogUtil.d("================>>>> videoBean.vodUrl = ${vodUrl}");
        LogUtil.d("================>>>> videoBean.orginal_url = ${videoBean.orginal_url}");
        downEntity.setTotal(entity.getTotal());
        VideoDownloadManager.getInstance().add(downEntity);
        //下载数增加统计
        HashMap<String, Object> params = new HashMap<>();
        params.put("vod_id", entity.getId());
        params.put("vod_map_id", videoBean.getCollection());
        // After the entry is added to VideoDownloadManager, the play-stat request marks this
        // episode as downloaded with is_down 1.
        params.put("is_down", 1);
        LogUtil.d("================>>> 下载统计播放");
        ApiClient.getApi().addPlayStat(params).subscribe(new BaseObserver<SaiBaseBean>() {
            @Override
            @NonNull

            public Class<SaiBaseBean> getDataClass() {
                return SaiBaseBean.class;
            }
        });
    }

    /**
     * 上报当前视频信息，同一视频同一集只上报一次
     */
    public void reportVideo(String message, String vodMapId) {
        // The key joins the vodId field and the map id with a dash, for example vodId 12 and map
        // "3" give "12-3".
        String key = vodId + "-" + vodMapId;
        if (key.equals(lastReportKey)) {
            return;
        }
        // The key is stored before the request is sent, so a failed report is not retried for the
        // same key.
        lastReportKey = key;

        HashMap<String, Object> params = new HashMap<>();
        params.put("vod_id", vodId);
        params.put("vod_name", vodTitle.get());
        params.put("vod_map_id", vodMapId);
        params.put("message", message);
        ApiClient.getApi().reportError(params).subscribe(new BaseObserver<SaiBaseBean>() {
            @Override
            @NonNull
            public Class<SaiBaseBean> getDataClass() {
                return SaiBaseBean.class;
            }
        });
    }
}
