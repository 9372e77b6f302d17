/*
 * Shows one video's details and plays its episodes. The start is the `id` intent extra.
 * `saiapiDeviceSign` asks a local port to verify and then has the view model load the details. The
 * observed entity goes through `applyVideoEntity`, which builds `episodes`, picks the start index
 * from watch history, and calls `loadAdPlay`. That either shows a reward-ad overlay or calls
 * `playCurrentEpisode`. Encrypted videos fetch a fresh address whose `vodEvent` reaches
 * `playVideo` and then `startPlayback`. `currentIndex`, `episodes` and `viewModel.pageIndex` move
 * together on every episode switch, and positions are saved to history on pause and per episode in
 * SharedPreferences.
 */
package com.garvinex.zdzact.zdzvideodetail;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.main.databinding.ZdzActivityVideoPlayDetailBinding;
import app.main.event.EpisodeSelectEvent;
import app.network.ApiClient;
import app.network.SimpleDataSubscriber;
import app.main.net.dao.AdWatchDao;
import app.main.network.local.HistoryRepository;
import app.main.net.dao.ShareDao;
import app.main.ui.detail.DetailInfoFragment;
import app.main.ui.detail.EpisodeAdapter;
import app.main.ui.detail.PlaySetAdapter;
import app.home.item.HomeFragment;
import app.invite.code.InviteCodeFragment;
import app.update.UpgradeDialog;
import app.ads.AccountManager;
import app.ads.CacheHelper;
import app.ads.GroMoreAdManager;
import com.garlabex.bus.RxBus;
import app.common.util.OkHttpHelper;
import app.ads.ImageLoader;
import app.ads.AppLog;
import app.ads.OpenSetAdManager;
import app.ads.FeedAdManager;
import app.ads.ShareHelper;
import app.ads.TaoDouAdManager;
import app.main.util.UrlChecker;
import app.main.widget.dialog.BarrageDialog;
import app.main.widget.dialog.BarrageInputDialog;
import lib.app.widget.popup.MapListPopup;
import lib.app.widget.popup.MorePopup;
import app.main.widget.dialog.PlaySetPopup;
import app.main.widget.dialog.SpeedPopup;
import app.main.widget.dialog.VerifyDialog;
import lib.mvvm.utils.StatusBarUtil;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.SPUtils;
import com.tvupnp.entity.ClingDevice;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.garvinex.base.BaseApp;
import com.garvinex.base.BaseAt;
import com.garvinex.zdzbeans.Constant;
import com.garvinex.zdzbeans.ZdzAdCloseEvent;
import com.garvinex.zdzbeans.ZdzAdPlayEvent;
import com.garvinex.zdzbeans.ZdzAdPlayNoAdEvent;
import com.garvinex.zdzbeans.ZdzAdResp;
import com.garvinex.zdzbeans.ZdzBarrageBean;
import com.garvinex.zdzbeans.ZdzBaseBean;
import com.garvinex.zdzbeans.ZdzLastWatchVideo;
import com.garvinex.zdzbeans.ZdzSPKey;
import com.garvinex.zdzbeans.ZdzUserInfo;
import com.garvinex.zdzbeans.ZdzVideoBean;
import com.garvinex.zdzbeans.ZdzVideosEntity;
import com.garvinex.zdzbeans.zdztable.ZdzVideoLookHistoryEntry;
import com.garvinex.zdzutils.ZdzAppUtils;
import com.pp.hls;
import com.tvupnp.service.ClingUpnpService;
import com.violetele.zdvod.R;

import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import master.flame.danmaku.ui.widget.DanmakuView;
import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

import chuangyuan.ycj.videolibrary.listener.VideoInfoListener;
import chuangyuan.ycj.videolibrary.utils.VideoPlayUtils;
import chuangyuan.ycj.videolibrary.video.ExoUserPlayer;
import chuangyuan.ycj.videolibrary.video.MediaSourceBuilder;
import chuangyuan.ycj.videolibrary.video.VideoPlayerManager;
import com.blankj.utilcode.util.EncodeUtils;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.tvupnp.control.ClingPlayControl;
import com.tvupnp.control.callback.ControlCallback;
import com.tvupnp.entity.IDevice;
import com.tvupnp.entity.IResponse;
import com.tvupnp.listener.BrowseRegistryListener;
import com.tvupnp.listener.DeviceListChangedListener;
import com.tvupnp.service.manager.ClingManager;
import com.tvupnp.service.manager.DeviceManager;
import com.tvupnp.ui.DevicesAdapter;

import org.fourthline.cling.model.meta.Device;

import okhttp3.Response;

/**
 * Most fields are public so that popups, dialogs and adapters given `this` can reach them. Views
 * found by id are looked up either in `initData` or lazily the first time they are needed.
 */
public class ZdzDetailActivity extends BaseAt<ZdzActivityVideoPlayDetailBinding, ZdzDetailViewModel> implements View.OnClickListener {
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * The single detail fragment. Its `binding` holds the episode list, the play-set list and the
     * layouts that popups anchor to.
     */
    public DetailInfoFragment pagerHelper;
    public ExoUserPlayer player;
    /**
     * Set by the `videoEntity` observer. It stays null until the detail load answers, and several
     * handlers check for that.
     */
    public ZdzVideosEntity videoEntity;
    public MapListPopup episodeListWindow;
    public PlaySetPopup episodeWindow;
    public MorePopup moreWindow;
    public SpeedPopup speedPopup;
    public EpisodeAdapter episodeAdapter;
    public PlaySetAdapter sourceAdapter;
    /**
     * The working copy of the entity's map list. `applyVideoEntity` refills it, storing each
     * item's original address before any rewrite.
     */
    public List<ZdzVideoBean> episodes = new ArrayList<>();
    public ZdzVideoLookHistoryEntry lastHistory;
    /**
     * Read from the `id` intent extra in `initData`. It is 0 when the extra is missing.
     */
    public int videoId = 0;
    /**
     * Index into `episodes`. Every switch also updates `viewModel.pageIndex` to that episode's
     * collection, so the two always name the same episode.
     */
    public int currentIndex = 0;
    public long lastActiveTime = System.currentTimeMillis();
    /**
     * Expiry of the current play address in epoch milliseconds. `playVideo` converts the bean's
     * seconds by multiplying by 1000, so 1,000 s becomes 1,000,000 ms.
     */
    public long expireTime = 0;
    /**
     * Kept from the last play bean and handed to the `hls` helper when playback fails with error
     * type 403.
     */
    public String sek = "";
    /**
     * True while an address check dialog is open. It keeps `progressCheckTask` from starting a
     * second reload at the same time.
     */
    public boolean checkingUrl = false;
    public Handler handler = new Handler(Looper.getMainLooper());

    // 每 10 秒检查一次播放地址是否过期，过期则重新请求
    public final Runnable progressCheckTask = new Runnable() {
        @Override public void run() {
            // Refreshes only when three things hold: no load is already running, the clock has
            // passed `expireTime`, and no check is open. `true` is passed as the second `loadVod`
            // argument here. Every other caller in this class passes false, except
            // `playCurrentEpisode`, which passes the episode's own flag.
            if (!viewModel.isVodLoading && System.currentTimeMillis() > expireTime && !checkingUrl) {
                viewModel.loadVod(episodes.get(currentIndex).getCollection(), true);
            }
            // Re-posts itself, so after the first post it runs every 10 s until `onDestroy`
            // removes it.
            handler.postDelayed(this, 10000);
        }
    };

