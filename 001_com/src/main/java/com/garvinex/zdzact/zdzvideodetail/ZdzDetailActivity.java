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

import app.main.databinding.SaiActivityVideoPlayDetailBinding;
import app.main.event.EpisodeSelectEvent;
import app.network.ApiClient;
import app.network.SimpleDataSubscriber;
import app.main.net.dao.AdWatchDao;
import app.main.net.dao.HistoryDao;
import app.main.net.dao.ShareDao;
import app.main.ui.detail.DetailInfoFragment;
import app.main.ui.detail.EpisodeAdapter;
import app.main.ui.detail.PlaySetAdapter;
import app.main.ui.history.HistoryFragment;
import app.main.ui.share.ShareFragment;
import app.main.ui.upgrade.UpgradeHelper;
import app.ads.AccountManager;
import app.ads.CacheHelper;
import app.main.util.CsjAdManager;
import app.main.util.GdtAdManager;
import app.common.util.OkHttpHelper;
import app.ads.ImageLoader;
import app.ads.AppLog;
import app.main.util.OsetAdManager;
import app.main.util.PauseAdManager;
import app.main.util.ShareHelper;
import app.main.util.TaoDouAdManager;
import app.main.util.UrlChecker;
import app.main.widget.dialog.BarrageDialog;
import app.main.widget.dialog.BarrageInputDialog;
import app.main.widget.dialog.EpisodePopup;
import app.main.widget.dialog.MorePopup;
import app.main.widget.dialog.PlaySetPopup;
import app.main.widget.dialog.SpeedPopup;
import app.main.widget.dialog.VerifyDialog;
import app.main.widget.image.GifLoader;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.SPUtils;
import b.t.c.b_2;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.selvinor.base.BaseApp;
import com.selvinor.base.BaseAt;
import com.selvinor.saibeans.Constant;
import com.selvinor.saibeans.SaiAdCloseEvent;
import com.selvinor.saibeans.SaiAdPlayEvent;
import com.selvinor.saibeans.SaiAdPlayNoAdEvent;
import com.selvinor.saibeans.SaiAdResp;
import com.selvinor.saibeans.SaiBarrageBean;
import com.selvinor.saibeans.SaiBaseBean;
import com.selvinor.saibeans.SaiLastWatchVideo;
import com.selvinor.saibeans.SaiSPKey;
import com.selvinor.saibeans.SaiUserInfo;
import com.selvinor.saibeans.SaiVideoBean;
import com.selvinor.saibeans.SaiVideosEntity;
import com.selvinor.saibeans.saitable.SaiVideoLookHistoryEntry;
import com.selvinor.saiutils.SaiAppUtils;
import com.pp.hls;
import com.tvupnp.service.ClingUpnpService;
import com.violetele.zdvod.R;

import f.a.a.b.a.l;
import f.a.a.b.a.r.d_2;
import f.a.a.b.a.r.f_2;
import f.a.a.b.b.a;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import master.flame.danmaku.ui.widget.DanmakuView;

import okhttp3.Response;

public class ZdzDetailActivity extends BaseAt<SaiActivityVideoPlayDetailBinding, SaiDetailViewModel> implements View.OnClickListener {
    public List<Fragment> fragments = new ArrayList<>();
    public DetailInfoFragment pagerHelper;
    public b.i.a.d.a player;
    public SaiVideosEntity videoEntity;
    public EpisodePopup episodeListWindow;
    public PlaySetPopup episodeWindow;
    public MorePopup moreWindow;
    public SpeedPopup speedPopup;
    public EpisodeAdapter episodeAdapter;
    public PlaySetAdapter sourceAdapter;
    public List<SaiVideoBean> episodes = new ArrayList<>();
    public SaiVideoLookHistoryEntry lastHistory;
    public int videoId = 0;
    public int currentIndex = 0;
    public long lastActiveTime = System.currentTimeMillis();
    public long expireTime = 0;
    public String sek = "";
    public boolean checkingUrl = false;
    public Handler handler = new Handler(Looper.getMainLooper());

