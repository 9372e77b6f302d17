/*
 * Backs the video detail screen. loadDetail fetches one video and fills the observable title,
 * rating, area and episode-status fields. It then publishes the entity through videoEntity, which
 * the popup, collect and share handlers read later. Episode lists are bound through two observable
 * lists, items built by loadVideoList and commentItems built by setVideoList. Their selection
 * flags are kept in step with one ObservableField that collectCount, playCount and
 * selectedPosition all name. Drop-down popups anchor on the view stored in viewEvent, and the
 * remaining methods send ApiClient requests for barrages, ad config, feedback, error reports,
 * collecting and download bookkeeping, answering through SingleLiveEvent fields or toasts.
 */
package com.garvinex.zdzact.zdzvideodetail;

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
import app.ads.AccountManager;
import app.ads.AppLog;
import app.ads.CacheHelper;
import app.common.util.OkHttpHelper;
import app.core.data.download.DownloadManager;
import app.core.util.JsonUtil;
import app.invite.code.InviteCodeFragment;
import app.network.ApiClient;
import app.network.SimpleDataSubscriber;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.garlabex.base.BaseModel;
import com.garlabex.binding.command.BindingCommand;
import com.garlabex.bus.RxBus;
import com.garlabex.bus.event.SingleLiveEvent;
import com.garlabex.utils.StringUtils;
import com.garlabex.utils.ToastUtils;
import core.ui.video.item.CommentItemViewModel;
import core.ui.video.item.ImageViewModel;
import lib.app.widget.popup.MapListPopup;
import lib.app.widget.popup.MorePopup;
import lib.app.widget.popup.OptionsDialog;
import lib.app.widget.popup.SettingsDialog;
import lib.app.widget.popup.SharePopup;
import lib.app.widget.popup.episode.CoverEpisodePopup;
import lib.app.widget.popup.episode.EpisodePopup;
import lib.app.widget.popup.episode.SimpleEpisodePopup;
import lib.common.util.tools.SpHelper;
import com.garlabex.base.BaseViewModel;
import com.garvinex.StringCodec;
import com.garvinex.base.BaseApp;
import com.garvinex.base.BaseStringCodec;
import com.garvinex.zdzact.zdzclassify.ClassifyStringDecoder;
import com.garvinex.zdzact.zdzlogin.ZdzLoginActivity;
import com.garvinex.zdzact.zdzmine.zdzdownload.StringDecoderAlt;
import com.garvinex.zdzact.zdzmine.zdzdownload.StringDecoderLite;
import com.garvinex.zdzact.zdzmine.zdzdownload.StringLookup;
import com.garvinex.zdzbeans.ZdzAdInfoResp;
import com.garvinex.zdzbeans.ZdzAppRestart;
import com.garvinex.zdzbeans.ZdzBarrageBean;
import com.garvinex.zdzbeans.ZdzBarrageResp;
import com.garvinex.zdzbeans.ZdzBaseBean;
import com.garvinex.zdzbeans.ZdzDownloadAddSuccessEntry;
import com.garvinex.zdzbeans.ZdzSPKey;
import com.garvinex.zdzbeans.ZdzUserInfo;
import com.garvinex.zdzbeans.ZdzVideoBean;
import com.garvinex.zdzbeans.ZdzVideoDetailResp;
import com.garvinex.zdzbeans.ZdzVideosEntity;
import com.garvinex.zdzbeans.zdztable.ZdzVideoDownloadEntity;
import com.garvinex.zdzutils.StringHelper;
import com.garvinex.zdzutils.ZdzAppUtils;
import com.garvinex.zdzwidgets.zdzcardbanner.zdzview.BannerViewHelper;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;


