/*
 * Plays one episode of a series in a full-screen video player. When a stream fails, it tries other
 * candidate addresses and then other sources. An episode either arrives as a ready URL in the
 * intent or is resolved from its play entity: loadPlayUrl asks MediaApi for play info and, by its
 * type, hands it to the web view, to resolvePlayEntity (parser or spider engines), or plays it
 * directly. Web parsing reports back through WebParseEvent, which fills playUrls; the progress
 * poller and onPlayFailed take the last entry of that list as the next stream. When nothing is
 * left, switchSource walks PlaySession.sources through loadDetail. playCurrent resumes from a
 * position saved in AppSettings under a "name:source:index" key.
 */
package com.callevex.tvseries.activity;

import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lib.common.LogUtils;
import com.lib.common.ToastUtils;
import com.lib.net.HttpCallback;
import com.callevex.tvseries.AppConfig;
import com.callevex.tvseries.R;
import com.callevex.tvseries.api.MediaApi;
import com.callevex.tvseries.api.PlayParseApi;
import com.callevex.tvseries.api.parser.ParseHelper;
import com.callevex.tvseries.api.parser.SpiderEngine;
import com.callevex.tvseries.api.parser.WebSpiderEngine;
import com.callevex.tvseries.config.AppSettings;
import com.callevex.tvseries.config.SourceRepository;
import com.callevex.tvseries.event.WebParseEvent;
import com.callevex.tvseries.event.PlayHistoryChangedEvent;
import com.callevex.tvseries.session.PlaySession;
import com.callevex.tvseries.iplayer.IVideoPlayer;
import com.callevex.tvseries.iplayer.VideoCallbackAdapter;
import com.callevex.tvseries.model.HistoryEntity;
import com.bralevio.trd.model.MediaDeatilsEntity;
import com.callevex.tvseries.model.MediaPlayEntity;
import com.callevex.tvseries.model.SourceDefine;
import com.bralevio.trd.model.SourceSearch;
import com.callevex.tvseries.util.TimeDisplayHelper;
import com.callevex.tvseries.util.ScreenUtils;
import com.callevex.tvseries.util.SourceSwitcher;
import com.callevex.tvseries.util.ProgressPoller;
import com.callevex.tvseries.view.PSWebView;
import com.callevex.tvseries.view.dialog.FilterPlayItemDialog;
import com.callevex.tvseries.view.dialog.PlayAdDialog;
import com.callevex.tvseries.view.dialog.PlaySettingDialog;
import com.callevex.tvseries.view.dialog.SourceSwitchDialog;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class MediaPlayActivity extends CommonActivity {

    @BindView(R.id.videoPlayer)
    IVideoPlayer videoPlayer;
    @BindView(R.id.mwebView1)
    PSWebView mWebview;

    // 播放指定的地址
    String playUrl;
    String playTitle;
    /**
     * Episode being played; its index in mediaDetail.getPlay() is playIndex, and both change
     * together on episode selection and on auto-advance.
     */
    MediaDeatilsEntity.PlayEntity playEntity;

    MediaDeatilsEntity mediaDetail;
    int playIndex = 0;
    FilterPlayItemDialog playItemDialog;
    OrientationUtils orientationUtils;
    /**
     * Cleared when the user declines the SourceSwitchDialog; after that, later failures skip the
     * dialog and go straight to the failure toast and exit.
     */
    boolean autoSwitch = true;
    Map<String, List<Integer>> playPositions = new HashMap<>();

    /**
     * Extra HTTP headers for the stream, parsed from the JSON string in
     * MediaPlayEntity.getPlayHeaders(); when null, playCurrent calls the setUp overload without
     * headers.
     */
    Map<String, String> playHeaders = null;
    TimeDisplayHelper timeDisplay;
    /**
     * Source part of the saved-position key, taken from mediaDetail.getSource() whenever the
     * episode changes.
     */
    String sourceKey;
    /**
     * Candidate stream URLs reported by web parsing, in arrival order; the last element is the
     * next one tried, and a failed URL is removed in onPlayFailed.
     */
    List<String> playUrls = new ArrayList<>();
    /**
     * Watchdog for web-parsed streams, only active while playUrls is non-empty. When the player is
     * loading it re-arms itself every 200 ms. When the player reports state 0 it falls back to the
     * last candidate URL if playUrl is empty, starts it and re-arms. While the player is playing
     * it also re-arms. Any other non-playing state does not call start again, so the check stops
     * there.
     */
    ProgressPoller progressPoller = new ProgressPoller(new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (videoPlayer == null) {
                return;
            }
            if (playUrls.size() > 0) {
                if (!videoPlayer.isInPlayingState()) {
                    int state = videoPlayer.getCurrentState();
                    IVideoPlayer player = videoPlayer;
                    // -10002: 加载中
                    if (state == -10002) {
                        progressPoller.start(200);
                    } else if (player.getCurrentState() == 0) {
                        if (TextUtils.isEmpty(playUrl)) {
                            // playUrl is only empty here if it was cleared, e.g. by episode
                            // selection, so the newest reported candidate is used.
                            playUrl = playUrls.get(playUrls.size() - 1);
                        }
                        playCurrent();
                        progressPoller.start(200);
                    }
                } else {
                    progressPoller.start(200);
                }
            }
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play;
    }

    @Override
    protected void onInit() {
        super.onInit();
        // Registered before any parsing starts, because the web view reports its results only
        // through WebParseEvent on this subscriber.
        EventBus.getDefault().register(this);

        // readIntentData may call finish(), but that does not end onInit; the views and dialog are
        // still built, and the playEntity null check below then returns early.
        readIntentData();

        initViews();

        initPlayDialog();

        showLoading();

        // A URL passed in the intent is played as is; otherwise the episode's play info is fetched
        // and resolved.
        if (!TextUtils.isEmpty(playUrl)) {
            playCurrent();
        } else {
            if (playEntity == null) {
                finish();
                return;
            }
            // Both branches currently call loadPlayUrl with the same entity.
            if (AppConfig.altPlayMode) {
                loadPlayUrl(playEntity);
            } else {
                loadPlayUrl(playEntity);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Unregistered first so no WebParseEvent reaches the activity while its player and web
        // view are being torn down.
        EventBus.getDefault().unregister(this);
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        if (videoPlayer != null) {
            videoPlayer.onVideoReset();
            videoPlayer.release();
            videoPlayer.setVideoAllCallBack(null);
        }
        mWebview.release();
        timeDisplay.release(context);

        progressPoller.stop();
        // Clears the shared source-search session, so the source list and its index do not carry
        // over to the next playback screen.
        PlaySession.clear();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each branch falls through to super.onKeyDown, so default key handling (such as back
        // finishing the activity) still runs after the extra action.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            // 2: 播放状态
            videoPlayer.changeUiState(2);
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // 显示选集菜单
            playItemDialog.show();
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 记录历史位置
            int position = videoPlayer.getCurrentPositionWhenPlaying();
            // Back saves the current position under "name:sourceKey:index", e.g. "Show:src1:3",
            // which playCurrent reads to resume later.
            if (mediaDetail != null) {
                AppSettings.savePlayPosition(mediaDetail.getName() + ":" + sourceKey + ":" + playIndex, position);
            }
        } else if (keyCode == KeyEvent.KEYCODE_1 || keyCode == KeyEvent.KEYCODE_MENU) {
            // 设置菜单
            showPlaySetting();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any exception from pausing the player is swallowed so onPause always completes.
        try {
            if (videoPlayer != null) {
                videoPlayer.onVideoPause();
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            videoPlayer.onVideoResume();
        }
    }

    private void readIntentData() {
        mediaDetail = (MediaDeatilsEntity) getIntent().getSerializableExtra("detailEntity");
        // Defaults to the first episode when the intent carries no index.
        playIndex = getIntent().getIntExtra("playIndex", 0);
        playUrl = getIntent().getStringExtra("playUrl");

        // 没有指定地址时，从详情中取当前集
        if (TextUtils.isEmpty(playUrl)) {
            if (mediaDetail == null) {
                this.finish();
                return;
            }
            // Without a play list, playEntity stays null and onInit finishes the activity.
            if (mediaDetail.getPlay() != null) {
                playEntity = mediaDetail.getPlay().get(playIndex);
                playTitle = mediaDetail.getName() + " " + playEntity.getText();
                sourceKey = mediaDetail.getSource();
            }
        } else if (mediaDetail != null && mediaDetail.getPlay() != null && playIndex >= 0 && playIndex < mediaDetail.getPlay().size()) {
            playEntity = mediaDetail.getPlay().get(playIndex);
        }
    }

    /**
     * Loads the same title from another source during source switching, keeping the current
     * playIndex. If the new detail is empty or has fewer episodes than playIndex + 1, it calls
     * switchSource again, which can move on to the next source.
     */
    private void loadDetail(String source, String videoId) {
        showLoading();
        MediaApi.getDetail(source, videoId, new HttpCallback<MediaDeatilsEntity>(context, MediaDeatilsEntity.class) {
            @Override
            public void onSuccess(MediaDeatilsEntity result) {
                if (result == null) {
                    switchSource();
                } else {
                    List<MediaDeatilsEntity.PlayEntity> list = result.getPlay();
                    if (list == null || playIndex >= list.size()) {
                        switchSource();
                        return;
                    }
                    mediaDetail = result;
                    playEntity = list.get(playIndex);
                    playTitle = mediaDetail.getName() + " " + playEntity.getText();
                    sourceKey = mediaDetail.getSource();
                    loadPlayUrl(playEntity);
                }
            }
        });
    }

    /**
     * Fetches play info for one episode and routes it by its type. On a request failure the
     * activity closes 500 ms later; an empty URL in the result triggers source switching instead.
     */
    private void loadPlayUrl(final MediaDeatilsEntity.PlayEntity entity) {
        MediaApi.getPlayInfo(
                entity.getSource(),
                entity.getUrl(),
                new HttpCallback<MediaPlayEntity>(context, MediaPlayEntity.class) {

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                MediaPlayActivity.this.finish();
                            }
                        }, 500);

                    }

                    @Override
                    public void onSuccess(MediaPlayEntity result) {
                        if (TextUtils.isEmpty(result.getUrl())) {
                            hideLoading();
                            ToastUtils.show("没有获取可用的播放地址！");
                            switchSource();
                        } else {
                            if (!TextUtils.isEmpty(result.getPlayHeaders())) {
                                // A TypeToken is needed so Gson builds a Map<String, String>
                                // instead of a raw map.
                                Type type = new TypeToken<Map<String, String>>() {
                                }.getType();
                                playHeaders = new Gson().fromJson(result.getPlayHeaders(), type);
                            }

                            // LOCAL and WEB_PLAY results are handled by the web view, and their
                            // streams arrive later as WebParseEvents; any other unknown type is
                            // treated as a direct stream URL.
                            if ("LOCAL".equals(result.getType())) {
                                // webview 解析地址
                                mWebview.setVisibility(View.INVISIBLE);
                                mWebview.parseLocal(result);
                                // 等待页面加载完成，就开始播放
                            } else if ("WEB_PLAY".equals(result.getType())) {
                                // WEB_PLAY 需要通过打开网页观看
                                mWebview.loadWebPlay(result.getUrl());
                            } else if ("REQUEST".equals(result.type)) {
                                // REQUEST and PARSE both take the web parsing path (useWebview =
                                // true); SPIDER goes to the spider engines.
                                resolvePlayEntity(result, false, true);

                            } else if ("SPIDER".equals(result.type)) {
                                resolvePlayEntity(result, true, false);
                            } else if ("PARSE".equals(result.type)) {
                                // 需要解析
                                resolvePlayEntity(result, false, true);
                            } else {
                                hideLoading();
                                playUrl = result.getUrl();
                                videoPlayer.setVisibility(View.VISIBLE);
                                playCurrent();
                            }
                        }
                    }
                });
    }

    /**
     * 解析播放地址
     */
    private void resolvePlayEntity(MediaPlayEntity entity, boolean isSpider, boolean useWebview) {
        HttpCallback resultCallback = new HttpCallback<MediaPlayEntity>(context, MediaPlayEntity.class) {
            @Override
            public void onSuccess(MediaPlayEntity result) {
                hideLoading();

                // The result can arrive after the activity stopped being active; playback is then
                // skipped, but the loading indicator is still hidden first.
                if (!isActive) {
                    return;
                }

                if (result != null && !TextUtils.isEmpty(result.getUrl())) {
                    if (!TextUtils.isEmpty(result.getPlayHeaders())) {
                        Type type = new TypeToken<Map<String, String>>() {
                        }.getType();
                        playHeaders = new Gson().fromJson(result.getPlayHeaders(), type);
                    }
                    if ("LOCAL".equals(result.getType())) {
                        // webview 解析地址
                        mWebview.setVisibility(View.INVISIBLE);
                        mWebview.parseLocal(result);
                        // 等待页面加载完成，就开始播放
                    } else {
                        // For "encrypt" results the headers are parsed again from the same field,
                        // even when the check above already parsed them.
                        if ("encrypt".equals(result.getType())) {
                            Type type = new TypeToken<Map<String, String>>() {
                            }.getType();
                            playHeaders = new Gson().fromJson(result.getPlayHeaders(), type);
                        }
                        playUrl = result.getUrl();
                        videoPlayer.setVisibility(View.VISIBLE);

                        // 开始播放
                        playCurrent();
                    }
                } else {
                    ToastUtils.show("解析失败了，请稍后重试一下哦 ^v^ ！");
                    switchSource();
                }
            }
        };
        String pathFix = "";
        if (useWebview) {
            ArrayList<String> urls = new ArrayList<>();
            // Parsing starts with an empty first argument and a fresh, empty URL list; the result
            // comes back through resultCallback.
            ParseHelper.parse("", entity.url, urls, resultCallback);
            return;
        }
        if (isSpider) {
            SourceDefine source = SourceRepository.findSource(entity.source);
            // A source with a spiderApi is handled natively with its play pathFix (empty when the
            // source has no play section); otherwise the entity's jsfun is used with the web-based
            // spider engine.
            if (source != null && !TextUtils.isEmpty(source.spiderApi)) {
                if (source.play != null) {
                    pathFix = source.play.pathFix;
                }
                String url = ParseHelper.buildUrl(pathFix, entity.url, true);
                SpiderEngine.get(entity.source).parse(url, resultCallback);
            } else {
                String url = ParseHelper.buildUrl(entity.jsfun, entity.url, false);
                WebSpiderEngine.get(entity.source).parse(url, resultCallback);
            }
        } else {
            new PlayParseApi().parse(entity.url, entity, resultCallback);
        }
    }

    private void initPlayDialog() {
        // Episode picker opened with the down key and the episode button. Picking an episode
        // clears the candidate URLs and playUrl, so poller and HTTP_FIND results start fresh,
        // resets the player and resolves the new episode.
        playItemDialog = new FilterPlayItemDialog(context, mediaDetail, 0, new FilterPlayItemDialog.OnPlayItemListener() {
            @Override
            public void onPlayItemSelected(MediaDeatilsEntity.PlayEntity item, int index) {
                playEntity = item;
                playIndex = index;
                playTitle = mediaDetail.getName() + " " + playEntity.getText();
                sourceKey = mediaDetail.getSource();
                // 移除其他地址
                playUrls.clear();
                playUrl = null;

                videoPlayer.onVideoPause();
                videoPlayer.resetPlayer();
                showLoading();
                loadPlayUrl(playEntity);
            }

            @Override
            public void onPlayListSelected(MediaDeatilsEntity.PlayListEntity episode) {
                // 切换了选集
                mediaDetail.setPlay(episode.getList());
            }
        });
    }

    private void initViews() {
        // Also builds the player, which reads playTitle for its title view, so readIntentData must
        // run first.
        mWebview.setup(getWindowManager());
        timeDisplay = new TimeDisplayHelper(context, (TextView) videoPlayer.findViewById(R.id.tv_time));
        initPlayer();
    }

    /**
     * Decides what happens after playback fails. With auto-switching off in settings, the activity
     * closes after 500 ms. Otherwise, while autoSwitch is set and a later search result exists,
     * the user is asked whether to continue. Example: 3 sources with index 1 gives 1 < 2, so the
     * dialog shows; with index 2 it does not.
     */
    private void switchSource() {
        if (!AppSettings.isAutoSwitchSource()) {
            handler.postDelayed(() -> exitActivity(), 500);
            return;
        }
        if (autoSwitch) {
            List<SourceSearch> sources = PlaySession.sources;
            if (sources != null && sources.size() > 1 && PlaySession.index < PlaySession.sources.size() - 1) {
                new SourceSwitchDialog(context) {
                    @Override
                    protected void onSelected(boolean keepSwitching) {
                        autoSwitch = keepSwitching;
                        if (autoSwitch) {
                            // Moves to the next search result and makes it the current source
                            // before loading its details for the same episode index.
                            PlaySession.index += 1;
                            SourceSearch item = PlaySession.sources.get(PlaySession.index);
                            SourceSwitcher.setSource(item.getSource());
                            loadDetail(item.getSource(), item.getUrl());
                        } else {
                            MediaPlayActivity.this.finish();
                        }
                    }
                }.show();
                return;
            }
        }
        ToastUtils.show("播放失败了，切换【 播放源 】重试!");

        handler.postDelayed(() -> exitOnDelay(), 500);
    }

    private void exitActivity() {
        finish();
    }

    private void exitOnDelay() {
        finish();
    }

    private void onSpeedClick(View view) {
        playItemDialog.show();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSettingClick(View view) {
        showPlaySetting();
    }

    /**
     * Configures the player: rotation is fixed, landscape is forced when ScreenUtils reports a
     * non-zero screen type, and the title, seek ratio and saved screen ratio are applied. Control
     * buttons are wired and the playback callbacks are registered; these drive position saving,
     * auto-advance and URL fallback.
     */
    private void initPlayer() {
        orientationUtils = new OrientationUtils(this, videoPlayer);

        orientationUtils.setRotateWithSystem(false);
        orientationUtils.setEnable(false);

        boolean isLand = ScreenUtils.getScreenType(context) != 0;
        orientationUtils.setScreenType(0);
        if (isLand) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        //设置标题
        videoPlayer.getTitleTextView().setText(playTitle);

        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setNeedShowWifiTip(false);
        videoPlayer.setRotateViewAuto(false);
        videoPlayer.setSeekRatio(7);
        videoPlayer.setNeedLockFull(false);
        orientationUtils.setEnable(false);

        videoPlayer.setScreenRatio(AppSettings.getScreenRatio());

        videoPlayer.getControlView(R.id.tvXj).setOnClickListener((view) -> onSpeedClick(view));
        videoPlayer.getControlView(R.id.back).setOnClickListener((view) -> onBackClick(view));
        videoPlayer.getControlView(R.id.tvSz).setOnClickListener((view) -> onSettingClick(view));

        videoPlayer.setVideoAllCallBack(new VideoCallbackAdapter() {
            @Override
            public void onPlayerAction(String url, Object... objects) {
                // A pause action saves the position and shows the ad dialog, whose close handler
                // resumes playback.
                if ("onVideoPause".equals(url)) {
                    int position = videoPlayer.getCurrentPositionWhenPlaying();
                    if (mediaDetail != null) {
                        AppSettings.savePlayPosition(mediaDetail.getName() + ":" + playEntity.getSource() + ":" + playIndex, position);
                    }

                    new PlayAdDialog(context) {
                        @Override
                        public void onAdClose() {
                            super.onAdClose();
                            // 广告组件消失
                            if (videoPlayer != null) {
                                videoPlayer.onVideoResume();
                            }
                        }
                    }.show();
                }
            }

            // At the end of an episode the saved position is removed so a replay starts from the
            // beginning, and the next episode is loaded. The last episode triggers onBackPressed.
            @Override
            public void onPlayCompleted(String url, Object... objects) {
                progressPoller.stop();
                if (mediaDetail != null) {
                    AppSettings.removePlayPosition(mediaDetail.getName() + ":" + sourceKey + ":" + playIndex);
                }
                if (mediaDetail != null && playIndex < mediaDetail.getPlay().size() - 1) {
                    // 播放下一集
                    playIndex += 1;
                    playEntity = mediaDetail.getPlay().get(playIndex);
                    playTitle = mediaDetail.getName() + " " + playEntity.getText();
                    sourceKey = mediaDetail.getSource();
                    playUrls.clear();
                    playUrl = null;
                    // 记录浏览记录
                    Gson gson = new Gson();
                    // Copies mediaDetail into a HistoryEntity through a JSON round trip, so fields
                    // with matching names carry over before the episode-specific fields are set.
                    HistoryEntity historyEntity = gson.fromJson(gson.toJson(mediaDetail), HistoryEntity.class);
                    historyEntity.setPlayIndex(playIndex);
                    historyEntity.setPlayName(playEntity.getText());
                    historyEntity.setSource(playEntity.getSource());

                    SourceDefine s = SourceRepository.findSource(playEntity.getSource());
                    if (s != null) {
                        historyEntity.setSourceName(s.getName());
                    }
                    // 记录播放历史
                    AppSettings.saveHistory(historyEntity);
                    // Tells other screens that the history list changed.
                    EventBus.getDefault().post(new PlayHistoryChangedEvent());

                    videoPlayer.resetPlayer();
                    showLoading();
                    loadPlayUrl(playEntity);
                } else {
                    onBackPressed();
                }
            }

            // onPlayFailed checks that playUrls is non-empty before scheduling this; the list may
            // have been cleared during the delay, in which case nothing is played.
            private void playNextUrl() {
                if (playUrls.isEmpty()) {
                    return;
                }
                LogUtils.d("TTT", "播放下一个地址=>" + playUrls.get(playUrls.size() - 1));
                playUrl = playUrls.get(playUrls.size() - 1);
                playCurrent();
                progressPoller.start(200);
            }

            // Drops the URL that failed and tries the remaining candidates before switching
            // source. Example: playUrls [a, b, c] with c failing becomes [a, b], and b is played
            // 1.5 s later.
            @Override
            public void onPlayFailed(String url, Object... objects) {
                // 尝试其他地址
                progressPoller.stop();
                playUrls.remove(url);
                // 重新播放
                if (playUrls.size() > 0) {
                    showLoading();
                    // 播放失败，就播放下一个地址
                    handler.postDelayed(() -> playNextUrl(), 1500);
                } else {
                    ToastUtils.show("播放失败，请切换播放器重试 ^v^ ！");
                    // 播放源切换
                    switchSource();
                }
            }

            // Once a stream starts, the poller stops and the web view stops parsing, so no further
            // candidates are gathered for this episode.
            @Override
            public void onPlayStarted(String url, Object... objects) {
                // 暂停对应的地址上的解析
                progressPoller.stop();
                // 网页播放停止
                mWebview.stopParse();
            }

            // An empty URL means nothing is known to replay, so the episode is resolved again from
            // its play entity.
            @Override
            public void onReloadRequested(String url, Object... objects) {
                // 停止网页播放，重新加载播放
                videoPlayer.onVideoPause();
                mWebview.stopPlay();
                mWebview.setVisibility(View.INVISIBLE);
                if (TextUtils.isEmpty(url)) {
                    loadPlayUrl(playEntity);
                } else {
                    playCurrent();
                }
            }
        });
    }

    /**
     * Does nothing when the activity is inactive, there is no player or no URL, or the player is
     * already in state 2. Before starting, it picks a seek point: a non-zero skip-head time is
     * used when it is later than the saved position, else a saved position over 10 s. Example:
     * skip 90 s and saved 30 s seeks to 90 000 ms; skip 90 s and saved 120 s seeks to 120 000 ms;
     * skip 0 and saved 5 s starts at 0.
     */
    private void playCurrent() {
        if (!isActive || videoPlayer == null || TextUtils.isEmpty(playUrl)) {
            return;
        }
        // 已经在播放（2: 播放状态）
        if (videoPlayer.getCurrentState() == 2) {
            return;
        }

        if (playHeaders != null) {
            videoPlayer.setUp(playUrl, true, null, playHeaders, playTitle);
        } else {
            videoPlayer.setUp(playUrl, true, playTitle);
        }

        long position = 0;
        if (mediaDetail != null) {
            position = AppSettings.getPlayPosition(mediaDetail.getName() + ":" + sourceKey + ":" + playIndex);
        }
        // Skip-head time is stored in seconds and converted to milliseconds to compare with saved
        // positions.
        long defaultAdTime = AppSettings.getSkipHeadTime() * 1000;
        if (defaultAdTime != 0 && defaultAdTime > position) {
            // 存在片头广告设置
            videoPlayer.setSeekOnStart(defaultAdTime);
        } else if (position > 10 * 1000) {
            videoPlayer.setSeekOnStart(position);
        }
        videoPlayer.startPlayLogic();
    }

    private void showLoading() {
        // -10002: 加载中
        videoPlayer.changeUiState(-10002);
    }

    /**
     * Opens the settings dialog. Each change that needs a restart saves the position first and
     * stops any web playback. It then replays the current URL, or resolves the episode again when
     * no URL is known.
     */
    private void showPlaySetting() {
        new PlaySettingDialog(context, new PlaySettingDialog.OnSettingListener() {
            @Override
            public void onCodecChanged(boolean isCodec) {
                videoPlayer.onVideoPause();
                // 记录播放时间
                int position = videoPlayer.getCurrentPositionWhenPlaying();
                if (mediaDetail != null) {
                    AppSettings.savePlayPosition(mediaDetail.getName() + ":" + playEntity.getSource() + ":" + playIndex, position);
                }
                /******************* 解码方式看是否修改 ******************/
                if (isCodec) {
                    // Codec and texture settings are switched together, then stored so the choice
                    // persists.
                    GSYVideoType.enableMediaCodec();
                    GSYVideoType.enableMediaCodecTexture();
                } else {
                    GSYVideoType.disableMediaCodec();
                    GSYVideoType.disableMediaCodecTexture();
                }
                AppSettings.setMediaCodec(isCodec);
                playCurrent();
            }

            /********************* 停止网页播放或停止native播放 **********/
            @Override
            public void onReplay() {
                videoPlayer.onVideoPause();
                if (mediaDetail != null) {
                    // Replay resets the saved position to 0, so playCurrent starts at the
                    // skip-head time or at the beginning.
                    AppSettings.savePlayPosition(mediaDetail.getName() + ":" + sourceKey + ":" + playIndex, 0);
                }
                mWebview.stopPlay();
                mWebview.setVisibility(View.INVISIBLE);
                if (TextUtils.isEmpty(playUrl)) {
                    loadPlayUrl(playEntity);
                } else {
                    playCurrent();
                }
            }

            /*********** 记录播放停止的位置，修改为新的播放内核，并重新加载 *********/
            @Override
            public void onPlayerChanged(int type) {

                videoPlayer.onVideoPause();
                // 记录播放时间
                int position = videoPlayer.getCurrentPositionWhenPlaying();
                if (mediaDetail != null) {
                    AppSettings.savePlayPosition(mediaDetail.getName() + ":" + playEntity.getSource() + ":" + playIndex, position);
                }


                /******************* 播放内核看是否修改 ******************/
                switch (type) {
                    // Types 0, 2 and 4 select the IJK, Exo and system players; any other value
                    // leaves the current player factory unchanged but is still saved.
                    case 0:
                        com.shuyu.gsyvideoplayer.player.PlayerFactory.setPlayManager(com.shuyu.gsyvideoplayer.player.IjkPlayerManager.class);
                        break;
                    case 2:
                        com.shuyu.gsyvideoplayer.player.PlayerFactory.setPlayManager(Exo2PlayerManager.class);
                        break;
                    case 4:
                        com.shuyu.gsyvideoplayer.player.PlayerFactory.setPlayManager(com.shuyu.gsyvideoplayer.player.SystemPlayerManager.class);
                        break;
                }

                mWebview.stopPlay();
                mWebview.setVisibility(View.INVISIBLE);
                AppSettings.setPlayerType(type);

                if (TextUtils.isEmpty(playUrl)) {
                    loadPlayUrl(playEntity);
                } else {
                    playCurrent();
                }
            }

            /**************************** 设置播放速度********************/
            @Override
            public void onSpeedChanged(float speed) {
                videoPlayer.setSpeedPlaying(speed, true);
            }

            /******************** 设置尺寸 ******************/
            @Override
            public void onScreenRatioChanged(int position) {
                AppSettings.setScreenRatio(position);
                videoPlayer.setScreenRatio(position);
            }
        }).show();
    }

    /**
     * 处理网页解析的结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebParseEvent(WebParseEvent event) {
        if (!isActive) {
            return;
        }
        if (event.type == WebParseEvent.Type.DEFEATL) {
            // Added before the visibility check, so every reported URL stays available to the
            // poller and to onPlayFailed.
            playUrls.add(event.value);
            if (mWebview.getVisibility() == View.GONE) {
                // 网页播放链接被存储起来
                return;
            }
            // 网页解析
            mWebview.setVisibility(View.GONE);
            LogUtils.d("TTT", "开始播放=>" + event.value);

            hideLoading();

            playUrl = event.value;
            videoPlayer.setVisibility(View.VISIBLE);
            // 开始播放
            playCurrent();
            // 延迟一定时间，检查视频播放是否成功
            progressPoller.start(300);
        } else if (event.type == WebParseEvent.Type.WEB_PLAY) {
            // 需要通过网页播放
            videoPlayer.setVisibility(View.GONE);
            mWebview.setVisibility(View.VISIBLE);
        } else if (event.type == WebParseEvent.Type.HTTP_FIND) {
            // 存储视频地址
            playUrls.add(event.value);
            // Starts playback only for the first found address; later ones are kept as fallbacks.
            if (TextUtils.isEmpty(playUrl)) {
                playUrl = event.value;
                videoPlayer.setVisibility(View.VISIBLE);
                // 开始播放
                playCurrent();
            }
        } else if (event.type == WebParseEvent.Type.UI_STATE) {
            if ("show".equals(event.value)) {
                // 是否显示网页
                if (AppSettings.isShowWebView()) {
                    // The page is not shown once a stream URL is already set.
                    if (!TextUtils.isEmpty(playUrl)) {
                        return;
                    }
                    // 显示网页
                    videoPlayer.setVisibility(View.GONE);
                    mWebview.setVisibility(View.VISIBLE);
                }
            }
        } else if (event.type == WebParseEvent.Type.TIME_OUT) {
            hideLoading();
            // 解析超时
            ToastUtils.show("解析超时，请切换线路重试 ^v^ ！");
            switchSource();
        }
    }
}
