/*
 * The main screen of the app: it sets up a bottom tab bar whose tabs switch between four fragments
 * or open separate screens, and it shows a tip that hides itself after six seconds. It also
 * requests storage, phone and location permissions, shows upgrade or launch prompts, starts a
 * local P2P engine, preloads two ad caches, and closes itself when certain computed values do not
 * match stored ones. The fields currentTab, fragments and tabViews are shared between initTabs,
 * onClick and selectTab. RxBus events, subscribed in initViewObservable, drive tab switching, a
 * delayed restart dialog and the Mine tab's red dot.
 */
package com.selvinor.redblue;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import b.c.a.b.d_2;
import b.c.a.b.h_2;
import b.c.a.b.i_2;
import b.c.a.b.k;
import b.c.a.b.q;
import b.c.a.b.v;
import b.p.a.b_2;

import core.app.data.DataManager;
import core.app.databinding.ActivityMainBinding;
import core.app.ui.category.CategoryFragment;
import core.app.ui.home.HomeFragment;
import core.app.ui.mine.MineFragment;
import core.app.ui.rank.RankFragment;
import core.app.ui.upgrade.UpgradeChecker;
import core.app.util.DetachableClickListener;
import core.app.util.HttpHelper;
import core.app.util.LogUtil;
import core.app.util.PromptHelper;
import core.app.util.SettingsHelper;
import core.app.util.SysConfigCache;
import core.mvvm.bus.RxBus;
import core.mvvm.utils.ToastUtils;

import com.kc.openset.ad.OSETInsertCache;
import com.kc.openset.ad.OSETRewardVideoCache;
import com.selvinor.base.BaseApp;
import com.selvinor.base.BaseAt;
import com.selvinor.redblue.saifeedback.SaiFeedbackActivity;
import com.selvinor.redblue.saimine.saihistory.SaiRecordActivity;
import com.selvinor.saibeans.Constant;
import com.selvinor.saibeans.SaiAppRestart;
import com.selvinor.saibeans.SaiHomeTabEvent;
import com.selvinor.saibeans.SaiMineRedDot;
import com.selvinor.saibeans.SaiOpenStatus;
import com.selvinor.saibeans.SaiSPKey;
import com.selvinor.sainetupgrade.SaiNetBroadcastReceiver;
import com.selvinor.saiwidgets.SaiTabView;
import com.violetele.zdvod.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 主界面Activity
 */
public class MainActivity extends BaseAt<ActivityMainBinding, MainViewModel> implements View.OnClickListener {

    /**
     * 监听网络变化广播
     */
    public SaiNetBroadcastReceiver netReceiver = new SaiNetBroadcastReceiver();

    //当前选中的Tab
    public SaiTabView currentTab;

    //要加载的Fragment
    public List<Fragment> fragments = new ArrayList<>();

    //所有的tab
    public SparseArray tabViews = new SparseArray();

    /**
     * 按两次退出程序
     */
    //记录按下的时间
    public long lastBackPressTime = 0;

    //权限队列
    public ArrayList<String> pendingPermissions = new ArrayList<>();