    public TextView barrageTextView, setNumView, adShareView;
    public ImageView barrageButton, barrageHorizontalButton, linkTvButton, linkTv2Button, moreButton, nextButton;
    public ImageView barrageWriteButton;
    public RelativeLayout speedLayout, pauseAdLayout, bottomHorizontalLayout, bottomLandLayout;
    public ProgressBar audioBar, brightnessBar;
    public ImageView backHintView;
    public DanmakuView danmakuView;
    /**
     * One danmaku context shared by every `saiinitBarrage` call. The style settings applied there
     * accumulate on this same object.
     */
    public DanmakuContext danmakuContext = DanmakuContext.create();
    /**
     * The parser always returns an empty set. Danmaku are only added one by one through
     * `addDanmaku`, never parsed from a source.
     */
    public BaseDanmakuParser danmakuParserFactory = new BaseDanmakuParser() {
        @Override
        public IDanmakus parse() {
            return new Danmakus();
        }
    };
    /**
     * Wall-clock time when playback last started or was last reported. `saistatsPlay` measures
     * watch time from it.
     */
    public long lastPlayStart = 0;
    public boolean dialogDismissed = false;
    public BarrageInputDialog barrageWriteDialog;
    public BarrageDialog barrageDialog;
    public AppCompatTextView adClickView;
    public ZdzVideoBean currentBean;
    public ArrayAdapter<ClingDevice> deviceAdapter;
    public ServiceConnection upnpConnection;
    public ClingPlayControl castManager = new ClingPlayControl();
    public BrowseRegistryListener deviceSearcher = new BrowseRegistryListener();
    /**
     * Guards `initDevicePicker` so that the adapter, the listeners and the service binding are
     * created only once per activity.
     */
    public boolean deviceListInited;

    @Override public void initParam() {
        StatusBarUtil.setStatusBar(this, false, com.moqi.sdk.R.color.black);
    }

    @Override public int initContentView(Bundle savedInstanceState) {
        return R.layout.sai_activity_video_play_detail;
    }

    // 数据绑定中 viewModel 变量的 id
    @Override public int initVariableId() {
        // The binding variable id that the base class uses to attach the view model to the layout.
        return 10;
    }

    @Override public ZdzDetailViewModel initViewModel() {
        return new ZdzDetailViewModel(BaseApp.getInstance(), this);
    }