public class ZdzDetailViewModel extends BaseViewModel<BaseModel> {
    /**
     * Owning screen, passed in by the constructor and handed to every popup and dialog as context;
     * MorePopup and the three episode popups receive it in both of their first two arguments.
     */
    public ZdzDetailActivity activity;
    /**
     * Built without a Looper argument, so it posts to the looper of the thread that creates this
     * view model; scheduleUpdate uses it to delay startDownload.
     */
    public Handler handler = new Handler();
    /**
     * Passed to SettingsDialog and sent as vod_map_id by submitFeedback, so it must hold the
     * current episode's id whenever either of them runs.
     */
    public int pageIndex = 0;
    /**
     * Starts at 0 until loadDetail stores the fetched entity's id here; reportError,
     * submitFeedback, showSettingsPopup and loadVod all read it, so calling them before a detail
     * load sends 0 as the video id.
     */
    public int vodId = 0;
    public ObservableField<Boolean> isLiked = new ObservableField<>(false);
    /**
     * isLoading and isLoading2 work as a pair: a successful detail load clears both, a reply
     * without a result or an error sets isLoading true and isLoading2 false, and a retry through
     * initCommand sets isLoading false and isLoading2 true.
     */
    public ObservableField<Boolean> isLoading = new ObservableField<>(false);
    public ObservableField<String> title = new ObservableField<>("");
    /**
     * loadDetail stores the score text here rather than an image url.
     */
    public ObservableField<String> authorAvatar = new ObservableField<>("");
    /**
     * loadDetail stores the video title here; reportError sends it as vod_name and both list
     * loaders write it into their log lines.
     */
    public ObservableField<String> coverUrl = new ObservableField<>("");
    /**
     * loadDetail stores the area line here, built from area, year or tags.
     */
    public ObservableField<String> authorName = new ObservableField<>("");
    public ObservableField<Boolean> isAdShown = new ObservableField<>(true);
    /**
     * Set from the entity's is_like in loadDetail; the collect flow only ever sets it to true.
     */
    public ObservableField<Boolean> isCollected = new ObservableField<>(false);
    public ObservableField<Integer> collectCount = new ObservableField<>(0);
    /**
     * Drawable of the collect button, switched between two resources by loadDetail and by the
     * collect flow; collectVideo() sets it before the request has answered.
     */
    public ObservableField<Drawable> collectIcon = new ObservableField<>();
    public ObservableField<Boolean> isFavorite = new ObservableField<>(true);
    /**
     * Fired with no value by checkNetworkAndLoad once the fast-click and network checks have
     * passed.
     */
    public SingleLiveEvent<Void> refreshEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> indexEvent = new SingleLiveEvent<>();
    /**
     * Carries a selected position: setVideoList posts it before reversing its list, loadVideoList
     * posts it after building items, and updateSelection type 4 posts pos directly.
     */
    public SingleLiveEvent<Integer> countEvent = new SingleLiveEvent<>();
    /**
     * loadBarrages posts its list here, with the two configured notices at its head.
     */
    public SingleLiveEvent<List<ZdzBarrageBean>> barrageEvent = new SingleLiveEvent<>();
    /**
     * Holds the last loaded entity; the share, more, options, episode, map-list and collect
     * handlers call getValue() on it without a null check, so a detail load must have succeeded
     * before any of them runs.
     */
    public SingleLiveEvent<ZdzVideosEntity> videoEntity = new SingleLiveEvent<>();
    /**
     * collectVideo() reads getLogin_type() from it; the value 1 opens the login screen instead of
     * collecting.
     */
    public ObservableField<ZdzUserInfo> userInfo = new ObservableField<>();
    /**
     * The selected episode index, the same field as collectCount.
     */
    public ObservableField<Integer> playCount = collectCount;
    /**
     * Bound to initData, which does nothing but call finish().
     */
    public BindingCommand<Object> clickCommand = new BindingCommand<>(() -> initData());
    /**
     * MissingPermission is suppressed because this command reaches NetworkUtils.isConnected
     * through checkNetworkAndLoad.
     */
    @SuppressLint("MissingPermission")
    public BindingCommand<Object> initCommand = new BindingCommand<>(() -> checkNetworkAndLoad());
    public ObservableField<String> viewType = new ObservableField<>("view");
    /**
     * Stores the anchor view from commentClickCommand. The share, more, typed and map-list
     * handlers drop their popups from this view, not from the view they are given, so it must be
     * set before any of them runs.
     */
    public SingleLiveEvent<View> viewEvent = new SingleLiveEvent<>();
    public BindingCommand<View> shareClickCommand = new BindingCommand<>(view -> showSharePopup(view));
    public BindingCommand<View> optionsClickCommand = new BindingCommand<>(view -> showOptionsPopup(view));
    /**
     * Episode entries built by loadVideoList in the caller's order; setVideoSelectedIndex and
     * updateSelection types 1 and 2 move their selected flags.
     */
    public ObservableArrayList<ImageViewModel> items = new ObservableArrayList<>();
    // every item uses variable id 10 and layout 0x7f0c0212
    public ItemBinding<ImageViewModel> itemBinding = ItemBinding.of((binding, position, item) -> {
        binding.set(10, 0x7f0c0212);
    });
    /**
     * Opens the episode popup that matches the current video's type_pid.
     */
    public BindingCommand<View> typeClickCommand = new BindingCommand<>(view -> showTypedPopup(view));
    /**
     * Episode entries built by setVideoList in reversed order; setSelectedIndex and
     * updateSelection type 3 move their selected flags.
     */
    public ObservableArrayList<CommentItemViewModel> commentItems = new ObservableArrayList<>();
    // every comment item uses variable id 10 and layout 0x7f0c0213
    public ItemBinding<CommentItemViewModel> commentItemBinding = ItemBinding.of((binding, position, item) -> {
        binding.set(10, 0x7f0c0213);
    });
    public BindingCommand<View> settingsClickCommand = new BindingCommand<>(view -> showSettingsPopup(view));
    public BindingCommand<View> noticeClickCommand = new BindingCommand<>(view -> showFilmNotice(view));
    public BindingCommand<View> moreClickCommand = new BindingCommand<>(view -> showMorePopup(view));
    /**
     * Bound to registerEvents, which opens a container screen hosting InviteCodeFragment.
     */
    public BindingCommand<Object> onPlayClick = new BindingCommand<>(() -> registerEvents());
    /**
     * Runs the no-argument collectVideo, which checks login and the current collect state before
     * calling the two-argument version.
     */
    public BindingCommand<Object> onCollectClick = new BindingCommand<>(() -> collectVideo());
    public BindingCommand<View> mapListCommand = new BindingCommand<>(view -> showMapListPopup(view));
    public boolean isPrepared = false;
    /**
     * Only records the clicked view as the popup anchor in viewEvent.
     */
    public BindingCommand<View> commentClickCommand = new BindingCommand<>(view -> setAnchorView(view));
    /**
     * Holds the last vod_map_id-vodId key that reportError sent, used to skip a repeat of the same
     * pair.
     */
    public String commentText = "";

    /**
     * The Application goes to BaseViewModel; the activity is kept for popups and dialogs.
     */
    public ZdzDetailViewModel(@NonNull Application application, ZdzDetailActivity activity) {
        super(application);
        this.activity = activity;
    }