    // 每 10 秒检查一次播放地址是否过期，过期则重新请求
    public final Runnable progressCheckTask = new Runnable() {
        @Override public void run() {
            // Refetches only when no vod load is running, the expiry in ms has passed and no URL
            // check is pending. A 0 expiry counts as already expired.
            if (!viewModel.isVodLoading && System.currentTimeMillis() > expireTime && !checkingUrl) {
                viewModel.loadVod(episodes.get(currentIndex).getCollection(), true);
            }
            // The task reschedules itself every 10000 ms. playVideo removes any pending copy
            // before posting it again, and onDestroy removes it, so only one chain runs.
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
    public d_2 danmakuContext = d_2.b();
    public a danmakuParserFactory = new a() {
        @Override
        public l e() {
            return new f_2();
        }
    };
    public long lastPlayStart = 0;
    public boolean dialogDismissed = false;
    public BarrageInputDialog barrageWriteDialog;
    public BarrageDialog barrageDialog;
    public AppCompatTextView adClickView;
    public SaiVideoBean currentBean;
    public ArrayAdapter<b_2> deviceAdapter;
    public ServiceConnection upnpConnection;
    public b.t.b.a castManager = new b.t.b.a();
    public b.t.d.a deviceSearcher = new b.t.d.a();
    public boolean deviceListInited;

    @Override public void initParam() {
        b.u.f.i_2.d(this, false, com.moqi.sdk.R.color.black);
    }

    @Override public int initContentView(Bundle savedInstanceState) {
        return R.layout.sai_activity_video_play_detail;
    }

    // 数据绑定中 viewModel 变量的 id
    @Override public int initVariableId() {
        // This must match the generated binding id of the viewModel variable in the layout.
        return 10;
    }

    @Override public SaiDetailViewModel initViewModel() {
        return new SaiDetailViewModel(BaseApp.getInstance(), this);
    }

    @Override public void initViewObservable() {
        super.initViewObservable();
        // 签名不一致时直接退出
        if (!Objects.equals(ApiClient.lastDeviceId, com.blankj.utilcode.util.DeviceUtils.getAndroidID())) {
            // A signature mismatch exits the app before any observer is registered.
            System.exit(0);
        }
        viewModel.loginRequiredEvent.observeForever(v -> {
            saiapiDeviceSign();
        });
        viewModel.detailEvent.observeForever(videoEntity -> {
            onVideoEntity(videoEntity);
        });
        viewModel.vodEvent.observeForever(bean -> {
            playVideo(bean);
        });
        viewModel.selectionEvent.observeForever(selectedIndex -> {
            onPlayIndexChanged(selectedIndex);
        });
        viewModel.indexEvent.observeForever(new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                AppLog.log("==========>>>> onChanged " + integer);
                if (videoEntity != null) {
                    if (videoEntity.getType_pid() != 3) {
                        pagerHelper.binding.rvPlaySet.scrollToPosition(integer);
                    } else {
                        pagerHelper.binding.rvEpisode.scrollToPosition(integer);
                    }
                }
            }
        });
        addSubscribe(b.u.c.b_2.a().c(EpisodeSelectEvent.class).subscribe(
                event -> {
                    onScrollEvent(event);
                }));
        addSubscribe(b.u.c.b_2.a().c(SaiAdCloseEvent.class).subscribe(
                event -> {
                    onAdClosed(event);
                }));
        viewModel.barrageEvent.observeForever(list -> onBarrageList(list));
        addSubscribe(b.u.c.b_2.a().c(SaiAdPlayEvent.class).subscribe(
                event -> {
                    onAdPlayed(event);
                }));
        addSubscribe(b.u.c.b_2.a().c(SaiAdPlayNoAdEvent.class).subscribe(
                event -> {
                    onAdPlayedNoAd(event);
                }));
        viewModel.selectedSet.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override public void onPropertyChanged(Observable sender, int propertyId) {
                binding.saitvTabDetail.performClick();
            }
        });
    }

    private void onVideoEntity(SaiVideosEntity data) {
        videoEntity = data;
        if (TextUtils.isEmpty(videoEntity.getPo_url())) {
            applyVideoEntity(videoEntity);
        } else {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            binding.posterContainer.addView(imageView);
            ImageLoader.INSTANCE.load(imageView, data.getPo_url());
            imageView.setOnClickListener(v -> {
                openAdTarget(v);
            });
        }
        UpgradeHelper.check(false, videoEntity.getUpgrade_info());
    }

    private void playVideo(SaiVideoBean bean) {
        if (!TextUtils.isEmpty(bean.getCheck_url())) {
            checkingUrl = true;
            UrlChecker.instance.check(this, bean.getCheck_url(), new VerifyDialog.OnResultListener() {
                @Override public void onResult(int res) {
                    // Only result 100 reloads the vod and clears checkingUrl. Any other result
                    // leaves checkingUrl true, which keeps progressCheckTask from refetching.
                    if (res == 100) {
                        viewModel.loadVod(episodes.get(currentIndex).getCollection(), false);
                        checkingUrl = false;
                    }
                }
            });
        } else {
            String videoUrl = bean.getVod_url();
            // The response carries the expiry in seconds and it is compared with currentTimeMillis
            // in ms. For example, 1700000000 becomes 1700000000000.
            expireTime = bean.getExpire_time() * 1000L;
            sek = bean.getSek();
            currentBean = bean;
            String videoUri = null;
            AppLog.log("============>>> videoUrl = " + videoUrl + "  uid= " + SPUtils.getInstance().getInt(SaiSPKey.userid));
            // When the response asks for a ck update, the decoded ck goes to hls and this response
            // starts no playback. Failures are only printed.
            if (bean.isUpdateck()) {
                try {
                    String value = new String(b.u.f.b_2.a(bean.getCk()));
                    AppLog.log("==========>>>> ck 更新 成功返回0，失败返回-1--->>>> " + new hls().exec("update_ck", videoUrl, value));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                videoUri = SaiAppUtils.p(videoUrl, bean.getCk());
                AppLog.log("============>>> videoUri = " + videoUri);
                player.T(videoUri);
                startPlayback();
                // Removing first keeps repeated vod responses from stacking several check loops.
                // The first check runs 1000 ms after playback starts.
                handler.removeCallbacks(progressCheckTask);
                handler.postDelayed(progressCheckTask, 1000);
            }
        }
    }

    private void onPlayIndexChanged(Integer integer) {
        // The position is saved under the key of the episode being left, so this must run before
        // collectionId changes. The key is recorde_play + videoId + "_" + collectionId.
        String key = SaiSPKey.recorde_play + videoId + "_" + viewModel.collectionId;
        if (player.z() != null) {
            SPUtils.getInstance().put(key, player.z().A());
        }
        this.currentIndex = integer;
        viewModel.collectionId = episodes.get(this.currentIndex).getCollection();
        player.N();
        player.T(episodes.get(this.currentIndex).getVod_url());
        String onSelect_key = SaiSPKey.recorde_play + videoId + "_" + viewModel.collectionId;
        long contentPosition = SPUtils.getInstance().getLong(onSelect_key);
        // -1 means no saved position for this episode, so it starts from 0.
        if (contentPosition != -1) {
            player.W(contentPosition);
        } else {
            player.W(0);
        }
        binding.videoPlayer.f(View.GONE);
        if (videoEntity != null) {
            viewModel.selectedIndex.set(currentIndex);
            viewModel.restoreSelection(videoEntity.getType_pid(), currentIndex);
            binding.videoPlayer.setTitle(videoEntity.getTitle() + " " + episodes.get(currentIndex).getTitle());
        }
        loadAdPlay(2);
        binding.videoPlayer.setLeLinkState(8);
    }

    private void onScrollEvent(EpisodeSelectEvent event) throws Exception {
        if (videoEntity != null) {
            if (videoEntity.getType_pid() == 3) {
                viewModel.selectPlaySet(event.position);
                pagerHelper.binding.rvPlaySet.scrollToPosition(event.position);
            } else {
                viewModel.selectEpisode(event.position);
                pagerHelper.binding.rvEpisode.scrollToPosition(event.position);
            }
        }
    }

    private void onAdClosed(SaiAdCloseEvent event) throws Exception {
        lastActiveTime = System.currentTimeMillis();
        AdWatchDao.getInstance().save("" + viewModel.vodId + viewModel.collectionId);
    }

    private void onBarrageList(List<SaiBarrageBean> data) {
        saiinitBarrage(data);
    }

    private void onAdPlayed(SaiAdPlayEvent event) throws Exception {
        // Playback continues only if the reward overlay was still up.
        if (binding.videoPlayer.getAdRewardVisibilty()) {
            binding.videoPlayer.e(View.GONE);
            if (player != null) {
                playCurrentEpisode();
            }
        }
    }

    private void onAdPlayedNoAd(SaiAdPlayNoAdEvent event) throws Exception {
        if (player != null) {
            playCurrentEpisode();
        }
    }

    public final void applyVideoEntity(SaiVideosEntity it) {
        AccountManager instance = AccountManager.INSTANCE;
        // Without the integrity flag the process is killed before anything is played.
        if (!instance.integrityOk) {
            Process.killProcess(Process.myPid());
            System.exit(0);
        }
        if (player != null) {
            player.I();
        }
        pagerHelper.refresh();
        // The key holds today's date, so within one day the ad config is reloaded in this mode
        // only once. The stored flag defaults to true, so the first check of a day passes.
        String key = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "_dConfig";
        // A different ad app id forces a full reload regardless of the daily flag.
        if (!Objects.equals(it.getAd_cid(), instance.getString("app_id", Constant.INSTANCE.CSJ))) {
            viewModel.loadAdConfig(true);
        } else if (SPUtils.getInstance(SaiSPKey.adConfig).getBoolean(key, true)) {
            SPUtils.getInstance(SaiSPKey.adConfig).put(key, false);
            viewModel.loadAdConfig(false);
        }
        // An empty map_list leaves episodes, player and listeners untouched.
        if (it.getMap_list().size() > 0) {
            this.episodes.clear();
            this.episodes.addAll(it.getMap_list());
            for (SaiVideoBean info : this.episodes) {
                // The unmodified URL is kept in orginal_url before any rewrite, because history
                // stores it.
                info.setOrginal_url(info.getVod_url());
                // The URL is rewritten only for an encrypted vod without a poster.
                if (AccountManager.INSTANCE.isEncrypted(viewModel.vodId) && TextUtils.isEmpty(it.getPo_url())) {
                    info.setVod_url(SaiAppUtils.p(info.getVod_url(), "ck"));
                }
            }
            if (it.getType_pid() == 1 || it.getType_pid() == 2 || it.getType_pid() == 4) {
                viewModel.isFirstPage.set(true);
                viewModel.isFavoriteLoading.set(false);
                if (this.lastHistory != null) {
                    currentIndex = this.lastHistory.getCurrent();
                    // The stored index is clamped when the episode list is shorter than when the
                    // history was saved. For example, index 12 with 10 episodes becomes 9.
                    if (currentIndex >= this.episodes.size()) {
                        currentIndex = this.episodes.size() - 1;
                    }
                    viewModel.collectionId = episodes.get(currentIndex).getCollection();
                    viewModel.setEpisodeList(episodes, this.lastHistory.getCurrent());
                    player.W(this.lastHistory.getContentPosition());
                } else {
                    viewModel.collectionId = episodes.get(0).getCollection();
                    viewModel.setEpisodeList(episodes, 0);
                }
                binding.videoPlayer.setTitle(it.getTitle() + " " + episodes.get(currentIndex).getTitle());
            } else if (it.getType_pid() == 3) {
                viewModel.isFavoriteLoading.set(true);
                viewModel.isFirstPage.set(false);
                if (this.lastHistory != null) {
                    currentIndex = this.lastHistory.getCurrent();
                    if (currentIndex >= this.episodes.size()) {
                        currentIndex = this.episodes.size() - 1;
                    }
                    viewModel.collectionId = episodes.get(currentIndex).getCollection();
                    viewModel.setPlaySetList(episodes, this.lastHistory.getCurrent(), it.getPic());
                    player.W(this.lastHistory.getContentPosition());
                } else {
                    viewModel.collectionId = episodes.get(0).getCollection();
                    viewModel.setPlaySetList(episodes, 0, it.getPic());
                }
                binding.videoPlayer.setTitle(it.getTitle() + " " + episodes.get(currentIndex).getTitle());
            } else {
                viewModel.isFavoriteLoading.set(false);
                viewModel.isFirstPage.set(false);
            }
            player.T(episodes.get(currentIndex).getVod_url());

            AppLog.log("===========>>>> 初次进入 " + episodes.get(currentIndex).getVod_url());
            if (ShareDao.getInstance().isShared(videoId)) {
                it.setUserIsShare(0);
            }
            loadAdPlay(1);
            player.s(new b.i.a.b.k() {
                @Override public void c(@Nullable b.k.a.a.a0 error) {
                    AppLog.log("============>>> 播放错误 " + error.getMessage());
                    if (error.a == 0) {
                        // On error code 0, playback seeks 10000 ms past player.v(), or to 0 when
                        // that value is negative.
                        if (player.v() >= 0) {
                            player.W(player.v() + 10000);
                        } else {
                            player.W(0);
                        }
                    } else if (error.a == 403) {
                        AppLog.log("==============>>>>  sek 更新 " + new hls().exec("update_config", "ck", sek));
                    }
                    viewModel.reportVideo(error.getMessage(), episodes.get(currentIndex).getCollection() + "");
                }

                @Override public void d(long com) {

                }

                @Override public void e() {

                }

                @Override public void f() {
                    if (episodes.size() > 0) {
                        // The last episode ends without a stats report or auto-advance.
                        if (currentIndex == episodes.size() - 1) {
                            return;
                        }
                    }
                    saistatsPlay();
                    sailoadVideoNext();
                }

                @Override public void g(boolean z) {

                }
            });
            // This check repeats after setup. A missing confirmation kills the process.
            if (!AccountManager.INSTANCE.integrityConfirmed) {
                Process.killProcess(Process.myPid());
                System.exit(0);
            }
        }
    }

    public void clearAd() {
        if (binding.videoPlayer.getAdRewardVisibilty()) {
            binding.videoPlayer.e(View.GONE);
        }
    }

    @Override public void initData() {
        super.initData();
        pagerHelper = new DetailInfoFragment(viewModel);
        fragments.add(pagerHelper);
        com.blankj.utilcode.util.FragmentUtils.add(getSupportFragmentManager(), fragments, binding.fragmentContainer.getId(), 0);
        videoId = getIntent().getIntExtra("id", 0);

        // The P2P SDK is loaded only while the port is below 7000.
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
        // The adapters are set 10 ms later so that pagerHelper's binding exists after the fragment
        // transaction above.
        binding.ivBack.postDelayed(new Runnable() {
            @Override public void run() {
                episodeAdapter = new EpisodeAdapter(ZdzDetailActivity.this);
                pagerHelper.binding.rvEpisode.setAdapter(episodeAdapter);
                sourceAdapter = new PlaySetAdapter(ZdzDetailActivity.this);
                pagerHelper.binding.rvPlaySet.setAdapter(sourceAdapter);
                Glide.with(ZdzDetailActivity.this).load(R.drawable.zz_gif_loading_1).into(pagerHelper.binding.ivLoading);
            }
        }, 10);
        initPlayer();
        ArrayList<SaiVideoLookHistoryEntry> list = HistoryDao.getInstance().queryById(this.videoId);
        if (list.size() > 0) {
            lastHistory = list.get(0);
        }
        // Exceptions are swallowed so that history and views are still set up.
        try {
            saiapiDeviceSign();
        } catch (Exception e) {
        }
        b.u.f.p.a.b_5.c();

        pauseAdLayout = findViewById(R.id.saiflPauseAd);
    }

    public final void addDanmaku(String text, long time, int type) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        try {
            f.a.a.b.a.d_2 danmaku = danmakuContext.z.b(1);
            danmaku.c = text;
            danmaku.m = 5;
            danmaku.n = (byte) 0;
            danmaku.i = ContextCompat.getColor(this, R.color.common_h3);
            danmaku.k = (float) ConvertUtils.sp2px(15f) + 0;
            // Type 0 uses time as an absolute ms position. Type 1 offsets time from the danmaku
            // clock. Type 2 is the user's own message, shown 1000 ms ahead and tinted
            // colorPrimary. Other types get no time.
            if (type == 0) {
                danmaku.A(time);
                danmaku.f_4 = -1;
            } else if (type == 1) {
                danmaku.A(danmakuView.getCurrentTime() + time);
                danmaku.f_4 = -1;
            } else if (type == 2) {
                danmaku.A(danmakuView.getCurrentTime() + 1000);
                danmaku.f_4 = ContextCompat.getColor(this, R.color.colorPrimary);
            }
            danmakuView.k(danmaku);
        } catch (Exception e) {
            AppLog.log("===============>>>> ${e.message}");
        }
    }

    private void onBarrageDismissed(DialogInterface dialog) {
        dialogDismissed = true;
        player.z().g(true);
    }

    private void showBarrageList(List<SaiBarrageBean> data) {
        for (SaiBarrageBean danmuInfo : data) {
            // watch_time arrives in seconds, for example 12 becomes 12000 ms, and flag picks the
            // danmaku type.
            addDanmaku(danmuInfo.getContent(), danmuInfo.getWatch_time() * 1000L, danmuInfo.getFlag());
        }
    }

    public final void initPlayer() {
        b.i.a.e.a compute = new b.i.a.e.a(this);
        player = new b.i.a.d.e_2.b_2(this, 1, R.id.exo_play_context_id).d(compute)
                .h(true).i(false).k(false)
                .e((max, progress) -> {
                    showBrightnessGesture(max, progress);
                })
                .g((max, progress) -> {
                    showAudioGesture(max, progress);
                })
                .f(second -> {
                    showFastForwardGesture(second);
                })
                .b();
        player.X(true);
        player.B().G();
        player.B().getPlaybackControlView().setCallBack(new PlayerControlView.d_2() {
            @Override public void a(int state) {
                AppLog.log("========>>>> 播放状态回调：" + state);
                pauseAdLayout.removeAllViews();
                if (state == 1) {
                    if (AccountManager.INSTANCE.isAdEnabled("11") && b.i.a.c.f_2.k(ZdzDetailActivity.this)) {
                        PauseAdManager.instance.show(ZdzDetailActivity.this, pauseAdLayout, "11", b.i.a.c.f_2.k(ZdzDetailActivity.this));
                    } else {
                        PauseAdManager.instance.show(ZdzDetailActivity.this, pauseAdLayout, "9", b.i.a.c.f_2.k(ZdzDetailActivity.this));
                    }
                } else if (state == 3) {
                    binding.videoPlayer.setLeLinkDevicesState(View.GONE);
                } else if (state == 4) {
                    viewModel.loadVod(episodes.get(currentIndex).getCollection(), false);
                }
            }
        });
    }

    private void showFastForwardGesture(int second) {
        binding.videoPlayer.getGestureFastForwardLayout().setVisibility(View.VISIBLE);
        GifLoader.load(this, R.drawable.icon_video_fast,
                (ImageView) findViewById(R.id.exo_video_fast_img_my), true);
        player.U(2, 1);
    }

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
                if (this.episodes.size() > 0) {
                    if (videoEntity.getType_pid() == 1 || videoEntity.getType_pid() == 2 ||
                            videoEntity.getType_pid() == 4) {
                        episodeListWindow = new EpisodePopup(this, this.episodes, viewModel.selectedIndex.get());
                        episodeListWindow.showAtLocation(pagerHelper.binding.episodeLayout, Gravity.RIGHT, 0, 0);
                    } else if (videoEntity.getType_pid() == 3) {
                        episodeWindow = new PlaySetPopup(this, this.episodes, this.videoEntity.getPic(), this.videoEntity.getTitle(), viewModel.selectedIndex.get());
                        episodeWindow.showAtLocation(pagerHelper.binding.episodeLayout, Gravity.RIGHT, 0, 0);
                    }
                }
                break;
            case R.id.iv_video_more:
                if (videoEntity != null) {
                    this.moreWindow = new MorePopup(this, this, this.videoEntity, this.viewModel, binding.videoPlayer, viewModel.collectionId, this.episodes.get(this.currentIndex).getTitle());
                    this.moreWindow.showAtLocation(pagerHelper.binding.contentLayout, Gravity.RIGHT, 0, 0);
                }
                break;
            case R.id.rl_speed:
                if (speedPopup == null) {
                    b.i.a.d.a mPlayer = player;
                    TextView viewById = findViewById(R.id.tv_speed);
                    speedPopup = new SpeedPopup(this, mPlayer, viewById);
                }
                speedPopup.showAtLocation(pagerHelper.binding.contentLayout, Gravity.RIGHT, 0, 0);
                break;
            case R.id.iv_ad_click_player:
                if (b.u.f.c_2.a()) return;
                SaiAdResp.AdBean ad = AccountManager.INSTANCE.getAdBean("2");
                if (ad != null) {
                    String id = String.valueOf(ad.getSdk_id());
                    if (id.equals(Constant.INSTANCE.CSJ)) {
                        CsjAdManager.instance.showAd(this, ad, "2");
                    } else if (id.equals(Constant.INSTANCE.GDT)) {
                        GdtAdManager.instance.showAd(this, ad, "2");
                    } else if (id.equals(Constant.INSTANCE.TaoDou)) {
                        TaoDouAdManager.instance.showAd(this, ad, "2");
                    } else if (id.equals(Constant.INSTANCE.GroMore)) {
                        // GroMore 广告不在此处理
                    } else if (id.equals(Constant.INSTANCE.OsetSdk)) {
                        OsetAdManager.instance.showAd(this, ad, "2", false);
                    } else {
                        playCurrentEpisode();
                    }
                } else {
                    playCurrentEpisode();
                }
                break;
            case R.id.saiiv_barrage_horizontal:
                // The tags are always set from the same literals, so the reference comparison
                // matches. The two barrage buttons are kept in the same state.
                if (barrageHorizontalButton.getTag() == "select") {
                    barrageHorizontalButton.setImageResource(R.drawable.icon_video_detail_danmu);
                    barrageHorizontalButton.setTag("unSelect");
                    barrageWriteButton.setVisibility(View.GONE);
                    barrageButton.setImageResource(R.drawable.icon_video_detail_danmu);
                    barrageTextView.setVisibility(View.GONE);
                    barrageButton.setTag("unSelect");
                    if (this.danmakuView != null) {
                        this.danmakuView.o();
                    }
                } else {
                    barrageHorizontalButton.setImageResource(R.drawable.icon_video_detail_danmu_open);
                    barrageHorizontalButton.setTag("select");
                    barrageWriteButton.setVisibility(View.VISIBLE);
                    barrageButton.setImageResource(R.drawable.icon_video_detail_danmu_open);
                    barrageTextView.setVisibility(View.VISIBLE);
                    barrageButton.setTag("select");
                    if (this.danmakuView != null) {
                        this.danmakuView.D();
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
                        this.danmakuView.o();
                    }
                } else {
                    barrageButton.setImageResource(R.drawable.icon_video_detail_danmu_open);
                    barrageButton.setTag("select");
                    barrageTextView.setVisibility(View.VISIBLE);
                    barrageHorizontalButton.setImageResource(R.drawable.icon_video_detail_danmu_open);
                    barrageHorizontalButton.setTag("select");
                    if (this.danmakuView != null) {
                        this.danmakuView.D();
                    }
                }
                break;
            case R.id.saitv_lelink_change:
            case R.id.saill_lelink_close:
                binding.videoPlayer.setLeLinkState(View.GONE);
                b.t.e.b.a.c().a();
                castManager.h(new b.t.b.c.a() {
                    @Override
                    public void a(b.t.c.g_2 error) {
                        AppLog.log("=========>>> stop fail");
                    }

                    @Override
                    public void b(b.t.c.g_2 result) {
                        AppLog.log("=========>>> stop success");
                    }
                });
                break;
            case R.id.saitvTabDetail:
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
                        addDanmaku(text, 0, 2);
                        viewModel.sendBarrage(videoId, viewModel.collectionId, text, player.v());
                    }
                });
                break;
            case R.id.saitv_barrage:
                barrageDialog = new BarrageDialog(this, this);
                barrageDialog.show();
                if (player != null && player.z() != null) {
                    player.z().g(false);
                }
                barrageDialog.setOnDismissListener(dialog -> {
                    onBarrageDismissed(dialog);
                });
                barrageDialog.setOnSendListener(new BarrageDialog.OnSendListener() {
                    @Override
                    public void onSend(String text) {
                        barrageDialog.dismiss();
                        addDanmaku(text, 0, 2);
                        viewModel.sendBarrage(videoId, viewModel.collectionId, text, player.v());
                    }
                });
                break;
            case R.id.saiiv_ad_share_click_player:
                this.startContainerActivity(ShareFragment.class.getCanonicalName());
                break;
            case R.id.saiivLinkTv:
            case R.id.saiivLinkTv2:
                binding.videoPlayer.setLeLinkDevicesState(View.VISIBLE);
                initDevicePicker();
                break;
        }
    }

    public final void initDevicePicker() {
        // This guard ensures the service is bound and the listeners are registered only once.
        if (deviceListInited) return;
        deviceListInited = true;
        deviceAdapter = new b.t.f.a(this);
        ListView lvDevices = findViewById(R.id.lvDevices);
        lvDevices.setAdapter(deviceAdapter);
        lvDevices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                b_2 selectedDevice = deviceAdapter.getItem(position);
                if (selectedDevice == null)
                    return;

                b.t.e.b.a.c().j(selectedDevice);
                i.b.a.h.q.c_2 device = selectedDevice.a();
                TextView tvName = (TextView) findViewById(R.id.tv_lelink_name);
                tvName.setText(device.m().d());
                if (castManager.c() == 3) {
                    // Without a bean from playVideo there is no URL to cast.
                    if (currentBean == null) {
                        ToastUtils.showShort("投屏失败");
                        return;
                    }
                    String videoUri = SaiAppUtils.p(currentBean.getVod_url(), currentBean.getCk());
                    AppLog.log("============>>> videoUri = " + videoUri);
                    castManager.e(videoUri, new b.t.b.c.a() {
                        @Override
                        public void a(b.t.c.g_2 error) {
                            AppLog.log("=========>>> play fail");
                            b.u.f.n.c("投屏失败");
                            runOnUiThread(() -> hideLinkState());
                        }

                        @Override
                        public void b(b.t.c.g_2 result) {
                            AppLog.log("=========>>> play success");
                            b.t.e.b.a.c().f(ZdzDetailActivity.this);
                            b.t.e.b.a.c().g(ZdzDetailActivity.this);
                            runOnUiThread(() -> showLinked());
                        }

                        private void showLinked() {
                            if (player != null) {
                                player.I();
                            }
                            binding.videoPlayer.setLeLinkState(View.VISIBLE);
                            binding.videoPlayer.setLeLinkDevicesState(View.GONE);
                        }

                        private void hideLinkState() {
                            binding.videoPlayer.setLeLinkState(View.GONE);
                        }
                    });
                } else {
                    castManager.d(new b.t.b.c.a() {
                        @Override
                        public void a(b.t.c.g_2 error) {
                            AppLog.log("=========>>> play fail");
                            ToastUtils.showShort("投屏失败");
                        }

                        @Override
                        public void b(b.t.c.g_2 result) {
                            AppLog.log("=========>>> play success");
                        }
                    });
                }
            }
        });
        deviceSearcher.k(new b.t.d.b_2() {
            @Override
            public void a(b.t.c.f_2 device) {
                runOnUiThread(() -> addDevice(device));
            }

            @Override
            public void b(b.t.c.f_2 device) {
                runOnUiThread(() -> removeDevice(device));
            }

            private void removeDevice(b.t.c.f_2 device) {
                deviceAdapter.remove((b_2) device);
            }

            private void addDevice(b.t.c.f_2 device) {
                deviceAdapter.add((b_2) device);
                findViewById(R.id.llSelect).setVisibility(View.GONE);
            }
        });
        upnpConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                AppLog.log("=========>>> mUpnpServiceConnection onServiceConnected");
                b.t.e.b.a manager = b.t.e.b.a.c();
                ClingUpnpService upnpService = ((ClingUpnpService.a) service).a();
                manager.k(upnpService);
                manager.i(new b.t.e.b.b_2());
                manager.d().u(deviceSearcher);
                manager.h();
            }
            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                AppLog.log("=========>>> mUpnpServiceConnection onServiceDisconnected");
                b.t.e.b.a.c().k(null);
            }
        };
        bindService(new Intent(this, ClingUpnpService.class), upnpConnection, BIND_AUTO_CREATE);
    }
    /**
     * The player is told about the new configuration before super handles it.
     */
    @Override public void onConfigurationChanged(@NonNull Configuration newConfig) {
        if (player != null) {
            player.G(newConfig);
        }
        super.onConfigurationChanged(newConfig);
        if (b.i.a.c.f_2.k(this)) {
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

            if (videoEntity != null && videoEntity.getType_pid() != 0) {
                if (nextButton != null && setNumView != null) {
                    nextButton.setVisibility(View.VISIBLE);
                    setNumView.setVisibility(View.VISIBLE);
                }
            }
        } else {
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
        // History is saved before pausing so the stored position is the one the user left.
        saveWatchHistory();
        if (player != null) {
            player.I();
        }
        if (this.danmakuView != null && this.danmakuView.r()) {
            this.danmakuView.u();
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Stops the expiry check loop so it no longer holds this activity.
        handler.removeCallbacks(progressCheckTask);
        if (upnpConnection != null) {
            unbindService(upnpConnection);
        }
        player.B().I();
        player.H();
        {
            if (this.danmakuView != null) {
                this.danmakuView.y();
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
        // Resumes unless the share overlay is visible in share mode 1 or the cast panel is
        // showing.
        if (player != null && (ShareHelper.getMode() != 1 || !binding.videoPlayer.getShareStateVisibilty())
                && !binding.videoPlayer.getLeLinkVisibilty()) {
            player.J();
        }

        if (this.danmakuView != null && this.danmakuView.r() && this.danmakuView.q()) {
            this.danmakuView.B();
        }
        SaiUserInfo user = CacheHelper.read(BaseApp.getInstance(), SaiUserInfo.class);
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
        setIntent(params);
    }

    @Override public void onBackPressed() {
        // Back finishes only when player.F() is true; otherwise the press is consumed.
        if (player != null && player.F()) {
            finish();
        }
    }

    /**
     * 记住播放位置
     */
    public void saveWatchHistory() {
        // History is written only for a positive position with a loaded entity and episodes.
        if (player != null && player.z() != null) {
            if (player.z().A() > 0 && videoEntity != null) {
                if (episodes.size() > 0) {
                    SaiVideoLookHistoryEntry upData = new SaiVideoLookHistoryEntry();
                    upData.setId(videoEntity.getId());
                    upData.setName(videoEntity.getTitle() + " " + episodes.get(currentIndex).getTitle());
                    upData.setCoverUrl(videoEntity.getPic());
                    upData.setVideoDesc(episodes.get(currentIndex).getOrginal_url());
                    upData.setVideoType(videoEntity.getType_pid());
                    // Encrypted vods store the rewritten URL, and others store the original.
                    if (AccountManager.INSTANCE.isEncrypted(videoId)) {
                        upData.setUrl(episodes.get(currentIndex).getVod_url());
                    } else {
                        upData.setUrl(episodes.get(currentIndex).getOrginal_url());
                    }
                    upData.setUpdateTime(System.currentTimeMillis());
                    upData.setCurrent(currentIndex);
                    // A non-positive duration stores 0 for both the position and the duration.
                    if (player.w() <= 0) {
                        upData.setContentPosition(0);
                        upData.setDuration(0);
                    } else {
                        upData.setContentPosition(player.z().A());
                        upData.setDuration(player.w());
                    }
                    upData.setTotal(videoEntity.getTotal());
                    HistoryDao.getInstance().save(upData);
                    CacheHelper.save(this,
                            new SaiLastWatchVideo(upData.getId(), upData.getName(), upData.getContentPosition()));
                    HistoryFragment.needRefresh = true;

                    saistatsPlay();
                }
            }
        }
    }

    private void openAdTarget(View view) {
        String targetPkn = BaseApp.getInstance().getSysInitBean().getSys_conf().getPackage_name();
        if (!TextUtils.isEmpty(targetPkn) && !Objects.equals(getPackageName(), targetPkn) && com.blankj.utilcode.util.AppUtils.isAppInstalled(targetPkn)) {
            com.blankj.utilcode.util.ActivityUtils.startActivity(IntentUtils.getLaunchAppIntent(targetPkn));
        } else {
            AccountManager.INSTANCE.openBlock(ZdzDetailActivity.this, 5, 0,
                    videoEntity.getPo_jump());
        }
    }

    /**
     * Encrypted vods request a fresh vod and play from its response; others start directly.
     */
    public final void playCurrentEpisode() {
        if (AccountManager.INSTANCE.isEncrypted(this.viewModel.vodId)) {
            viewModel.loadVod(this.episodes.get(currentIndex).getCollection(), this.episodes.get(currentIndex).isUpdateck());
        } else {
            startPlayback();
        }
    }

    public final void startPlayback() {
        lastPlayStart = System.currentTimeMillis();
        clearAd();
        player.b0();
        pauseAdLayout.removeAllViews();
        viewModel.loadBarrage(videoId, episodes.get(currentIndex).getCollection());
        // Playback proceeds only if the notice has been shown. Otherwise the process is killed
        // right after starting.
        if (!viewModel.hasShownNotice) {
            Process.killProcess(Process.myPid());
            System.exit(0);
        }
    }

    public static void invoke(Context context, int id) {
        Intent intent = new Intent(context, ZdzDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Type 2 is an episode change: it refreshes the info pane and the daily ad config. When ad 2
     * is enabled, the reward overlay is shown and playback waits for the ad events.
     */
    public void loadAdPlay(int type) {
        if (type == 2) {
            pagerHelper.refresh();

            String key = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "_dConfig";
            if (SPUtils.getInstance(SaiSPKey.adConfig).getBoolean(key, true)) {
                SPUtils.getInstance(SaiSPKey.adConfig).put(key, false);
                viewModel.loadAdConfig(false);
            }
        }
        if (AccountManager.INSTANCE.isAdEnabled("2")) {
            binding.videoPlayer.e(View.VISIBLE);
        } else {
            playCurrentEpisode();
        }
    }

    public void saiapiDeviceSign() {
        if (BaseApp.port > 0) {
            // The device id is immediately followed by videoId with no separator. ts keeps each
            // request URL distinct.
            String url = "http://127.0.0.1:" + BaseApp.port + "/control?msg=verify&device_id="
                    + ApiClient.getDeviceId() +
                    videoId + "&ts=" + System.currentTimeMillis();
            OkHttpHelper.get(url, new OkHttpHelper.Callback() {
                @Override
                public void onResponse(Response response) {
                    AppLog.log("get成功：" + "onSuccess");
                    // When this check is true, a network warning is shown and the detail is not
                    // loaded.
                    if (b.u.e.b_2.a(ZdzDetailActivity.this)) {
                        com.blankj.utilcode.util.ToastUtils.showShort("网络异常，请检查网络且不要开启VPN模式");
                    } else {
                        viewModel.loadDetail(videoId);
                    }
                    String body = null;
                    try {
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
            // With no port, an error state is shown instead of the detail.
            viewModel.isDetailEmpty.set(false);
            viewModel.hasLoadError.set(true);
        }
    }

    public void saiinitBarrage(List<SaiBarrageBean> it) {
        AppLog.log("========>>>> initBarrage 条数：" + it.size());
        if (danmakuView == null) {
            danmakuView = (DanmakuView) findViewById(R.id.mDanmakuView);
        }
        danmakuView.z(true);
        HashMap<Integer, Integer> maxLineMap = new HashMap<Integer, Integer>();
        maxLineMap.put(1, 2);
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
        overlappingEnablePair.put(1, true);
        overlappingEnablePair.put(5, true);

        // Settings are applied before prepare so the first frames use them.
        danmakuContext.n(2, 3.0f);
        danmakuContext.n(2, 3.0f);
        danmakuContext.q(false);
        danmakuContext.u(1.1f);
        danmakuContext.t(1.2f);
        danmakuContext.s(maxLineMap);
        danmakuContext.j(overlappingEnablePair).m(40);

        danmakuView.x(danmakuParserFactory, danmakuContext);
        danmakuView.l(true);
        danmakuView.setCallback(new f.a.a.a.c_2.d_2() {
            @Override
            public void e() {
                AppLog.log("================>>> 启动弹幕 prepared");
                runOnUiThread(() -> refreshDanmaku());
            }

            @Override
            public void b() {

            }

            @Override
            public void c(f.a.a.b.a.f_2 timer) {

            }

            @Override
            public void f(f.a.a.b.a.d_2 danmaku) {

            }

            private void refreshDanmaku() {
                danmakuView.F();
                if (player != null) {
                    danmakuView.C(player.v());
                }
            }
        });
        // The list is added 100 ms later, after prepare has been started above.
        binding.ivBack.postDelayed(()->showBarrageList(it), 100);
    }

    public void sailoadVideoNext() {
        if (episodes.size() > 0) {
            // Stops at the last episode with a toast and leaves the player unchanged.
            if (currentIndex < episodes.size() - 1) {
                ++currentIndex;
                viewModel.collectionId = episodes.get(currentIndex).getCollection();
            } else {
                b.u.f.n.b("已经播放到最后一集");
                return;
            }
            player.N();
            player.T(episodes.get(currentIndex).getVod_url());
            player.W(0);
            binding.videoPlayer.f(View.GONE);
            viewModel.selectedIndex.set(currentIndex);
            viewModel.restoreSelection(videoEntity.getType_pid(), currentIndex);
            binding.videoPlayer.setTitle(videoEntity.getTitle() + " " + episodes.get(currentIndex).getTitle());
            loadAdPlay(2);
        }
    }

    public void saistatsPlay() {
        // Nothing is reported while the duration is unknown.
        if (player.w() > 0) {
            long playTime = System.currentTimeMillis() - lastPlayStart;
            if (playTime > 0) {
                HashMap<String, Object> para = new HashMap();
                para.put("vod_id", videoEntity.getId());
                para.put("vod_map_id", episodes.get(currentIndex).getCollection());
                // Durations go from ms to whole seconds, for example 95500 becomes 95.
                para.put("total_time", player.w() / 1000);
                para.put("watch_end_time", player.z().A() / 1000);
                para.put("watch_time", (System.currentTimeMillis() - lastPlayStart) / 1000);
                // The start is reset after each report, so the next report counts only the time
                // since this one.
                lastPlayStart = System.currentTimeMillis();
                ApiClient.getApi().reportPlayStats(para).subscribe(new SimpleDataSubscriber<SaiBaseBean>() {

                    @NonNull @Override public Class<SaiBaseBean> getDataClass() {
                        return SaiBaseBean.class;
                    }
                });
            }
        }
    }
}