    @Override public void initViewObservable() {
        super.initViewObservable();
        // 签名不一致时直接退出
        if (!Objects.equals(ApiClient.lastDeviceId, com.blankj.utilcode.util.DeviceUtils.getAndroidID())) {
            System.exit(0);
        }
        // Each refresh event repeats the local verify call, which in turn reloads the details.
        viewModel.refreshEvent.observeForever(v -> {
            saiapiDeviceSign();
        });
        viewModel.videoEntity.observeForever(videoEntity -> {
            onVideoEntity(videoEntity);
        });
        // The view model publishes a play bean here after `loadVod` completes. This is how fresh
        // addresses reach `playVideo`.
        viewModel.vodEvent.observeForever(bean -> {
            playVideo(bean);
        });
        viewModel.progressEvent.observeForever(selectedIndex -> {
            onPlayIndexChanged(selectedIndex);
        });
        // Scrolls whichever list matches the video's type, so the highlighted episode stays on
        // screen. A type_pid of 3 uses the play-set list and any other value uses the episode
        // list.
        viewModel.countEvent.observeForever(new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                AppLog.log("==========>>>> onChanged " + integer);
                // Both checks are needed because the count can change before the entity arrives or
                // before the fragment has its views.
                if (videoEntity != null && pagerHelper.binding != null) {
                    if (videoEntity.getType_pid() == 3) {
                        pagerHelper.binding.rvPlaySet.scrollToPosition(integer);
                    } else {
                        pagerHelper.binding.rvEpisode.scrollToPosition(integer);
                    }
                }
            }
        });
        addSubscribe(RxBus.getDefault().toObservable(EpisodeSelectEvent.class).subscribe(
                event -> {
                    onScrollEvent(event);
                }));
        addSubscribe(RxBus.getDefault().toObservable(ZdzAdCloseEvent.class).subscribe(
                event -> {
                    onAdClosed(event);
                }));
        viewModel.barrageEvent.observeForever(list -> onBarrageList(list));
        addSubscribe(RxBus.getDefault().toObservable(ZdzAdPlayEvent.class).subscribe(
                event -> {
                    onAdPlayed(event);
                }));
        addSubscribe(RxBus.getDefault().toObservable(ZdzAdPlayNoAdEvent.class).subscribe(
                event -> {
                    onAdPlayedNoAd(event);
                }));
        // Any change to the like count re-selects the detail tab by simulating a click on it.
        viewModel.likeCount.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override public void onPropertyChanged(Observable sender, int propertyId) {
                binding.saitvTabDetail.performClick();
            }
        });
    }

    /**
     * An entity with a poster URL is not applied. Instead, a full-size clickable image is put over
     * the player area and no episodes are loaded. The upgrade check runs in both cases.
     */
    private void onVideoEntity(ZdzVideosEntity data) {
        videoEntity = data;
        if (TextUtils.isEmpty(videoEntity.getPo_url())) {
            applyVideoEntity(videoEntity);
        } else {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            binding.posterContainer.addView(imageView);
            ImageLoader.INSTANCE.load(imageView, data.getPo_url());
            // Tapping the poster either launches the configured app or opens the entity's jump
            // target (see `openAdTarget`).
            imageView.setOnClickListener(v -> {
                openAdTarget(v);
            });
        }
        UpgradeDialog.checkUpgrade(false, videoEntity.getUpgrade_info());
    }

    /**
     * Handles a play bean from the view model. There are three outcomes: a bean with a check URL
     * opens verification first, a bean flagged update-ck only pushes its decoded key to the `hls`
     * helper, and any other bean starts playback.
     */
    private void playVideo(ZdzVideoBean bean) {
        if (!TextUtils.isEmpty(bean.getCheck_url())) {
            // Only a result of 100 reloads the address and clears the flag. Any other result
            // leaves `checkingUrl` true, which also keeps `progressCheckTask` from reloading.
            checkingUrl = true;
            UrlChecker.instance.check(this, bean.getCheck_url(), new VerifyDialog.OnResultListener() {
                @Override public void onResult(int res) {
                    if (res == 100) {
                        // The reload goes back through `vodEvent`, so `playVideo` runs again with
                        // a bean that should carry no check URL.
                        viewModel.loadVod(episodes.get(currentIndex).getCollection(), false);
                        checkingUrl = false;
                    }
                }
            });
        } else {
            String videoUrl = bean.getVod_url();
            expireTime = bean.getExpire_time() * 1000L;
            sek = bean.getSek();
            // Stored so that casting can rebuild the same address from `currentBean` later.
            currentBean = bean;
            String videoUri = null;
            AppLog.log("============>>> videoUrl = " + videoUrl + "  uid= " + (viewModel.userInfo.get() == null ? 0 : viewModel.userInfo.get().getUser_id()));
            // In this branch, the player URI is not set and playback is not started. Only the key
            // update is logged.
            if (bean.isUpdateck()) {
                try {
                    // `ck` arrives base64-encoded. A decoding failure is only printed and playback
                    // is not started.
                    String value = new String(EncodeUtils.base64Decode(bean.getCk()));
                    AppLog.log("==========>>>> ck 更新 成功返回0，失败返回-1--->>>> " + new hls().exec("update_ck", videoUrl, value));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The playable address is built from the raw URL plus the bean's key, and it is
                // what the player receives, not `getVod_url()` itself.
                videoUri = UrlChecker.buildVodUrl(videoUrl, bean.getCk());
                AppLog.log("============>>> videoUri = " + videoUri);
                player.setPlayUri(videoUri);
                startPlayback();
                // Removing first keeps a single expiry loop when addresses arrive repeatedly. The
                // first check comes after 1 s and later checks every 10 s.
                handler.removeCallbacks(progressCheckTask);
                handler.postDelayed(progressCheckTask, 1000);
            }
        }
    }

    /**
     * Switches to the episode at the given index. It saves the leaving episode's position under
     * its own key, then restores the arriving episode's saved position. For video 42 moving from
     * collection 7, the position goes to the prefix followed by "42_7", and the new episode's key
     * is read back the same way.
     */
    private void onPlayIndexChanged(Integer integer) {
        String key = ZdzSPKey.recorde_play + videoId + "_" + viewModel.pageIndex;
        if (player.getPlayer() != null) {
            // This must run before `pageIndex` changes below, because the key is built from the
            // old `pageIndex`.
            SPUtils.getInstance().put(key, player.getPlayer().getContentPosition());
        }
        this.currentIndex = integer;
        viewModel.pageIndex = episodes.get(this.currentIndex).getCollection();
        player.reset();
        player.setPlayUri(episodes.get(this.currentIndex).getVod_url());
        String onSelect_key = ZdzSPKey.recorde_play + videoId + "_" + viewModel.pageIndex;
        long contentPosition = SPUtils.getInstance().getLong(onSelect_key);
        // `getLong` returns -1 when no value is stored, so a never-watched episode starts at 0.
        if (contentPosition != -1) {
            player.seekTo(contentPosition);
        } else {
            player.seekTo(0);
        }
        binding.videoPlayer.setShareState(View.GONE);
        if (videoEntity != null) {
            viewModel.collectCount.set(currentIndex);
            viewModel.updateSelection(videoEntity.getType_pid(), currentIndex);
            binding.videoPlayer.setTitle(videoEntity.getTitle() + " " + episodes.get(currentIndex).getTitle());
        }
        // Type 2 also refreshes the fragment and the daily ad config before deciding whether to
        // show the reward overlay or play directly.
        loadAdPlay(2);
        binding.videoPlayer.setLeLinkState(8);
    }

    /**
     * Reacts to an episode picked elsewhere (for example in a popup). It updates the view-model
     * selection and scrolls the matching list. Nothing happens until the entity has loaded.
     */
    private void onScrollEvent(EpisodeSelectEvent event) throws Exception {
        if (videoEntity != null) {
            if (videoEntity.getType_pid() == 3) {
                viewModel.setSelectedIndex(event.position);
                pagerHelper.binding.rvPlaySet.scrollToPosition(event.position);
            } else {
                viewModel.setVideoSelectedIndex(event.position);
                pagerHelper.binding.rvEpisode.scrollToPosition(event.position);
            }
        }
    }

    private void onAdClosed(ZdzAdCloseEvent event) throws Exception {
        lastActiveTime = System.currentTimeMillis();
        // The saved key is the plain concatenation of the two ids, so vodId 42 with pageIndex 7
        // records "427".
        AdWatchDao.getInstance().save("" + viewModel.vodId + viewModel.pageIndex);
    }

    private void onBarrageList(List<ZdzBarrageBean> data) {
        saiinitBarrage(data);
    }

    /**
     * Reacts only when the reward overlay is visible, so an ad finishing while the overlay is
     * hidden does not restart playback.
     */
    private void onAdPlayed(ZdzAdPlayEvent event) throws Exception {
        if (binding.videoPlayer.getAdRewardVisibilty()) {
            binding.videoPlayer.setAdRewardState(View.GONE);
            if (player != null) {
                playCurrentEpisode();
            }
        }
    }

    /**
     * Raised when no ad could be shown. Playback goes ahead without requiring the overlay.
     */
    private void onAdPlayedNoAd(ZdzAdPlayNoAdEvent event) throws Exception {
        if (player != null) {
            playCurrentEpisode();
        }
    }

    /**
     * Applies the loaded entity: it decides when to refresh the ad config, builds `episodes`,
     * chooses the start index, sets titles and list modes by type_pid, sets the first URI, and
     * installs the player listener. Nothing after the ad-config step runs when the map list is
     * empty.
     */
    public final void applyVideoEntity(ZdzVideosEntity it) {
        AccountManager instance = AccountManager.INSTANCE;
        if (!instance.integrityOk) {
            Process.killProcess(Process.myPid());
            System.exit(0);
        }
        // Pauses any playback from a previous entity before the lists are rebuilt.
        if (player != null) {
            player.onPause();
        }
        pagerHelper.refresh();
        // One flag per calendar day in the ad-config preferences. It defaults to true, so the
        // first call of a day loads the config and flips the flag to false, and later calls that
        // day skip the load.
        String key = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "_dConfig";
        // A changed ad app id forces a reload whatever the daily flag says.
        if (!Objects.equals(it.getAd_cid(), instance.getString("app_id", Constant.INSTANCE.CSJ))) {
            viewModel.loadAdConfig(true);
        } else if (SPUtils.getInstance(ZdzSPKey.adConfig).getBoolean(key, true)) {
            SPUtils.getInstance(ZdzSPKey.adConfig).put(key, false);
            viewModel.loadAdConfig(false);
        }
        if (it.getMap_list().size() > 0) {
            this.episodes.clear();
            this.episodes.addAll(it.getMap_list());
            for (ZdzVideoBean info : this.episodes) {
                // The original address is kept before any rewrite. History uses it for the
                // description and, for unencrypted videos, for the URL.
                info.setOrginal_url(info.getVod_url());
                // Addresses are rewritten with the literal "ck" only for encrypted videos without
                // a poster.
                if (AccountManager.INSTANCE.isEncrypted(viewModel.vodId) && TextUtils.isEmpty(it.getPo_url())) {
                    info.setVod_url(UrlChecker.buildVodUrl(info.getVod_url(), "ck"));
                }
            }
            // Types 1, 2 and 4 use the episode list with the ad flag on. Type 3 uses the play-set
            // list with the like flag on. Any other type clears both flags and keeps index 0, or
            // the old index.
            if (it.getType_pid() == 1 || it.getType_pid() == 2 || it.getType_pid() == 4) {
                viewModel.isAdShown.set(true);
                viewModel.isLiked.set(false);
                if (this.lastHistory != null) {
                    currentIndex = this.lastHistory.getCurrent();
                    // Clamps a stale history index to the last episode. For example, a saved index
                    // of 12 with 10 episodes becomes 9.
                    if (currentIndex >= this.episodes.size()) {
                        currentIndex = this.episodes.size() - 1;
                    }
                    viewModel.pageIndex = episodes.get(currentIndex).getCollection();
                    viewModel.loadVideoList(episodes, this.lastHistory.getCurrent());
                    // Seeks to the saved position. The URI is only set afterwards, at the common
                    // step below the branches.
                    player.seekTo(this.lastHistory.getContentPosition());
                } else {
                    viewModel.pageIndex = episodes.get(0).getCollection();
                    viewModel.loadVideoList(episodes, 0);
                }
                binding.videoPlayer.setTitle(it.getTitle() + " " + episodes.get(currentIndex).getTitle());
            } else if (it.getType_pid() == 3) {
                viewModel.isLiked.set(true);
                viewModel.isAdShown.set(false);
                if (this.lastHistory != null) {
                    currentIndex = this.lastHistory.getCurrent();
                    if (currentIndex >= this.episodes.size()) {
                        currentIndex = this.episodes.size() - 1;
                    }
                    viewModel.pageIndex = episodes.get(currentIndex).getCollection();
                    viewModel.setVideoList(episodes, this.lastHistory.getCurrent(), it.getPic());
                    player.seekTo(this.lastHistory.getContentPosition());
                } else {
                    viewModel.pageIndex = episodes.get(0).getCollection();
                    viewModel.setVideoList(episodes, 0, it.getPic());
                }
                binding.videoPlayer.setTitle(it.getTitle() + " " + episodes.get(currentIndex).getTitle());
            } else {
                viewModel.isLiked.set(false);
                viewModel.isAdShown.set(false);
            }
            // Sets the address of the chosen episode. For encrypted videos, `playCurrentEpisode`
            // later replaces it with a freshly loaded one.
            player.setPlayUri(episodes.get(currentIndex).getVod_url());

            AppLog.log("===========>>>> 初次进入 " + episodes.get(currentIndex).getVod_url());
            // A video already shared on this device is marked as not needing a share.
            if (ShareDao.getInstance().isShared(videoId)) {
                it.setUserIsShare(0);
            }
            loadAdPlay(1);
            player.addVideoInfoListener(new VideoInfoListener() {
                @Override public void onPlayerError(@Nullable ExoPlaybackException error) {
                    AppLog.log("============>>> 播放错误 " + error.getMessage());
                    // For error type 0, playback skips 10 s past the current position, so a
                    // position of 30,000 ms resumes at 40,000 ms. A negative position restarts at
                    // 0.
                    if (error.type == 0) {
                        if (player.getCurrentPosition() >= 0) {
                            player.seekTo(player.getCurrentPosition() + 10000);
                        } else {
                            player.seekTo(0);
                        }
                    } else if (error.type == 403) {
                        AppLog.log("==============>>>>  sek 更新 " + new hls().exec("update_config", "ck", sek));
                    }
                    // Every error is reported with its message and the current episode's
                    // collection id, whatever its type.
                    viewModel.reportError(error.getMessage(), episodes.get(currentIndex).getCollection() + "");
                }

                @Override public void onPlayStart(long com) {

                }

                @Override public void onLoadingChanged() {

                }

                // At the last episode, playback just stops, with no stats report and no toast.
                // Otherwise, watch time is reported before advancing, so the report covers the
                // episode that ended.
                @Override public void onPlayEnd() {
                    if (episodes.size() > 0) {
                        if (currentIndex == episodes.size() - 1) {
                            return;
                        }
                    }
                    saistatsPlay();
                    sailoadVideoNext();
                }

                @Override public void isPlaying(boolean z) {

                }
            });
            if (!AccountManager.INSTANCE.integrityConfirmed) {
                Process.killProcess(Process.myPid());
                System.exit(0);
            }
        }
    }

    /**
     * Hides the reward-ad overlay if it is visible. `startPlayback` calls this so that the overlay
     * never covers a playing video.
     */
    public void clearAd() {
        if (binding.videoPlayer.getAdRewardVisibilty()) {
            binding.videoPlayer.setAdRewardState(View.GONE);
        }
    }

    @Override public void initData() {
        super.initData();
        // The fragment takes the view model directly and is added as item 0, the index that the
        // detail tab shows.
        pagerHelper = new DetailInfoFragment(viewModel);
        fragments.add(pagerHelper);
        com.blankj.utilcode.util.FragmentUtils.add(getSupportFragmentManager(), fragments, binding.fragmentContainer.getId(), 0);
        videoId = getIntent().getIntExtra("id", 0);

        // Loads the P2P SDK when the local port is still below 7000. That port is also what
        // `saiapiDeviceSign` uses to tell whether it can verify.
        if (BaseApp.port < 7000){
            BaseApp.loadP2pSdk();
        }

        binding.ivBack.setOnClickListener(this);
        binding.saitvTabDetail.setOnClickListener(this);
        findViewById(R.id.saill_lelink_close).setOnClickListener(this);
        findViewById(R.id.saitv_lelink_change).setOnClickListener(this);

        this.nextButton = (ImageView) findViewById(R.id.iv_exo_next);
        this.nextButton.setOnClickListener(this);
        this.setNumView = (TextView) findViewById(R.id.tv_set_num);
        this.setNumView.setOnClickListener(this);
        this.speedLayout = (RelativeLayout) findViewById(R.id.rl_speed);
        this.speedLayout.setOnClickListener(this);
        this.barrageButton = (ImageView) findViewById(R.id.saiiv_barrage);
        this.barrageButton.setOnClickListener(this);
        this.barrageTextView = (TextView) findViewById(R.id.saitv_barrage);
        this.barrageTextView.setOnClickListener(this);
        this.linkTvButton = (ImageView) findViewById(R.id.saiivLinkTv);
        this.linkTvButton.setOnClickListener(this);
        this.linkTv2Button = (ImageView) findViewById(R.id.saiivLinkTv2);
        this.linkTv2Button.setOnClickListener(this);
        this.barrageHorizontalButton = (ImageView) findViewById(R.id.saiiv_barrage_horizontal);
        this.barrageHorizontalButton.setOnClickListener(this);
        this.barrageWriteButton = (ImageView) findViewById(R.id.saiiv_barrage_write_horizontal);
        this.barrageWriteButton.setOnClickListener(this);
        this.moreButton = (ImageView) findViewById(R.id.iv_video_more);
        this.moreButton.setOnClickListener(this);
        this.adClickView = (AppCompatTextView) findViewById(R.id.iv_ad_click_player);
        this.adClickView.setOnClickListener(this);
        this.adShareView = (TextView) findViewById(R.id.saiiv_ad_share_click_player);
        this.adShareView.setOnClickListener(this);
        // Adapters are attached on a later main-loop pass, 10 ms on, after the fragment added
        // above has had time to create the views that `pagerHelper.binding` refers to.
        binding.ivBack.postDelayed(new Runnable() {
            @Override public void run() {
                episodeAdapter = new EpisodeAdapter(ZdzDetailActivity.this);
                pagerHelper.binding.rvEpisode.setAdapter(episodeAdapter);
                sourceAdapter = new PlaySetAdapter(ZdzDetailActivity.this);
                pagerHelper.binding.rvPlaySet.setAdapter(sourceAdapter);
                Glide.with(ZdzDetailActivity.this).load(R.drawable.zz_gif_loading_1).into(pagerHelper.binding.ivLoading);
            }
        }, 10);
        // The player must exist before any entity is applied, because `applyVideoEntity` seeks and
        // sets URIs on it.
        initPlayer();
        ArrayList<ZdzVideoLookHistoryEntry> list = HistoryRepository.getInstance().queryById(this.videoId);
        // `queryById` may return several entries, and only the first one is used to resume.
        if (list.size() > 0) {
            lastHistory = list.get(0);
        }
        // A search result's episode button hands over the episode to start at, in place of the history's.
        int position = getIntent().getIntExtra("position", -1);
        // The history entry built here carries only an index, so its content position keeps the
        // entity's default.
        if (position >= 0) {
            lastHistory = new ZdzVideoLookHistoryEntry();
            lastHistory.setCurrent(position);
        }
        try {
            // Starts the verify-then-load chain. Any exception thrown while it is being set up is
            // swallowed.
            saiapiDeviceSign();
        } catch (Exception e) {
        }

        // Looked up last, but the player callbacks and `startPlayback` clear this layout. They
        // rely on `initData` having finished before they run.
        pauseAdLayout = findViewById(R.id.saiflPauseAd);
    }

    /**
     * Adds one danmaku, timed by type. Type 0 uses `time` as an absolute position. Type 1 places
     * it `time` ms after the view's current time. Type 2 places it 1 s ahead with the
     * primary-color border used for the user's own messages. With a current time of 5,000 ms, type
     * 1 with 300 gives 5,300 and type 2 gives 6,000. Any other type leaves the time unset.
     */
    public final void addDanmaku(String text, long time, int type) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        try {
            // Creating and adding the danmaku are inside the try, so a failure (for example, a
            // view that is still null) is only logged.
            BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(1);
            danmaku.text = text;
            danmaku.padding = 5;
            danmaku.priority = (byte) 0;
            danmaku.textColor = ContextCompat.getColor(this, R.color.common_h3);
            danmaku.textSize = (float) ConvertUtils.sp2px(15f) + 0;
            if (type == 0) {
                danmaku.setTime(time);
                danmaku.borderColor = -1;
            } else if (type == 1) {
                danmaku.setTime(danmakuView.getCurrentTime() + time);
                danmaku.borderColor = -1;
            } else if (type == 2) {
                danmaku.setTime(danmakuView.getCurrentTime() + 1000);
                danmaku.borderColor = ContextCompat.getColor(this, R.color.colorPrimary);
            }
            danmakuView.addDanmaku(danmaku);
        } catch (Exception e) {
            AppLog.log("===============>>>> ${e.message}");
        }
    }

    /**
     * Resumes playback that opening the barrage dialog had paused.
     */
    private void onBarrageDismissed(DialogInterface dialog) {
        dialogDismissed = true;
        player.getPlayer().setPlayWhenReady(true);
    }

    /**
     * Watch times arrive in seconds and the server flag becomes the danmaku type. A watch_time of
     * 12 with flag 0 is placed at 12,000 ms.
     */
    private void showBarrageList(List<ZdzBarrageBean> data) {
        for (ZdzBarrageBean danmuInfo : data) {
            addDanmaku(danmuInfo.getContent(), danmuInfo.getWatch_time() * 1000L, danmuInfo.getFlag());
        }
    }

    public final void initPlayer() {
        MediaSourceBuilder compute = new MediaSourceBuilder(this);
        // Builds the player on the layout's player view with touch gestures on. Brightness, volume
        // and seek gestures each go to a helper below that shows the matching overlay.
        player = new VideoPlayerManager.Builder(this, 1, R.id.exo_play_context_id).setDataSource(compute)
                .setPlayerGestureOnTouch(true).setShowVideoSwitch(false).setFullscreenButton(false)
                .setOnGestureBrightnessListener((max, progress) -> {
                    showBrightnessGesture(max, progress);
                })
                .setOnGestureVolumeListener((max, progress) -> {
                    showAudioGesture(max, progress);
                })
                .setOnGestureProgressListener(second -> {
                    showFastForwardGesture(second);
                })
                .create();
        player.setStartOrPause(true);
        player.getPlayerView().hideController();
        player.getPlayerView().getPlaybackControlView().setCallBack(new PlayerControlView.CallBack() {
            // Every state callback first clears any pause ad. State 1 loads a new feed ad into it:
            // slot "11" when that slot is enabled and the screen is landscape, slot "9" otherwise.
            // State 3 hides the cast device list, and state 4 reloads the current episode's
            // address.
            @Override public void playState(int state) {
                AppLog.log("========>>>> 播放状态回调：" + state);
                pauseAdLayout.removeAllViews();
                if (state == 1) {
                    if (AccountManager.INSTANCE.isAdEnabled("11") && VideoPlayUtils.isLand(ZdzDetailActivity.this)) {
                        FeedAdManager.INSTANCE.loadFeedAd(ZdzDetailActivity.this, pauseAdLayout, "11", VideoPlayUtils.isLand(ZdzDetailActivity.this));
                    } else {
                        FeedAdManager.INSTANCE.loadFeedAd(ZdzDetailActivity.this, pauseAdLayout, "9", VideoPlayUtils.isLand(ZdzDetailActivity.this));
                    }
                } else if (state == 3) {
                    binding.videoPlayer.setLeLinkDevicesState(View.GONE);
                } else if (state == 4) {
                    viewModel.loadVod(episodes.get(currentIndex).getCollection(), false);
                }
            }
        });
    }

    /**
     * Shows the fast-forward overlay and changes playback parameters while the gesture lasts. The
     * `second` value is not used.
     */
    private void showFastForwardGesture(int second) {
        binding.videoPlayer.getGestureFastForwardLayout().setVisibility(View.VISIBLE);
        Glide.with(this).load(R.drawable.icon_video_fast)
                .into((ImageView) findViewById(R.id.exo_video_fast_img_my));
        player.setPlaybackParameters(2, 1);
    }

    /**
     * Finds the progress bar on first use and then mirrors the gesture's max and progress values
     * onto it.
     */
    private void showAudioGesture(int max, int progress) {
        binding.videoPlayer.getGestureAudioLayout().setVisibility(View.VISIBLE);
        if (audioBar == null) {
            audioBar = (ProgressBar) findViewById(R.id.exo_video_audio_pro_my);
        }
        audioBar.setMax(max);
        audioBar.setProgress(progress);
    }

    private void showBrightnessGesture(int max, int progress) {
        binding.videoPlayer.getGestureBrightnessLayout().setVisibility(View.VISIBLE);
        if (brightnessBar == null) {
            brightnessBar = (ProgressBar) findViewById(R.id.exo_video_audio_brightness_pro_my);
        }
        brightnessBar.setMax(max);
        brightnessBar.setProgress(progress);
    }

    /**
     * Handles every button that `initData` wires to `this`. Several cases read `episodes` or
     * `videoEntity`, and those are only filled after the detail load.
     */
    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_exo_next:
                if (player != null) {
                    sailoadVideoNext();
                }
                break;
            case R.id.tv_set_num:
                // The popup type follows the same type_pid split as `applyVideoEntity`, and it
                // starts at the selected index held by the view model.
                if (this.episodes.size() > 0) {
                    if (videoEntity.getType_pid() == 1 || videoEntity.getType_pid() == 2 ||
                            videoEntity.getType_pid() == 4) {
                        episodeListWindow = new MapListPopup(this, this.episodes, viewModel.collectCount.get());
                        episodeListWindow.showAtLocation(pagerHelper.binding.episodeLayout, Gravity.RIGHT, 0, 0);
                    } else if (videoEntity.getType_pid() == 3) {
                        episodeWindow = new PlaySetPopup(this, this.episodes, this.videoEntity.getPic(), this.videoEntity.getTitle(), viewModel.collectCount.get());
                        episodeWindow.showAtLocation(pagerHelper.binding.episodeLayout, Gravity.RIGHT, 0, 0);
                    }
                }
                break;
            case R.id.iv_video_more:
                if (videoEntity != null) {
                    this.moreWindow = new MorePopup(this, this, this.videoEntity, this.viewModel, binding.videoPlayer, viewModel.pageIndex, this.episodes.get(this.currentIndex).getTitle());
                    this.moreWindow.showAtLocation(pagerHelper.binding.contentLayout, Gravity.RIGHT, 0, 0);
                }
                break;
            case R.id.rl_speed:
                if (speedPopup == null) {
                    ExoUserPlayer mPlayer = player;
                    TextView viewById = findViewById(R.id.tv_speed);
                    speedPopup = new SpeedPopup(this, mPlayer, viewById);
                }
                speedPopup.showAtLocation(pagerHelper.binding.contentLayout, Gravity.RIGHT, 0, 0);
                break;
            case R.id.iv_ad_click_player:
                // The fast-click guard stops double taps from loading two reward ads.
                if (ZdzAppUtils.isFastClick()) return;
                // Looks up the ad for slot "2" and sends it to the loader for its SDK id. The
                // first two ids share one loader, one id is left unhandled, and an unknown id or a
                // missing ad plays the episode straight away.
                ZdzAdResp.AdBean ad = AccountManager.INSTANCE.getAdBean("2");
                if (ad != null) {
                    String id = String.valueOf(ad.getSdk_id());
                    if (id.equals(Constant.INSTANCE.CSJ)) {
                        GroMoreAdManager.INSTANCE.loadRewardAd(this, ad, "2");
                    } else if (id.equals(Constant.INSTANCE.GDT)) {
                        GroMoreAdManager.INSTANCE.loadRewardAd(this, ad, "2");
                    } else if (id.equals(Constant.INSTANCE.TaoDou)) {
                        TaoDouAdManager.INSTANCE.loadRewardAd(this, ad, "2");
                    } else if (id.equals(Constant.INSTANCE.GroMore)) {
                        // GroMore 广告不在此处理
                    } else if (id.equals(Constant.INSTANCE.OpenSet)) {
                        OpenSetAdManager.INSTANCE.loadRewardVideoAd(this, ad, "2", false);
                    } else {
                        playCurrentEpisode();
                    }
                } else {
                    playCurrentEpisode();
                }
                break;
            case R.id.saiiv_barrage_horizontal:
                // The tag toggles between "select" and "unSelect". Both barrage buttons are kept
                // in the same state, and only this horizontal toggle also shows or hides the write
                // button.
                if (barrageHorizontalButton.getTag() == "select") {
                    barrageHorizontalButton.setImageResource(R.drawable.icon_video_detail_danmu);
                    barrageHorizontalButton.setTag("unSelect");
                    barrageWriteButton.setVisibility(View.GONE);
                    barrageButton.setImageResource(R.drawable.icon_video_detail_danmu);
                    barrageTextView.setVisibility(View.GONE);
                    barrageButton.setTag("unSelect");
                    if (this.danmakuView != null) {
                        this.danmakuView.hide();
                    }
                } else {
                    barrageHorizontalButton.setImageResource(R.drawable.icon_video_detail_danmu_open);
                    barrageHorizontalButton.setTag("select");
                    barrageWriteButton.setVisibility(View.VISIBLE);
                    barrageButton.setImageResource(R.drawable.icon_video_detail_danmu_open);
                    barrageTextView.setVisibility(View.VISIBLE);
                    barrageButton.setTag("select");
                    if (this.danmakuView != null) {
                        this.danmakuView.show();
                    }
                }
                break;
            case R.id.saiiv_barrage:
                if (barrageButton.getTag() == "select") {
                    barrageButton.setImageResource(R.drawable.icon_video_detail_danmu);
                    barrageButton.setTag("unSelect");
                    barrageTextView.setVisibility(View.GONE);
                    barrageHorizontalButton.setImageResource(R.drawable.icon_video_detail_danmu);
                    barrageHorizontalButton.setTag("unSelect");
                    if (this.danmakuView != null) {
                        this.danmakuView.hide();
                    }
                } else {
                    barrageButton.setImageResource(R.drawable.icon_video_detail_danmu_open);
                    barrageButton.setTag("select");
                    barrageTextView.setVisibility(View.VISIBLE);
                    barrageHorizontalButton.setImageResource(R.drawable.icon_video_detail_danmu_open);
                    barrageHorizontalButton.setTag("select");
                    if (this.danmakuView != null) {
                        this.danmakuView.show();
                    }
                }
                break;
            case R.id.saitv_lelink_change:
            case R.id.saill_lelink_close:
                // Closing or changing the cast target hides the casting panel, forgets the
                // selected device, and stops remote playback. The result is only logged.
                binding.videoPlayer.setLeLinkState(View.GONE);
                ClingManager.getInstance().cleanSelectedDevice();
                castManager.stop(new ControlCallback() {
                    @Override
                    public void fail(IResponse error) {
                        AppLog.log("=========>>> stop fail");
                    }

                    @Override
                    public void success(IResponse result) {
                        AppLog.log("=========>>> stop success");
                    }
                });
                break;
            case R.id.saitvTabDetail:
                // Only one fragment exists, so this always shows index 0 and restyles the tab.
                binding.saitvTabDetail.setChecked(true);
                binding.saitvTabDetail.setTextSize(16);
                com.blankj.utilcode.util.FragmentUtils.showHide(0, fragments);
                break;
            case R.id.saiiv_barrage_write_horizontal:
                barrageWriteDialog = new BarrageInputDialog(this);
                barrageWriteDialog.show();
                barrageWriteDialog.setOnSendListener(new BarrageInputDialog.OnSendListener() {
                    @Override
                    public void onSend(String text) {
                        barrageWriteDialog.dismiss();
                        // The message is shown locally right away as an own danmaku (type 2), and
                        // then sent with the current player position.
                        addDanmaku(text, 0, 2);
                        viewModel.sendBarrage(videoId, viewModel.pageIndex, text, player.getCurrentPosition());
                    }
                });
                break;
            case R.id.saitv_barrage:
                barrageDialog = new BarrageDialog(this, this);
                barrageDialog.show();
                // Playback pauses while the dialog is open. The dismiss listener below resumes it.
                if (player != null && player.getPlayer() != null) {
                    player.getPlayer().setPlayWhenReady(false);
                }
                barrageDialog.setOnDismissListener(dialog -> {
                    onBarrageDismissed(dialog);
                });
                barrageDialog.setOnSendListener(new BarrageDialog.OnSendListener() {
                    @Override
                    public void onSend(String text) {
                        barrageDialog.dismiss();
                        addDanmaku(text, 0, 2);
                        viewModel.sendBarrage(videoId, viewModel.pageIndex, text, player.getCurrentPosition());
                    }
                });
                break;
            case R.id.saiiv_ad_share_click_player:
                this.startContainerActivity(InviteCodeFragment.class.getCanonicalName());
                break;
            case R.id.saiivLinkTv:
            case R.id.saiivLinkTv2:
                // Shows the device list and, on the first tap only, sets up discovery.
                binding.videoPlayer.setLeLinkDevicesState(View.VISIBLE);
                initDevicePicker();
                break;
        }
    }

    /**
     * Sets up casting once. It binds the UPnP service, feeds discovered devices into the list, and
     * plays on the device the user taps. The UPnP callbacks do not arrive on the UI thread, so
     * every view change goes through `runOnUiThread`.
     */
    public final void initDevicePicker() {
        if (deviceListInited) return;
        deviceListInited = true;
        deviceAdapter = new DevicesAdapter(this);
        ListView lvDevices = findViewById(R.id.lvDevices);
        lvDevices.setAdapter(deviceAdapter);
        lvDevices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ClingDevice selectedDevice = deviceAdapter.getItem(position);
                if (selectedDevice == null)
                    return;

                ClingManager.getInstance().setSelectedDevice(selectedDevice);
                Device device = selectedDevice.getDevice();
                TextView tvName = (TextView) findViewById(R.id.tv_lelink_name);
                tvName.setText(device.getDetails().getFriendlyName());
                // In state 3, the device is sent a new address built from `currentBean`, as in
                // `playVideo`, and casting fails if no bean has played yet. In any other state,
                // the controller is told to play what it already has.
                if (castManager.getCurrentState() == 3) {
                    if (currentBean == null) {
                        ToastUtils.showShort("投屏失败");
                        return;
                    }
                    String videoUri = UrlChecker.buildVodUrl(currentBean.getVod_url(), currentBean.getCk());
                    AppLog.log("============>>> videoUri = " + videoUri);
                    castManager.playNew(videoUri, new ControlCallback() {
                        @Override
                        public void fail(IResponse error) {
                            AppLog.log("=========>>> play fail");
                            ToastUtils.showLong("投屏失败");
                            runOnUiThread(() -> hideLinkState());
                        }

                        @Override
                        public void success(IResponse result) {
                            AppLog.log("=========>>> play success");
                            // After a successful cast, transport and rendering-control events are
                            // registered, and local playback is then paused so that only the
                            // device plays.
                            ClingManager.getInstance().registerAVTransport(ZdzDetailActivity.this);
                            ClingManager.getInstance().registerRenderingControl(ZdzDetailActivity.this);
                            runOnUiThread(() -> showLinked());
                        }

                        private void showLinked() {
                            if (player != null) {
                                player.onPause();
                            }
                            binding.videoPlayer.setLeLinkState(View.VISIBLE);
                            binding.videoPlayer.setLeLinkDevicesState(View.GONE);
                        }

                        private void hideLinkState() {
                            binding.videoPlayer.setLeLinkState(View.GONE);
                        }
                    });
                } else {
                    castManager.play(new ControlCallback() {
                        @Override
                        public void fail(IResponse error) {
                            AppLog.log("=========>>> play fail");
                            ToastUtils.showShort("投屏失败");
                        }

                        @Override
                        public void success(IResponse result) {
                            AppLog.log("=========>>> play success");
                        }
                    });
                }
            }
        });
        deviceSearcher.setOnDeviceListChangedListener(new DeviceListChangedListener() {
            @Override
            public void onDeviceAdded(IDevice device) {
                runOnUiThread(() -> addDevice(device));
            }

            @Override
            public void onDeviceRemoved(IDevice device) {
                runOnUiThread(() -> removeDevice(device));
            }

            private void removeDevice(IDevice device) {
                deviceAdapter.remove((ClingDevice) device);
            }

            private void addDevice(IDevice device) {
                deviceAdapter.add((ClingDevice) device);
                // The empty-list hint is hidden as soon as the first device arrives and is not
                // shown again when devices are removed.
                findViewById(R.id.llSelect).setVisibility(View.GONE);
            }
        });
        upnpConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                AppLog.log("=========>>> mUpnpServiceConnection onServiceConnected");
                ClingManager manager = ClingManager.getInstance();
                // Once connected, the service is given to the shared manager, the device listener
                // is attached to its registry, and a search starts. `onDestroy` detaches that
                // listener before unbinding.
                ClingUpnpService upnpService = ((ClingUpnpService.LocalBinder) service).getService();
                manager.setUpnpService(upnpService);
                manager.setDeviceManager(new DeviceManager());
                manager.getRegistry().addListener(deviceSearcher);
                manager.searchDevices();
            }
            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                AppLog.log("=========>>> mUpnpServiceConnection onServiceDisconnected");
                ClingManager.getInstance().setUpnpService(null);
            }
        };
        // `BIND_AUTO_CREATE` starts the service if needed. The connection object is kept so that
        // `onDestroy` can unbind it.
        bindService(new Intent(this, ClingUpnpService.class), upnpConnection, BIND_AUTO_CREATE);
    }
    /**
     * The player receives the new configuration before the base class does. The rest swaps the
     * bottom bars and buttons between the landscape and portrait layouts.
     */
    @Override public void onConfigurationChanged(@NonNull Configuration newConfig) {
        if (player != null) {
            player.onConfigurationChanged(newConfig);
        }
        super.onConfigurationChanged(newConfig);
        if (VideoPlayUtils.isLand(this)) {
            // These views are looked up lazily, so the first rotation finds them. The portrait
            // branch null-checks them because it may run before any landscape change.
            if (bottomHorizontalLayout == null) {
                bottomHorizontalLayout = findViewById(R.id.rl_bottom_horizontal);
            }
            bottomHorizontalLayout.setVisibility(View.GONE);
            if (bottomLandLayout == null) {
                bottomLandLayout = findViewById(R.id.rl_bottom_land);
            }
            bottomLandLayout.setVisibility(View.VISIBLE);
            if (backHintView == null) {
                backHintView = findViewById(R.id.iv_back_hint);
            }
            backHintView.setVisibility(View.GONE);
            binding.ivBack.setVisibility(View.GONE);

            if (speedLayout != null) {
                speedLayout.setVisibility(View.VISIBLE);
            }
            if (barrageHorizontalButton != null) {
                barrageHorizontalButton.setVisibility(View.GONE);
                linkTvButton.setVisibility(View.GONE);
            }
            if (barrageWriteButton != null) {
                barrageWriteButton.setVisibility(View.GONE);
            }

            // Next and episode-count buttons appear in landscape only when the entity has a
            // non-zero type_pid.
            if (videoEntity != null && videoEntity.getType_pid() != 0) {
                if (nextButton != null && setNumView != null) {
                    nextButton.setVisibility(View.VISIBLE);
                    setNumView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Returning to portrait drops any pause ad and re-shows the write button only if
            // barrage is switched on.
            pauseAdLayout.removeAllViews();
            Log.i("==lihua", "竖屏");
            if (bottomHorizontalLayout != null) {
                bottomHorizontalLayout.setVisibility(View.VISIBLE);
            }
            if (bottomLandLayout != null) {
                bottomLandLayout.setVisibility(View.GONE);
            }
            if (backHintView != null) {
                backHintView.setVisibility(View.INVISIBLE);
            }
            binding.ivBack.setVisibility(View.VISIBLE);

            if (nextButton != null) {
                nextButton.setVisibility(View.GONE);
            }
            if (speedLayout != null && setNumView != null) {
                speedLayout.setVisibility(View.GONE);
                setNumView.setVisibility(View.GONE);
            }
            if (barrageHorizontalButton != null) {
                if (barrageHorizontalButton.getTag() == "select") {
                    barrageWriteButton.setVisibility(View.VISIBLE);
                }
            }
            if (barrageHorizontalButton != null) {
                barrageHorizontalButton.setVisibility(View.VISIBLE);
                linkTvButton.setVisibility(View.VISIBLE);
            }
            // Popups and dialogs opened in landscape are dismissed when returning to portrait.
            if (this.barrageDialog != null) {
                if (this.barrageDialog.isShowing()) {
                    this.barrageDialog.dismiss();
                }
            }
            if (this.speedPopup != null) {
                if (this.speedPopup.isShowing()) {
                    this.speedPopup.dismiss();
                }
            }
            if (this.moreWindow != null) {
                if (this.moreWindow.isShowing()) {
                    this.moreWindow.dismiss();
                }
            }
            if (this.episodeListWindow != null) {
                if (this.episodeListWindow.isShowing()) {
                    this.episodeListWindow.dismiss();
                }
            }
        }
    }

    @Override public void onPause() {
        super.onPause();
        // History is saved before the player pauses, while the position and duration still
        // describe the current episode.
        saveWatchHistory();
        if (player != null) {
            player.onPause();
        }
        if (this.danmakuView != null && this.danmakuView.isPrepared()) {
            this.danmakuView.pause();
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Stops the address-expiry loop. Without this, the handler would keep posting a task that
        // refers to this activity.
        handler.removeCallbacks(progressCheckTask);
        // Only a picker that was opened created a connection, so unbinding is skipped otherwise.
        if (upnpConnection != null) {
            ClingManager.getInstance().getRegistry().removeListener(deviceSearcher);
            unbindService(upnpConnection);
        }
        // Both the player view and the player are destroyed. This assumes `initPlayer` ran in
        // `initData`.
        player.getPlayerView().onDestroy();
        player.onDestroy();
        {
            if (this.danmakuView != null) {
                this.danmakuView.release();
            }
        }
        if (episodeWindow != null) {
            this.episodeWindow = null;
        }
        if (episodeListWindow != null) {
            episodeListWindow = null;
        }
        if (speedPopup != null) {
            this.speedPopup = null;
        }
        if (barrageWriteDialog != null) {
            barrageWriteDialog = null;
        }
        if (barrageDialog != null) {
            barrageDialog = null;
        }
    }

    @Override public void onResume() {
        super.onResume();
        // Playback does not resume in two cases: the share overlay is visible in share mode 1, or
        // the casting panel is shown, since the device is playing then.
        if (player != null && (ShareHelper.getMode() != 1 || !binding.videoPlayer.getShareStateVisibilty())
                && !binding.videoPlayer.getLeLinkVisibilty()) {
            player.onResume();
        }

        if (this.danmakuView != null && this.danmakuView.isPrepared() && this.danmakuView.isPaused()) {
            this.danmakuView.resume();
        }
        // Refreshes the cached user so that values such as the id logged in `playVideo` reflect
        // changes made on other screens.
        ZdzUserInfo user = CacheHelper.read(BaseApp.getInstance(), ZdzUserInfo.class);
        if (user != null) {
            viewModel.userInfo.set(user);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        lastActiveTime = System.currentTimeMillis();
    }

    @Override public void onNewIntent(Intent params) {
        super.onNewIntent(params);
        // Replacing the stored intent means later `getIntent()` reads see the new extras.
        // `initData` does not run again, however.
        setIntent(params);
    }

    @Override public void onBackPressed() {
        // The activity closes only when the player reports that it handled back. Otherwise the
        // press is absorbed and the activity stays.
        if (player != null && player.onBackPressed()) {
            finish();
        }
    }

    /**
     * 记住播放位置
     */
    public void saveWatchHistory() {
        // Saves only for a real position (greater than 0), a loaded entity and at least one
        // episode. Otherwise nothing is recorded.
        if (player != null && player.getPlayer() != null) {
            if (player.getPlayer().getContentPosition() > 0 && videoEntity != null) {
                if (episodes.size() > 0) {
                    ZdzVideoLookHistoryEntry upData = new ZdzVideoLookHistoryEntry();
                    upData.setId(videoEntity.getId());
                    upData.setName(videoEntity.getTitle() + " " + episodes.get(currentIndex).getTitle());
                    upData.setCoverUrl(videoEntity.getPic());
                    upData.setVideoDesc(episodes.get(currentIndex).getOrginal_url());
                    upData.setVideoType(videoEntity.getType_pid());
                    // Encrypted videos store the possibly rewritten address, while others store
                    // the original address.
                    if (AccountManager.INSTANCE.isEncrypted(videoId)) {
                        upData.setUrl(episodes.get(currentIndex).getVod_url());
                    } else {
                        upData.setUrl(episodes.get(currentIndex).getOrginal_url());
                    }
                    upData.setUpdateTime(System.currentTimeMillis());
                    upData.setCurrent(currentIndex);
                    // An unknown duration (0 or less) saves both position and duration as 0, so
                    // resuming later starts from the beginning.
                    if (player.getDuration() <= 0) {
                        upData.setContentPosition(0);
                        upData.setDuration(0);
                    } else {
                        upData.setContentPosition(player.getPlayer().getContentPosition());
                        upData.setDuration(player.getDuration());
                    }
                    upData.setTotal(videoEntity.getTotal());
                    HistoryRepository.getInstance().save(upData);
                    // Also caches a small last-watched record with id, name and position, and
                    // flags the home screen as initialized.
                    CacheHelper.save(this,
                            new ZdzLastWatchVideo(upData.getId(), upData.getName(), upData.getContentPosition()));
                    HomeFragment.initialized = true;

                    // Each save also reports watch time and restarts the watch-time clock.
                    saistatsPlay();
                }
            }
        }
    }

    private void openAdTarget(View view) {
        // Launches the configured package when it is set, differs from this app and is installed.
        // Otherwise the entity's jump target opens through the account manager.
        String targetPkn = BaseApp.getInstance().getSysInitBean().getSys_conf().getPackage_name();
        if (!TextUtils.isEmpty(targetPkn) && !Objects.equals(getPackageName(), targetPkn) && com.blankj.utilcode.util.AppUtils.isAppInstalled(targetPkn)) {
            com.blankj.utilcode.util.ActivityUtils.startActivity(IntentUtils.getLaunchAppIntent(targetPkn));
        } else {
            AccountManager.INSTANCE.openBlock(ZdzDetailActivity.this, 5, 0,
                    videoEntity.getPo_jump());
        }
    }

    /**
     * Encrypted videos need a fresh address first, so they go through `loadVod` and `vodEvent`
     * into `playVideo`. Others play the URI already set.
     */
    public final void playCurrentEpisode() {
        if (AccountManager.INSTANCE.isEncrypted(this.viewModel.vodId)) {
            viewModel.loadVod(this.episodes.get(currentIndex).getCollection(), this.episodes.get(currentIndex).isUpdateck());
        } else {
            startPlayback();
        }
    }

    /**
     * Marks the watch-time start, clears any reward overlay and pause ad, starts the player, and
     * loads the danmaku for the current episode.
     */
    public final void startPlayback() {
        lastPlayStart = System.currentTimeMillis();
        clearAd();
        player.startPlayer();
        pauseAdLayout.removeAllViews();
        viewModel.loadBarrages(videoId, episodes.get(currentIndex).getCollection());
        if (!viewModel.isFullscreen) {
            Process.killProcess(Process.myPid());
            System.exit(0);
        }
    }

    /**
     * Starts this screen for a video id. Without a `position` extra, `initData` resumes from
     * history.
     */
    public static void invoke(Context context, int id) {
        Intent intent = new Intent(context, ZdzDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Type 2 is used for episode switches: it refreshes the fragment and loads the ad config once
     * per day. Then, for any type, an enabled slot "2" shows the reward overlay. When slot "2" is
     * disabled, playback starts directly.
     */
    public void loadAdPlay(int type) {
        if (type == 2) {
            pagerHelper.refresh();

            String key = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "_dConfig";
            if (SPUtils.getInstance(ZdzSPKey.adConfig).getBoolean(key, true)) {
                SPUtils.getInstance(ZdzSPKey.adConfig).put(key, false);
                viewModel.loadAdConfig(false);
            }
        }
        if (AccountManager.INSTANCE.isAdEnabled("2")) {
            // From here, playback waits for the user to tap the overlay (`iv_ad_click_player`), or
            // for an ad event that calls `playCurrentEpisode`.
            binding.videoPlayer.setAdRewardState(View.VISIBLE);
        } else {
            playCurrentEpisode();
        }
    }

    public void saiapiDeviceSign() {
        // A port of 0 or less means the local service is not running. The view model's loading
        // flags are then switched instead.
        if (BaseApp.port > 0) {
            String url = "http://127.0.0.1:" + BaseApp.port + "/control?msg=verify&device_id="
                    + ApiClient.getDeviceId() +
                    videoId + "&ts=" + System.currentTimeMillis();
            // The details load only after the local verify call answers, and not while a VPN is
            // detected. A failed call only logs.
            OkHttpHelper.get(url, new OkHttpHelper.Callback() {
                @Override
                public void onResponse(Response response) {
                    AppLog.log("get成功：" + "onSuccess");
                    if (ZdzAppUtils.isUsingVpn(ZdzDetailActivity.this)) {
                        com.blankj.utilcode.util.ToastUtils.showShort("网络异常，请检查网络且不要开启VPN模式");
                    } else {
                        viewModel.loadDetail(videoId);
                    }
                    String body = null;
                    try {
                        // The body is read only to be logged. A read error leaves it null.
                        body = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    AppLog.log("============>>>> sign " + body);
                }
                @Override
                public void onFailure(IOException e) {
                    AppLog.log("get失败：" + e.getMessage());
                }
            });
        } else {
            viewModel.isLoading2.set(false);
            viewModel.isLoading.set(true);
        }
    }

    /**
     * Prepares the danmaku view and context, and queues this episode's danmaku. Danmaku of type 1
     * are limited to 2 lines, and overlap prevention is turned on for types 1 and 5.
     */
    public void saiinitBarrage(List<ZdzBarrageBean> it) {
        AppLog.log("========>>>> initBarrage 条数：" + it.size());
        if (danmakuView == null) {
            danmakuView = (DanmakuView) findViewById(R.id.mDanmakuView);
        }
        danmakuView.enableDanmakuDrawingCache(true);
        HashMap<Integer, Integer> maxLineMap = new HashMap<Integer, Integer>();
        maxLineMap.put(1, 2);
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
        overlappingEnablePair.put(1, true);
        overlappingEnablePair.put(5, true);

        danmakuContext.setDanmakuStyle(2, 3.0f);
        danmakuContext.setDanmakuStyle(2, 3.0f);
        danmakuContext.setDuplicateMergingEnabled(false);
        danmakuContext.setScrollSpeedFactor(1.1f);
        danmakuContext.setScaleTextSize(1.2f);
        danmakuContext.setMaximumLines(maxLineMap);
        danmakuContext.preventOverlapping(overlappingEnablePair).setDanmakuMargin(40);

        // The view is prepared with the empty parser, so it starts blank and is filled only by
        // `showBarrageList`.
        danmakuView.prepare(danmakuParserFactory, danmakuContext);
        danmakuView.showFPS(true);
        danmakuView.setCallback(new DrawHandler.Callback() {
            @Override
            public void prepared() {
                AppLog.log("================>>> 启动弹幕 prepared");
                // Once prepared, the view is started and then aligned to the player's current
                // position, so danmaku appear at their times in the episode.
                runOnUiThread(() -> refreshDanmaku());
            }

            @Override
            public void drawingFinished() {

            }

            @Override
            public void updateTimer(DanmakuTimer timer) {

            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {

            }

            private void refreshDanmaku() {
                danmakuView.start();
                if (player != null) {
                    danmakuView.start(player.getCurrentPosition());
                }
            }
        });
        // The list is added 100 ms later, after `prepare` has had time to start.
        binding.ivBack.postDelayed(()->showBarrageList(it), 100);
    }

    /**
     * Advances to the next episode. From index 3 of 5 it moves to 4. At the last index it shows a
     * toast and changes nothing. Unlike `onPlayIndexChanged`, it always starts the new episode at
     * 0.
     */
    public void sailoadVideoNext() {
        if (episodes.size() > 0) {
            if (currentIndex < episodes.size() - 1) {
                ++currentIndex;
                viewModel.pageIndex = episodes.get(currentIndex).getCollection();
            } else {
                ToastUtils.showShort("已经播放到最后一集");
                return;
            }
            player.reset();
            player.setPlayUri(episodes.get(currentIndex).getVod_url());
            player.seekTo(0);
            binding.videoPlayer.setShareState(View.GONE);
            viewModel.collectCount.set(currentIndex);
            viewModel.updateSelection(videoEntity.getType_pid(), currentIndex);
            binding.videoPlayer.setTitle(videoEntity.getTitle() + " " + episodes.get(currentIndex).getTitle());
            // Goes through the same ad decision as a manual switch.
            loadAdPlay(2);
        }
    }

    public void saistatsPlay() {
        // Reports only when the duration is known. All times are sent in seconds: duration and
        // position divided by 1000, and watch time measured from `lastPlayStart`.
        if (player.getDuration() > 0) {
            long playTime = System.currentTimeMillis() - lastPlayStart;
            if (playTime > 0) {
                HashMap<String, Object> para = new HashMap();
                para.put("vod_id", videoEntity.getId());
                para.put("vod_map_id", episodes.get(currentIndex).getCollection());
                para.put("total_time", player.getDuration() / 1000);
                para.put("watch_end_time", player.getPlayer().getContentPosition() / 1000);
                // The watch time is the time since the last start or report. For example, 95,000
                // ms elapsed is sent as 95.
                para.put("watch_time", (System.currentTimeMillis() - lastPlayStart) / 1000);
                // Resetting the start time means that the next report counts only the time after
                // this one.
                lastPlayStart = System.currentTimeMillis();
                // The report's result is not inspected, and only the response data type is given
                // to the subscriber.
                ApiClient.getApi().reportPlayStats(para).subscribe(new SimpleDataSubscriber<ZdzBaseBean>() {

                    @NonNull @Override public Class<ZdzBaseBean> getDataClass() {
                        return ZdzBaseBean.class;
                    }
                });
            }
        }
    }
}