    public ObservableField<Integer> likeCount = new ObservableField<>();
    public BindingCommand<Object> adClickCommand;
    public BindingCommand<Object> adCloseCommand;
    public ObservableArrayList<ImageViewModel> imageItems;
    public ItemBinding<ImageViewModel> imageItemBinding;
    public BindingCommand<View> downloadClickCommand;
    public BindingCommand<View> favoriteClickCommand;
    public BindingCommand<View> likeClickCommand;
    public BindingCommand<View> onCommentClick;
    public SingleLiveEvent<List<ZdzBarrageBean>> barrageListEvent;
    public ObservableField<Boolean> isLoading2 = new ObservableField<>(true);
    /**
     * Episode status text set by loadDetail for type_pid 2 or 4 and cleared for any other type.
     */
    public ObservableField<String> durationText = new ObservableField<>("");
    /**
     * Posted by setSelectedIndex and setVideoSelectedIndex only when the chosen entry was not
     * already selected.
     */
    public SingleLiveEvent<Integer> progressEvent = new SingleLiveEvent<>();

    /**
     * 是否处于全屏状态
     */
    public boolean isFullscreen;

    public BindingCommand<View> backClickCommand;

    /**
     * 无弹幕标签点击命令
     */
    public BindingCommand<View> noBarrageClickCommand;
    /**
     * A third name for collectCount, like playCount. setVideoList writes through this name, so all
     * three always read the same index.
     */
    public ObservableField<Integer> selectedPosition = collectCount;
    public ItemBinding<ImageViewModel> barrageItemBinding;

    private void setAnchorView(View view) {
        viewEvent.setValue(view);
    }

    private void registerEvents() {
        startContainerActivity(InviteCodeFragment.class.getCanonicalName());
    }

    private void showSettingsPopup(View view) {
        // The dialog gets copies of the current vodId and pageIndex. Changes made later are
        // not seen by an open dialog.
        new SettingsDialog(activity, vodId, pageIndex).show();
    }

    /**
     * Passes the episode list, cover url and title from videoEntity, plus the selected index from
     * collectCount, to SharePopup; videoEntity must already hold a value because its getters are
     * called directly.
     */
    private void showSharePopup(View view) {
        ZdzVideosEntity video = videoEntity.getValue();
        new SharePopup(activity, video.getMap_list(),
                video.getCoverUrl(), video.getTitle(), playCount.get()).showAsDropDown(viewEvent.getValue());
    }

    /**
     * MorePopup takes the activity in both of its first two arguments and the current entity as
     * its third.
     */
    private void showMorePopup(View view) {
        new MorePopup(activity, activity, videoEntity.getValue()).showAsDropDown(viewEvent.getValue());
    }

    /**
     * A dialog rather than a drop-down, so it needs no anchor from viewEvent; it receives this
     * view model and the current entity.
     */
    private void showOptionsPopup(View view) {
        new OptionsDialog(activity, this, videoEntity.getValue()).show();
    }


    /**
     * Reads the notice stored under the film_notice key, defaulting to empty, and shows it on the
     * clicked view. That view is cast to TextView, so this command must be bound to a TextView.
     */
    private void showFilmNotice(View view) {
        String notice = SpHelper.getInstance().getString(ZdzSPKey.INSTANCE.getFilm_notice(), "");
        AccountManager.INSTANCE.showTip(notice, (TextView) view);
        isFullscreen = true;
    }



    /**
     * Picks the popup by type_pid: 2 or 4 get EpisodePopup with the selected index, 3 gets
     * CoverEpisodePopup with the cover url as well, and 1 gets SimpleEpisodePopup with no index.
     * Any other value shows nothing.
     */
    private void showTypedPopup(View view) {
        ZdzVideosEntity videoEntity1 = videoEntity.getValue();
        List<ZdzVideoBean> currentList = videoEntity1.getMap_list();
        // the episode popup depends on the video's type
        if (videoEntity1.getType_pid() == 2 || videoEntity1.getType_pid() == 4) {
            new EpisodePopup(activity, activity, currentList,
                    playCount.get(), videoEntity1, this).showAsDropDown(viewEvent.getValue());
        } else if (videoEntity1.getType_pid() == 3) {
            new CoverEpisodePopup(activity, activity, currentList,
                    videoEntity1.getCoverUrl(), playCount.get(), videoEntity1, this).showAsDropDown(viewEvent.getValue());
        } else if (videoEntity1.getType_pid() == 1) {
            new SimpleEpisodePopup(activity, activity,
                    currentList, videoEntity1, this).showAsDropDown(viewEvent.getValue());
        }

    }

    /**
     * Lists the current entity's episode map together with the selected index from collectCount.
     */
    private void showMapListPopup(View view) {
        new MapListPopup(activity,
                videoEntity.getValue().getMap_list(), playCount.get()).showAsDropDown(viewEvent.getValue());
    }

    private void initData() {
        finish();
    }


    /**
     * Has three outcomes. login_type 1 opens the login screen and stops. is_like 0 switches the
     * icon at once and sends the collect request through collectVideo(int, int). Any other is_like
     * only shows a toast.
     */
    private void collectVideo() {
        if (userInfo.get().getLogin_type() == 1) {
            startActivity(ZdzLoginActivity.class);
            return;
        }
        ZdzVideosEntity data = videoEntity.getValue();
        if (videoEntity.getValue().is_like() == 0) {
            // collected-state icon
            collectIcon.set(ContextCompat.getDrawable(BaseApp.getInstance(), 0x7F080134));
            collectVideo(data.getId(), data.getType_pid());
        } else {
            ToastUtils.showShort("可在我的页面中取消收藏");
        }
    }

    /**
     * Static forwarder that passes all four arguments, in the same order, to startDownload on
     * the given view model.
     */
    public static void dispatchUpdate(ZdzDetailViewModel resource, String videoModel, ZdzVideoBean moduleString, ZdzVideosEntity eq, int viewModel) {
        resource.startDownload(videoModel, moduleString, eq, viewModel);
    }