    //=============  life  ====================
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //注册广播
        IntentFilter intentFilter = new IntentFilter();
        // With CONNECTIVITY_ACTION, netReceiver receives network changes for as long as the
        // activity lives. The receiver is unregistered in onDestroy, so registration and
        // unregistration must stay paired.
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netReceiver, intentFilter);

        //校验不一致则关闭
        if (!Objects.equals(DataManager.DATA_KEY, h_2.a())) {
            // Objects.equals treats two nulls as equal, so the activity keeps running when both
            // values are null. finish() does not return from onCreate, so the remaining lifecycle
            // setup still runs.
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(netReceiver);
        //释放广告缓存
        OSETInsertCache.getInstance().destroy();
        // Both ad cache singletons were given this activity as their context in loadAds.
        // Destroying them here ends that use together with the activity.
        OSETRewardVideoCache.getInstance().destroy();
    }


    //============== 初始化  ==================
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public void initData() {
        super.initData();

        // The storage request comes first because the phone and location permissions are only
        // queued once storage has been granted.
        requestStoragePermission();

        //初始化Tab
        initTabs();

        //动态处理tip显示
        binding.tipView.postDelayed(this::hideTip, 6000);

        //处理升级情况
        boolean isUpdate = false;
        // Without a sys init bean, the upgrade check and launch prompt are both skipped, and
        // isUpdate reaches showUpgradeDialog as false.
        if (BaseApp.getInstance()
                .getSysInitBean() != null) {

            isUpdate = UpgradeChecker.check(false, BaseApp.getInstance()
                    .getSysInitBean()
                    .getUpgrade_info());
            if (!isUpdate) {

                // The prompt appears for any count other than 1. For example, a stored count of 0
                // or 2 shows it, and only exactly 1 suppresses it.
                int launchCount = v.c().f(SaiSPKey.INSTANCE.getLaunchCount());
                if (launchCount != 1) {
                    //非首次启动
                    PromptHelper.INSTANCE.showLaunchPrompt(this);
                }
            }
        }

        //通知app重启
        if (BaseApp.restartApp) {
            // The SaiAppRestart subscriber registered in initViewObservable turns this post into a
            // restart dialog shown three seconds later.
            RxBus.get()
                    .post(new SaiAppRestart());
        }

        //获取cloud tip
        viewModel.loadCloudTip();

        // These three calls share one try block. An exception in an earlier step skips the later
        // ones and is only logged.
        try {
            //开启p2p sdk
            startP2pSdk();
            //处理强更弹窗
            SysConfigCache.INSTANCE.showUpgradeDialog(this, isUpdate);
            //校验
            SysConfigCache.INSTANCE.verify();


        } catch (Exception e) {
            LogUtil.log("==========>>> " + e.getMessage());
        }

        //校验不一致则关闭
        String svcstrs = d_2.f().toString();
        // The string from d_2.f() is passed, together with SysConfigCache's key, through i_2.c.
        // The result is compared with the app_cudgel string resource, and any mismatch logs a
        // message and closes the activity.
        if (!i_2.c(svcstrs, SysConfigCache.INSTANCE.key).equals(SysConfigCache.INSTANCE.getString(R.string.app_cudgel))) {
            LogUtil.log("===========>>> app kill app_cudgel");
            finish();
        }

        //请求电话权限
        requestPhonePermission();
    }

    /**
     * Each subscription is observed on the main thread so its handler can touch views. Every
     * Disposable is handed to the view model, which ties the subscription's lifetime to the view
     * model.
     */
    @Override
    public void initViewObservable() {

        //加载广告
        loadAds();

        //Tab切换
        Disposable disposable = RxBus.get()
                .toObservable(SaiHomeTabEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> selectTab(o));
        viewModel.addDisposable(disposable);

        //重启app
        Disposable disposable1 = RxBus.get()
                .toObservable(SaiAppRestart.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> onAppRestart(o));
        viewModel.addDisposable(disposable1);
        //显示小红点
        Disposable disposable2 = RxBus.get()
                .toObservable(SaiMineRedDot.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> onMineRedDot(o));
        viewModel.addDisposable(disposable2);

    }

    //=========  事件流 - Event Handler  ==============

    private void selectTab(SaiHomeTabEvent it) throws Exception {
        ((SaiTabView) tabViews.get(it.getTab())).performClick();
    }

    /**
     * Posting through tabHome delays the dialog by 3000 ms and runs it on the main thread.
     */
    private void onAppRestart(SaiAppRestart it) throws Exception {
        binding.tabHome.postDelayed(() -> {
            showRestartDialogLater();
        }, 3000);
    }

    private void showRestartDialogLater() {

        //启动重启弹屏
        showRestartDiaglog();
    }

    private void onMineRedDot(SaiMineRedDot it) throws Exception {
        // The Mine tab's flag simply follows the event's isShow value, so a later event with false
        // clears it.
        binding.tabMine.setFlag(it.isShow());
    }

    //============= 自定义事件 Event Handler ===================
    private void hideTip() {
        // The tip is hidden through the same tipVisible field that the view model's tip click
        // command clears.
        viewModel.tipVisible.set(false);
    }

    //=============  other work  ====================

    //========== 广告加载

    public final void loadAds() {
        // Each ad type is loaded only if SysConfigCache reports it enabled for its key with
        // OsetSdk. The same key then supplies the position id, so both lookups must use matching
        // keys.
        SysConfigCache sysConfigCache = SysConfigCache.INSTANCE;
        if (sysConfigCache.isAdEnabled("10", Constant.INSTANCE.OsetSdk)) {
            //插屏加载
            OSETInsertCache.getInstance()
                    .setContext(this)
                    .setPosId(sysConfigCache.getAdPosId("10", Constant.INSTANCE.OsetSdk))
                    .startLoad();
        }

        // All setters are applied before startLoad, so the reward load is configured with
        // verification, service reward and the fixed user id "1111".
        if (sysConfigCache.isAdEnabled("2", Constant.INSTANCE.OsetSdk)) {
            //激励视频
            OSETRewardVideoCache.getInstance()
                    .setContext(this)
                    .setVerify(true)
                    .setServiceReward(true)
                    .setUserId("1111")
                    .setPosId(sysConfigCache.getAdPosId("2", Constant.INSTANCE.OsetSdk))
                    .startLoad();

        }
    }

    //========== 权限申请
    public final void requestStoragePermission() {
        // 第一步 用权限管理框架申请读写文件权限
        b_2 permissionsUtil = new b_2(this);
        // b_2.n receives both storage permissions, and its subscription gets a single Boolean that
        // decides between the two branches below.
        permissionsUtil.n(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {

                // Only permissions not yet granted are queued. For example, if phone state is
                // already granted but neither location permission is, pendingPermissions becomes
                // [ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION].
                if (granted) {
                    // 用户已经同意该权限
                    //非必要权限


                    //权限队列组装
                    //phone  LOCATION
                    String[] checkPermsiions = {
                            android.Manifest.permission.READ_PHONE_STATE,
                            android.Manifest.permission.ACCESS_FINE_LOCATION,
                            android.Manifest.permission.ACCESS_COARSE_LOCATION
                    };
                    for (int i = 0; i < checkPermsiions.length; i++) {
                        if (ContextCompat.checkSelfPermission(MainActivity.this, checkPermsiions[i]) != PackageManager.PERMISSION_GRANTED) {
                            pendingPermissions.add(checkPermsiions[i]);
                        } else {
                            continue;
                        }
                    }

                    //申请权限
                    if (pendingPermissions.size() != 0) {
                        // This runs once after the loop, requesting all missing permissions
                        // together under request code 1.
                        ActivityCompat.requestPermissions(MainActivity.this, (String[]) pendingPermissions.toArray(new String[pendingPermissions.size()]), 1);
                    }

                } else {
                    // 用户拒绝了该权限
                    //必要权限
                    DetachableClickListener handleActionClick = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            SettingsHelper.openAppSettings(MainActivity.this);
                        }
                    });
                    // The dialog cannot be cancelled and has only the settings button, so the
                    // user's only way out is through the app settings screen.
                    AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this, R.style.BDAlertDialog).setTitle("提示").setMessage("请给予读写手机存储的权限，否则无法正常使用").setPositiveButton("去设置", handleActionClick).setCancelable(false).create();
                    // The wrapped listener is linked to the dialog after create() and before
                    // show(), as DetachableClickListener requires the dialog instance.
                    handleActionClick.clearOnDetach(alertDialog);

                    alertDialog.show();
                }
            }
        });
    }

    //启动p2p引擎
    public final void startP2pSdk() {
        // Nothing happens while a positive port is already set. requestSign checks the port again,
        // so the sign request is sent only if loadP2pSdk leaves a positive port.
        if (BaseApp.port <= 0) {

            //loadP2pSdk
            BaseApp.loadP2pSdk();

            //startSign
            requestSign();
        }

    }

    public final void requestSign() {
        if (BaseApp.port > 0) {

            String url = "http://127.0.0.1:" + BaseApp.port + "/control?msg=verify" + "&device_id=" + DataManager.q() + "&ts=" + System.currentTimeMillis();
            HttpHelper.request(url, new HttpHelper.Callback() {

                @Override
                public void onFailure(IOException e) {
                    LogUtil.log("=========>>> getSign failed ");
                }

                @Override
                public void onResponse(okhttp3.Response response) {
                    // The body is read only to be logged. Any exception from reading it is
                    // swallowed, and a failure is logged with no retry.
                    try {
                        LogUtil.log("=========>>> getSign success " + response.body().string());
                    } catch (Exception e) {
                    }

                }

            });
        }
    }

    //===========  初始化Tabs
    public final void initTabs() {
        //设置tab
        binding.tabHome.a("首页", R.drawable.icon_tab_home, R.drawable.icon_tab_home_selector);
        // Each tab's a(...) call receives its label, its normal icon and its selected icon.
        binding.tabRank.a("排行", R.drawable.icon_tab_rank, R.drawable.icon_tab_rank_selector);
        binding.tabCate.a("分类", R.drawable.icon_tab_channel, R.drawable.icon_tab_channel_selector);
        binding.tabMine.a("我的", R.drawable.icon_tab_mine, R.drawable.icon_tab_mine_selector);

        //初始化Tab集合
        tabViews.put(SaiHomeTabEvent.Companion.getTAB_HOME(), binding.tabHome);
        // tabViews is keyed by the SaiHomeTabEvent tab constants, so selectTab can find a tab by
        // an event's value and call performClick, which routes through onClick.
        tabViews.put(SaiHomeTabEvent.Companion.getTAB_RANK(), binding.tabRank);
        tabViews.put(SaiHomeTabEvent.Companion.getTAB_CATE(), binding.tabCate);
        tabViews.put(SaiHomeTabEvent.Companion.getTAB_MINE(), binding.tabMine);

        //Fragment
        fragments.add(new HomeFragment());
        fragments.add(new RankFragment());
        fragments.add(new CategoryFragment());
        fragments.add(new MineFragment());
        // The fragment order Home, Rank, Category, Mine defines indices 0 to 3, which onClick
        // passes to k.g. Index 0 given to k.a matches the initially selected Home tab, so
        // reordering the list means updating both places.
        currentTab = binding.tabHome;
        currentTab.setonSelected(true);
        k.a(getSupportFragmentManager(), fragments, binding.container.getId(),
                0);

        //点击事件
        binding.tabHome.setOnClickListener(this);
        binding.tabRank.setOnClickListener(this);
        binding.tabCate.setOnClickListener(this);
        binding.tabReserved.setOnClickListener(this);
        binding.tabMine.setOnClickListener(this);
        binding.tabHistory.setOnClickListener(this);
        binding.tabFeedback.setOnClickListener(this);

        //审核信息
        SysConfigCache sysConfigCache = SysConfigCache.INSTANCE;

        // The history and feedback tabs receive a label and icons only when their status is open.
        // Otherwise they are hidden.
        if (!sysConfigCache.isOpen(SaiOpenStatus.HISTORY)) {
            binding.tabHistory.setVisibility(View.GONE);
        } else {
            binding.tabHistory.a("观看纪录", R.drawable.icon_tab_history, R.drawable.icon_tab_history_selector);
        }

        if (!sysConfigCache.isOpen(SaiOpenStatus.FEEDBACK)) {
            binding.tabFeedback.setVisibility(View.GONE);
        } else {
            binding.tabFeedback.a("反馈", R.drawable.icon_tab_feedback, R.drawable.icon_tab_feedback_selector);
        }

        //隐藏
        binding.tabReserved.setVisibility(View.GONE);

        //审核处理
        if (sysConfigCache.isOpen(SaiOpenStatus.AUDIT)) {
            // When AUDIT is open, Rank and Category are hidden regardless of their own flags.
            // Otherwise each is hidden only by its own flag.
            binding.tabRank.setVisibility(View.GONE);
            binding.tabCate.setVisibility(View.GONE);
        } else {
            //逐个校验
            if (!sysConfigCache.isOpen(SaiOpenStatus.RANK)) {
                binding.tabRank.setVisibility(View.GONE);
            }
            if (!sysConfigCache.isOpen(SaiOpenStatus.CATE)) {
                binding.tabCate.setVisibility(View.GONE);
            }
        }
    }

    //===========================================
    @Override
    public void onClick(View v) {
        SaiTabView tabView = (SaiTabView) v;
        // Tabs are compared by reference, so clicking the tab that is already current does
        // nothing.
        if (currentTab == tabView) {
            return;
        }

        //栏目处理
        if (tabView == binding.tabHistory) {
            //最近观看
            startActivity(SaiRecordActivity.class);

        } else if (tabView == binding.tabFeedback) {
            //反馈
            startActivity(SaiFeedbackActivity.class);

        } else {
            // The old tab is deselected before currentTab is reassigned, because afterwards the
            // reference to it is lost.
            currentTab.setonSelected(false);

            //重新选中
            currentTab = tabView;
            int id = tabView.getId();
            if (id == binding.tabHome.getId()) {
                // 首页
                k.g(0, fragments);

            } else if (id == binding.tabRank.getId()) {
                // 排行
                k.g(1, fragments);

            } else if (id == binding.tabCate.getId()) {
                // 分类
                k.g(2, fragments);

            } else if (id == binding.tabMine.getId()) {
                // 我的
                k.g(3, fragments);

            }

            currentTab.setonSelected(true);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        //再按一次退出应用
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            //每次要退出的时候，都判断一下当前时间和最后记录时间，间隔在2秒之内，就退出应用。否则，提示一次，更新最后退出时间
            if ((System.currentTimeMillis() - lastBackPressTime > 2000)) {
                ToastUtils.show("再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }

            // Returning true consumes the back key press, so the default back handling never
            // closes the activity here.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    //==============  初始化viewModel  ==============

    @Override
    public MainViewModel initViewModel() {
        return new MainViewModel(BaseApp.getInstance());
    }

    //===============请求电话权限
    //++++++++动态权限申请 +++++++++
    public final void requestPhonePermission() {
        v sp = v.c();
        boolean isRequested = sp.b(SaiSPKey.phonePermisson, false);
        // The stored flag defaults to false, so without a saved true value the request never runs.
        // It also runs only while q.w("PHONE") is false.
        if (isRequested && !q.w("PHONE")) {


            //申请电话权限
            q.B("PHONE")
                    .D((activity, request) -> request.a(false))
                    .q(new q.b_2() {

                        @Override
                        public void a(@NonNull List<String> granted) {
                        }


                        // On denial, a tip is shown on mainLayout. The permission prompt follows
                        // only if the stored flag is still true when the callback runs.
                        @Override
                        public void b(@NonNull List<String> denied, @NonNull List<String> forever) {

                            ActivityMainBinding barDataBinding = binding;

                            //提示去授权
                            SysConfigCache.INSTANCE.showTip(
                                    barDataBinding.mainLayout,
                                    false,
                                    "需要授权才能正常使用，否则可能影响您使用");


                            //依旧无权限 - 弹授权框
                            if (v.c().b(SaiSPKey.phonePermisson, false)) {
                                PromptHelper.INSTANCE.showPermissionPrompt(MainActivity.this);
                            }

                        }
                    }).E();
        }
    }
}