    /**
     * 检查网络连接状态
     */
    private void checkNetworkAndLoad() {
        // Returns without loading when isFastClick is true.
        if (ZdzAppUtils.isFastClick()) return;
        // When offline it shows a toast and leaves both loading flags untouched.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络不可用，请检查网络");
            return;
        }
        // The flags are set to the in-progress pair, the reverse of the failure state loadDetail
        // leaves, before refreshEvent.call() runs.
        isLoading.set(false);
        isLoading2.set(true);
        refreshEvent.call();
    }

    /**
     * A null or empty url logs and returns without a request. Otherwise "&type=2" is appended, so
     * the url must already carry a query string: "a?id=1" becomes "a?id=1&type=2". The GET goes
     * through OkHttpHelper, and DetailVideoCallback receives the url without the suffix together
     * with the episode, the entity and desId.
     */
    public final void startDownload(String downloadUrl, ZdzVideoBean zdzVideoBean, ZdzVideosEntity videosEntity, int desId) {
        if (TextUtils.isEmpty(downloadUrl)) {
            AppLog.debug("=========>>> 下载失败");
            return;
        }
        String url = downloadUrl + "&type=2";
        AppLog.debug("=========>>> 下载地址为：$downloadUrl");
        OkHttpHelper.get(url, new DetailVideoCallback(this, downloadUrl, zdzVideoBean, videosEntity, desId));
    }

    /**
     * Rebuilds commentItems after reversing the given list in place, so the caller's list is
     * reordered too. Positions and the selected flag follow the reversed order: [A, B, C] with
     * selectIndex 0 becomes [C, B, A], C gets position 0 and is the one selected. countEvent is
     * posted with selectIndex before the reversal and before any item exists.
     */
    public void setVideoList(List<ZdzVideoBean> zdzVideoBeans, int selectIndex, String otherList) {
        countEvent.setValue(selectIndex);
        Collections.reverse(zdzVideoBeans);
        // Writes collectCount through its selectedPosition name.
        selectedPosition.set(selectIndex);
        commentItems.clear();
        // 保存目录项
        for (int i = 0; i < zdzVideoBeans.size(); i++) {
            zdzVideoBeans.get(i).position = i;
            // Each item receives this view model, its bean, the selected index and otherList.
            CommentItemViewModel infoItem = new CommentItemViewModel(this, zdzVideoBeans.get(i), selectIndex, otherList);
            if (selectIndex == i) {
                infoItem.selected.set(Boolean.TRUE);
            } else {
                infoItem.selected.set(Boolean.FALSE);
            }
            commentItems.add(infoItem);
        }
        // The debug line records the item count, the title held in coverUrl and the shared static
        // click counter, then increments that counter, which loadVideoList also increments.
        StringBuilder contentBuilder = new StringBuilder();
        contentBuilder.append(" 目录数量 ---》》 ");
        contentBuilder.append(commentItems.size());
        contentBuilder.append("============>>>> entity.getType_pid 222");
        contentBuilder.append(coverUrl.get());
        contentBuilder.append("---->>> 点击次数 ");
        contentBuilder.append(AccountManager.clickCount);
        AppLog.debug(contentBuilder.toString());
        AccountManager.clickCount++;
    }

    /**
     * Reports a playback error for the pair vod_map_id and vodId, with scrollFlag sent as the
     * message.
     */
    public void reportError(String scrollFlag, String vod_map_id) {
        StringBuilder key = new StringBuilder();
        key.append(vod_map_id);
        key.append("-");
        key.append(vodId);
        String reportKey = key.toString();
        // The key is vod_map_id joined to vodId with "-", e.g. "88-3"; a repeat of the last
        // reported pair returns here, so only a change in either value sends another report.
        if (reportKey.equals(commentText)) {
            return;
        }
        // The key is stored before the request is sent, so a request that fails is not retried for
        // the same pair.
        commentText = reportKey;
        HashMap<String, Object> params = new HashMap<>();
        params.put("vod_map_id", vod_map_id);
        // vodId is sent as vod_id, matching the second half of the dedup key.
        params.put("vod_id", vodId);
        // vod_name comes from coverUrl, which loadDetail fills with the title.
        params.put("vod_name", coverUrl.get());
        params.put("message", scrollFlag);
        // The subscriber only supplies the response class; the reply is not read here.
        ApiClient.getInstance().reportPlayError(params).subscribe(new SimpleDataSubscriber<ZdzBaseBean>() {
            @Override
            @NonNull
            public Class<ZdzBaseBean> getDataClass() {
                return ZdzBaseBean.class;
            }
        });
    }

    /**
     * Rebuilds items from result in the given order and sets collectCount first. Positions are
     * numbered from 0 and only selectPosition is marked: three beans with selectPosition 1 leave
     * only the middle item selected. Unlike setVideoList, it keeps the caller's order and posts
     * countEvent after the items are built.
     */
    public void loadVideoList(List<ZdzVideoBean> result, int selectPosition) {
        collectCount.set(selectPosition);
        items.clear();
        for (int i = 0; i < result.size(); i++) {
            // Writes each bean's position field, so every bean carries its index in this list.
            result.get(i).position = i;
            ImageViewModel commentViewModel = new ImageViewModel(this, result.get(i), selectPosition);
            if (selectPosition == i) {
                commentViewModel.selected.set(true);
            } else {
                commentViewModel.selected.set(false);
            }
            items.add(commentViewModel);
        }
        countEvent.setValue(selectPosition);
        StringBuilder builder = new StringBuilder();
        builder.append("============>>>> entity.getType_pid 111 ");
        builder.append(coverUrl.get());
        builder.append(" 目录 ---》》 ");
        builder.append(items.size());
        builder.append("---->>> 点击次数 ");
        builder.append(AccountManager.clickCount);
        AppLog.log(builder.toString());
        AccountManager.clickCount++;
    }

    /**
     * Selects one entry of commentItems. If that entry is already selected the loop returns at
     * once: only the entries before it have been cleared and nothing is posted. Otherwise
     * collectCount and progressEvent take the index. With entries [off, on, off] and index 2,
     * entry 1 is cleared, entry 2 is set and progressEvent gets 2. An index outside the list
     * clears every entry, posts nothing and leaves collectCount unchanged.
     */
    public void setSelectedIndex(int selectPosition) {
        for (int i = 0; i < commentItems.size(); i++) {
            if (selectPosition == i) {
                // Nothing to do when the entry is already checked.
                if (commentItems.get(i).selected.get()) {
                    return;
                }
                collectCount.set(selectPosition);
                commentItems.get(i).selected.set(true);
                progressEvent.setValue(selectPosition);
            } else {
                commentItems.get(i).selected.set(false);
            }
        }
    }

    /**
     * Same pattern over items, but here the flag is set before collectCount. For example, index 0
     * with entry 0 already selected returns before any other entry is touched.
     */
    public void setVideoSelectedIndex(int selectPosition) {
        for (int i = 0; i < items.size(); i++) {
            if (selectPosition == i) {
                // Nothing to do when the entry is already selected.
                if (items.get(i).selected.get()) {
                    return;
                }
                items.get(i).selected.set(true);
                collectCount.set(selectPosition);
                progressEvent.setValue(selectPosition);
            } else {
                items.get(i).selected.set(false);
            }
        }
    }

  /**
   * Moves the selection without touching collectCount or posting progressEvent. Type 1 or 2 acts
   * on items, type 3 on commentItems, and type 4 only posts pos to countEvent. Any other type does
   * nothing, and an out-of-range pos clears every entry of the chosen list.
   */
  public void updateSelection(int type, int pos) {

    switch (type) {
      case 1:
      case 2:
        for (int i = 0; i < items.size(); i++) {
          if (pos == i) {
            items.get(i).selected.set(true);
          } else {
            items.get(i).selected.set(false);
          }

        }
        break;
      case 3:
        for (int i = 0; i < commentItems.size(); i++) {
          if (pos == i) {
            //选中
            commentItems.get(i).selected.set(true);
          } else {
            //清除其他item的选中
            commentItems.get(i).selected.set(false);
          }
        }

        break;
      case 4:
        countEvent.setValue(pos);
        break;
    }

  }

  /**
   * Requests barrages for one episode over a fixed window, start_time 0 and end_time 10000,
   * whatever the current play position is.
   */
  public void loadBarrages(int vodId, int mapId) {
    HashMap<String, Object> map = new HashMap<>();
    map.put("vod_id", vodId);
    map.put("vod_map_id", mapId);
    map.put("start_time", 0);
    int endTime = 10000;
    map.put("end_time", endTime);
    ApiClient.getInstance().getBarrageList(map).subscribe(new SimpleDataSubscriber() {
      @NonNull
      @Override
      public Class<ZdzBarrageResp> getDataClass() {
        return ZdzBarrageResp.class;
      }

      @Override
      public void onFinish(boolean isOk, @Nullable Object data, @Nullable Throwable error) {

        // data is cast without a check; a null value is handled by the result check in
        // handleBarrageResult.
        handleBarrageResult(isOk, (ZdzBarrageResp) data, error);
      }

      public void handleBarrageResult(boolean isOk, @Nullable ZdzBarrageResp data,
          @Nullable Throwable error) {
        ArrayList<ZdzBarrageBean> list = new ArrayList<>();
        // Both notice texts come from the system config held by BaseApp.
        String notice1 = BaseApp.getInstance().getSysInitBean().getSys_conf().getDanmu_notice1();
        // A failed or empty result still yields a list of just the two notices.
        if (data != null && data.getResult() != null && data.getResult().size() > 0) {
          list.addAll(data.getResult());
        }

        String notice2 = BaseApp.getInstance().getSysInitBean().getSys_conf().getDanmu_notice2();

        // The configured notices always head the barrage list
        list.add(0, new ZdzBarrageBean(6, notice2, 1));
        // notice2 is inserted first and notice1 then in front of it, so the list reads notice1,
        // notice2, then the server barrages; three barrages give an event of five items.
        list.add(0, new ZdzBarrageBean(5, notice1, 1));
        barrageEvent.setValue(list);
      }

    });
  }

    /**
     * Fetches the ad settings, and only a successful reply whose code equals 10000 changes
     * anything. In that case the ads config goes to AccountManager, the resetDayAdConf flag in the
     * adConfig preferences is set to false, the whole reply is cached, and with forceRefresh a
     * ZdzAppRestart event is posted on RxBus.
     */
    public void loadAdConfig(boolean forceRefresh) {
        ApiClient.getInstance().getAdInfo()
            .subscribe(new SimpleDataSubscriber<ZdzAdInfoResp>(){

                @Override
                @NonNull
                public Class<ZdzAdInfoResp> getDataClass() {
                    return ZdzAdInfoResp.class;
                }

                @Override
                public void onFinish(boolean succeed, @Nullable ZdzAdInfoResp result, @Nullable Throwable throwable) {
                    // onFinish forwards to handleAdConfig, which runs the base onFinish before its
                    // own checks.
                    this.handleAdConfig(succeed, result, throwable);
                }

                public void handleAdConfig(boolean success, @Nullable ZdzAdInfoResp result, @Nullable Throwable error) {
                    super.onFinish(success, result, error);
                    AppLog.log("==========>>>> ${GsonUtils.toJson(result)}");
                    if (success) {
                        if (result.getCode()==10000) {
                            AccountManager.INSTANCE.setAdConfig(result.getResult().getAdsconf());
                            SPUtils.getInstance(ZdzSPKey.adConfig).put(ZdzSPKey.INSTANCE.getResetDayAdConf(), false);

                            //缓存
                            CacheHelper.save(BaseApp.getInstance(), result);
                            if (forceRefresh) {
                                RxBus.getDefault().post(new ZdzAppRestart());
                            }
                        }
                    }
                }

            });
    }

    /**
     * Sends the feedback type, the text and an image url, along with the ids described below.
     */
    public void submitFeedback(int type, String content, String url) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("img", url);
        map.put("content", content);
        // vodId and pageIndex are sent as the video ids, so they must be set to the current
        // video before feedback is submitted.
        map.put("vod_id", vodId);
        map.put("vod_map_id", pageIndex);
        ApiClient.getInstance().submitFeedback(map)
            .subscribe(new SimpleDataSubscriber<ZdzBaseBean>(){
                @Override
                @NonNull
                public Class<ZdzBaseBean> getDataClass() {
                    return ZdzBaseBean.class;
                }

                @Override
                public void onFinish(boolean succeed, @Nullable ZdzBaseBean result, @Nullable Throwable throwable) {
                    this.handleResult(succeed, result, throwable);
                }

                // The toast depends only on the success flag; the response body is not inspected.
                public void handleResult(boolean success, @Nullable ZdzBaseBean result, @Nullable Throwable error) {
                    super.onFinish(success, result, error);
                    String fail = "反馈失败";
                    String msg;
                    if (success) {
                        msg = "反馈成功";
                    } else {
                        msg = fail;
                    }
                    ToastUtils.showShort(msg);
                }

            });
    }

    /**
     * Fetches one video by id and binds it in bindDetail. Fields are filled in order and
     * videoEntity is set last, so its observers read fields that are already filled. A reply
     * without a result, or an error, sets isLoading true and isLoading2 false.
     */
    public void loadDetail(int videoId) {
        HashMap<String, Integer> params = new HashMap<>();
        params.put("vod_id", videoId);
        StringBuilder sb = new StringBuilder();
        sb.append(" =================>>>> apiLoadDetail id ");
        sb.append(videoId);
        AppLog.log(sb.toString());
        // viewModel captures this so the anonymous subscriber can write the outer fields by name.
        ZdzDetailViewModel viewModel = this;
        ApiClient.getApi().getVideoDetail(params).subscribe(new SimpleDataSubscriber() {
            @Override
            @NonNull
            public Class<ZdzVideoDetailResp> getDataClass() {
                return ZdzVideoDetailResp.class;
            }

            @Override
            public void onData(Object data) {
                // The data is cast to ZdzVideoDetailResp and passed to bindDetail, which runs the
                // base onData first.
                bindDetail((ZdzVideoDetailResp) data);
            }

            public void bindDetail(ZdzVideoDetailResp resp) {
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
                    // The entity id is stored in vodId and replaces any earlier value.
                    viewModel.vodId = entity.getId();
                    // drawable resource ids are stored masked
                    if (entity.is_like() == 0) {
                        viewModel.isCollected.set(Boolean.FALSE);
                        viewModel.collectIcon.set(ContextCompat.getDrawable(BaseApp.getInstance(),
                                2138752847 ^ 0x72c67c));
                    } else {
                        viewModel.isCollected.set(Boolean.TRUE);
                        viewModel.collectIcon.set(ContextCompat.getDrawable(BaseApp.getInstance(),
                                2139501640 ^ 0x8e357c));
                    }

                    // Area line: a non-empty area gives area, two spaces and year; otherwise
                    // non-empty tags give area, two spaces and tags; otherwise the area alone. For
                    // example, area "US" with year 2020 gives "US  2020".
                    String str3 = entity.getArea();
                    String str2;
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

                    // Only type_pid 2 or 4 gets episode text. vod_isend 1 shows the total followed
                    // by 集全, so 24 gives "24集全"; otherwise serial 10 gives "更新至10集". Other types
                    // clear the text.
                    if (entity.getType_pid() == 2 || entity.getType_pid() == 4) {
                        StringBuilder sb2 = new StringBuilder();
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

                    // A score that is empty or exactly "0.0" falls back to
                    // AccountManager.scoreText; otherwise "8.5" becomes "8.5分".
                    if (!StringUtils.isEmpty(entity.getScore()) && !Objects.equals(entity.getScore(), "0.0")) {
                        StringBuilder scoreText = new StringBuilder();
                        scoreText.append(entity.getScore());
                        scoreText.append("分");
                        viewModel.authorAvatar.set(scoreText.toString());
                    } else {
                        viewModel.authorAvatar.set(AccountManager.INSTANCE.scoreText(entity));
                    }

                    viewModel.videoEntity.setValue(entity);
                } else {
                    // A reply without a result ends in the same flag state as an error.
                    viewModel.isLoading2.set(Boolean.FALSE);
                    viewModel.isLoading.set(Boolean.TRUE);
                }
            }

            @Override
            public void onError(@Nullable Throwable t) {
                viewModel.isLoading.set(Boolean.TRUE);
                viewModel.isLoading2.set(Boolean.FALSE);
            }
        });
    }

    // Sends a barrage comment for a video; the watch time is given in milliseconds and sent in seconds.
    public void sendBarrage(int vodId, int vod_map_id, String content, long proTimeMs) {
        // The body is a loop whose next step is chosen by StringLookup.lookup(fsm) XOR 0x1ab265.
        // Most cases do one step, such as creating params, putting vod_id, vod_map_id, content or
        // watch_time, building or writing the log line, or sending the request, and then store the
        // next state string. Case 30594 returns, and any unlisted value repeats with the same
        // state.
        StringBuilder logBuilder = null;
        String fsm = "\u06e2\u06e3\u06e3";
        HashMap<String, Object> params = null;
        // Cases that end in break, including the failed guards on vodId, content and proTimeMs,
        // reach the check after the switch. That check either repeats the state or moves to a
        // fixed one. Several transitions depend on status methods of other classes.
        while (true) {
            switch (StringLookup.lookup(fsm) ^ 0x1ab265) {
                case 32:
                    if (vodId != 0) {
                        if (com.garvinex.zdzact.zdzmine.zdzcollection.StringDecoder.decodeFlag() >= 0) {
                            StringCodec.prepareCache();
                            continue;
                        }
                        fsm = "\u06e6\u06df\u06e2";
                        continue;
                    }
                    break;
                case 167:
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
                    params = new HashMap<>();
                    fsm = "\u06e5\u06e3\u06e1";
                    continue;
                case 1057:
                    logBuilder.append(content);
                    fsm = (StringLookup.lookupState() <= 0) ? "\u06e4\u06e0\u06e2" : "\u06e0\u06e7\u06e1";
                    continue;
                case 1059:
                    logBuilder = new StringBuilder();
                    if (com.garvinex.zdzact.zdzmine.zdzcollection.StringDecoder.decodeFlag() >= 0) {
                        BannerViewHelper.refreshBanner();
                        fsm = "\u06e3\u06e2";
                        continue;
                    }
                    fsm = "\u06df\u06df\u06e8";
                    continue;
                case 2990:
                case 3171:
                    break;
                case 29484:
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
                    // params is null until the case that creates it has run, so the puts depend on
                    // that case coming first.
                    params.put("vod_id", vodId);
                    if (StringDecoderAlt.altStatus() > 0) {
                        fsm = "\u06e7\u06e0\u06e8";
                    }
                    continue;
                case 3975:
                    // The subscriber only supplies the response class; nothing is done with the
                    // reply.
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
                    // logBuilder is created in its own case and collects the prefix and content
                    // before the logging case writes it out.
                    logBuilder.append("==========>>> apiSendBarrage = ");
                    if (com.garvinex.zdzutils.StringDecoder.utilsStatus() < 0) {
                        fsm = "\u06e3\u06e1\u06e2";
                    }
                    continue;
                case 6330:
                    if (proTimeMs != 0L) {
                        if (com.garvinex.zdzact.provider.StringDecoder.providerStatus() < 0) {
                            fsm = "\u06e2\u06df\u06e2";
                        }
                        continue;
                    }
                    break;
                case 6623:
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
                    return;
                case 31371:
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
            if (com.garvinex.zdzact.zdzrank.StringDecoder.rankStatus() >= 0) {
                StringDecoderLite.liteStatus();
                continue;
            }
            fsm = "\u06e7\u06e6\u06e6";
        }
    }

    // Adds the video to the collection and marks it as collected on success.
    public void collectVideo(int vod_id, int type_pid) {
        // Runs the same kind of state loop, keyed by StringLookup.lookup(state) XOR 0x1ac926. Its
        // cases create the map, put vod_id and type_pid, call showDialog and send addLike, and
        // case 31652 returns. Some transitions depend on status methods of other classes.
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
                    // The loading dialog shown here is dismissed by the reply handler through
                    // dismissDialog.
                    showDialog();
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
                    // The reply reaches handleCollectResult through a second loop in onFinish,
                    // keyed with 0x1ab71b.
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

                        // A third loop, keyed with 0x1aba85, runs the reply steps. They are the
                        // base onFinish, dismissDialog, cases that test success and set msg to
                        // successMsg or failMsg, a long toast of msg, and steps that set
                        // isCollected, the icon and the entity's like value.
                        public void handleCollectResult(boolean success, @Nullable ZdzBaseBean bean, @Nullable Throwable error) {
                            String failMsg = null;
                            String msg = null;
                            String successMsg = null;
                            Object[] newState = null;
                            String fsm = "\u06e8\u06df\u06e4";
                            while (true) {
                                switch (StringLookup.lookup(fsm) ^ 0x1aba85) {
                                    case 26:
                                        break;
                                    case 37:
                                        ToastUtils.showLong(msg);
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
                                        if (success) {
                                            if (com.garvinex.zdzact.zdzhomepage.StringDecoder.homeStatus() < 0) {
                                                fsm = "\u06e8\u06e6\u06e3";
                                            }
                                            continue;
                                        }
                                        break;
                                    case 7451:
                                        newState[0] = new Integer(2139621262);
                                        if (com.garvinex.zdzutils.StringDecoder.utilsStatus() >= 0) {
                                            com.garvinex.zdzact.provider.StringDecoder.providerStatus();
                                            fsm = "\u06e4\u06e3\u06e1";
                                            continue;
                                        }
                                        fsm = "\u06e7\u06e3\u06e8";
                                        continue;
                                    case 7514:
                                        ZdzDetailViewModel.this.dismissDialog();
                                        fsm = (StringDecoderAlt.altStatus() <= 0) ? "\u06df\u06e0\u06e6"
                                                : "\u06e5\u06e6\u06e1";
                                        continue;
                                    case 29256:
                                        // newState holds two Integers that are XORed with
                                        // constants where they are used: the first gives the
                                        // drawable id for collectIcon and the second gives the
                                        // value passed to set_like.
                                        newState = new Object[2];
                                        fsm = "\u06e8\u06e4\u06e0";
                                        continue;
                                    case 29472:
                                        successMsg = "\u6536\u85cf\u6210\u529f";
                                        fsm = (StringDecoderLite.liteStatus() <= 0) ? "\u06e6\u06e0"
                                                : "\u06e5\u06e2\u06e6";
                                        continue;
                                    case 29665:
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
                                        collectIcon.set(ContextCompat.getDrawable(BaseApp.getInstance(),
                                                ((Integer) newState[0]).intValue() ^ 0x8006bd));
                                        if (BaseStringCodec.baseStatus() <= 0) {
                                            StringHelper.helperStatus();
                                            continue;
                                        }
                                        fsm = "\u06df\u06e6\u06e6";
                                        continue;
                                    case 32556:
                                        isCollected.set(Boolean.TRUE);
                                        if (StringDecoderAlt.altStatus() > 0) {
                                            fsm = "\u06e0\u06e1\u06e8";
                                        }
                                        continue;
                                    case 1728865:
                                        fsm = "\u06e5\u06e7";
                                        continue;
                                    case 1728867:
                                        // This writes onto the same entity that collectVideo()
                                        // checks through is_like, so a later click sees the
                                        // updated value.
                                        videoEntity.getValue().set_like(((Integer) newState[1]).intValue() ^ 0x3f813);
                                        if (com.garvinex.zdzact.zdzdownlaod.StringDecoder.downloadStatus() <= 0) {
                                            StringCodec.prepareCache();
                                            fsm = "\u06e7\u06e1";
                                            continue;
                                        }
                                        fsm = "\u06e7\u06e4\u06e6";
                                        continue;
                                    case 1730087:
                                        // super is SimpleDataSubscriber here, so this runs the
                                        // base onFinish with the reply.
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

    /**
     * Posts startDownload, through dispatchUpdate, 100 ms later on handler, with the arguments
     * captured as they are at call time.
     */
    public void scheduleUpdate(String detailUrl, ZdzVideoBean videoBean, ZdzVideosEntity videosEntity, int videoPosition){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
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
        // Builds a download record, inserts it through DownloadManager and then reports the
        // download. complete_name joins the series and episode titles with a space, so "Show" and
        // "EP1" give "Show EP1". Completion and size start at 0, and status and streamid come from
        // successEntity.
        ZdzVideoDownloadEntity downloadEntity = new ZdzVideoDownloadEntity();
        String name = videosEntity.getTitle() + " " + videoBean.getTitle();
        downloadEntity.setId(videosEntity.getId());
        downloadEntity.setComplete_name(name);
        downloadEntity.setName(videosEntity.getTitle());
        downloadEntity.setComplete(0);
        downloadEntity.setStatus(successEntity.getStatus());
        downloadEntity.setCollection(videoBean.getCollection());
        downloadEntity.setLastName(videoBean.getTitle());
        downloadEntity.setCoverUrl(videosEntity.getPic());
        downloadEntity.setOrginal_url(videoBean.getOrginal_url());
        downloadEntity.setVideo_position(videoPosition);
        downloadEntity.setVideoType(videosEntity.getType_pid());
        // A blank down_url leaves the entity's own default in place.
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
        DownloadManager.getInstance().insert(downloadEntity);

        // The report names the episode by its collection value, the same value loadVod matches
        // against vodMapId; is_down is always 1 here.
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("vod_id", videosEntity.getId());
        requestMap.put("vod_map_id", videoBean.getCollection());
        requestMap.put("is_down", 1);
        AppLog.log("================>>> 下载统计播放");
        ApiClient.getInstance().reportDownloadStats(requestMap)
                .subscribe(new SimpleDataSubscriber<ZdzBaseBean>(){
                    @NonNull
                    @Override
                    public Class<ZdzBaseBean> getDataClass() {
                        return ZdzBaseBean.class;
                    }
                });
    }

    // 播放数据事件
    public SingleLiveEvent<ZdzVideoBean> vodEvent = new SingleLiveEvent<>();
    /**
     * True while a request of loadVod is out; cleared on every answer.
     */
    public boolean isVodLoading = false;

    /**
     * Fetches the play data of one episode again (the zdz API sends it with the detail) and posts
     * it to vodEvent, with updateck telling the screen what kind of request it was.
     */
    public void loadVod(int vodMapId, boolean updateck) {
        // The dialog and the flag are set before the request, and onFinish undoes both on every
        // reply, success or not.
        showDialog();
        isVodLoading = true;
        HashMap<String, Integer> params = new HashMap<>();
        // The request uses the vodId field, not vodMapId, so loadDetail must have set vodId first;
        // vodMapId only filters the reply.
        params.put("vod_id", vodId);
        ApiClient.getApi().getVideoDetail(params).subscribe(new SimpleDataSubscriber<ZdzVideoDetailResp>() {
            @Override
            @NonNull
            public Class<ZdzVideoDetailResp> getDataClass() {
                return ZdzVideoDetailResp.class;
            }

            @Override
            public void onFinish(boolean success, @Nullable ZdzVideoDetailResp resp, @Nullable Throwable error) {
                dismissDialog();
                isVodLoading = false;
                // Each map_list entry whose collection equals vodMapId gets updateck and is
                // posted. With no match nothing is posted, though the dialog is still dismissed.
                if (success && resp.getResult() != null) {
                    for (ZdzVideoBean bean : resp.getResult().getMap_list()) {
                        if (bean.getCollection() == vodMapId) {
                            bean.setUpdateck(updateck);
                            vodEvent.setValue(bean);
                        }
                    }
                }
            }
        });
    }
}
