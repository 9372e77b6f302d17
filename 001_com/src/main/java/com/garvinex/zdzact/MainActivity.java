/*
 * Hosts the app's main screen: a bottom tab bar that swaps four fragments in one container, plus
 * shortcut tabs that open the history and feedback screens. initData builds the tabs and then runs
 * startup work: an upgrade check, a guide, the cloud tip, SDK start, a resource comparison, a
 * phone permission request and a reward ad preload. Tab changes come from taps or from bus events
 * that replay a tap, so both paths go through onClick and keep the selected tab and the visible
 * fragment in step. onCreate and onDestroy pair the network receiver's registration.
 */
package com.garvinex.zdzact;

import android.content.IntentFilter;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.ads.AccountManager;
import app.ads.AppLog;
import app.common.util.OkHttpHelper;
import app.ads.OpenSetAdManager;
import app.ads.ShareHelper;
import app.core.binding.MainBinding;
import app.network.ApiClient;
import app.classify.ui.ClassifyFragment;
import app.home.item.HomeFragment;
import ui.mine.MineFragment;
import app.rank.RankFragment;
import app.update.UpgradeDialog;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.garlabex.bus.RxBus;
import com.garlabex.utils.ToastUtils;

import com.violetele.zdvod.R;
import com.garvinex.base.BaseApp;
import com.garvinex.base.BaseAt;
import com.garvinex.zdzact.zdzfeedback.ZdzFeedbackActivity;
import com.garvinex.zdzact.zdzmine.zdzhistory.ZdzRecordActivity;
import com.garvinex.zdzbeans.Constant;
import com.garvinex.zdzbeans.ZdzAdResp;
import com.garvinex.zdzbeans.ZdzAppRestart;
import com.garvinex.zdzbeans.ZdzHomeTabEvent;
import com.garvinex.zdzbeans.ZdzMineRedDot;
import com.garvinex.zdzbeans.ZdzOpenStatus;
import com.garvinex.zdzbeans.ZdzSPKey;
import com.garvinex.zdzbeans.ZdzSysConfigBean;
import com.garvinex.zdzbeans.ZdzUpgradeInfo;
import com.garvinex.zdznetupgrade.ZdzNetBroadcastReceiver;
import com.garvinex.zdzwidgets.ZdzTabView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.Response;

public class MainActivity extends BaseAt<MainBinding, MainViewModel> implements View.OnClickListener {

    /**
     * Registered in onCreate and unregistered in onDestroy, so this one instance must stay the
     * same object for the activity's whole life.
     */
    public ZdzNetBroadcastReceiver netReceiver = new ZdzNetBroadcastReceiver();

    /**
     * Index order matters: onClick shows fragments by the positions 0 to 3, which must match the
     * order initTabs adds Home, Rank, Classify and Mine.
     */
    public List<Fragment> fragments = new ArrayList<>(); //存储tab的fragment

    public ZdzTabView selectedTab;  //当前选中的tab

    /**
     * Maps the ZdzHomeTabEvent tab constants to their tab views, so onTabEvent can turn an event
     * into a click on the right view.
     */
    public SparseArray tabViews = new SparseArray();

    /**
     * Time in milliseconds of the last back press that showed the exit hint; it starts at 0, so
     * the first press always shows the hint.
     */
    public long lastBackPressTime = 0;

    @Override
    public void initData() {
        super.initData();
        // Tabs and fragments must exist before anything else here, because later steps such as the
        // guide and the permission tip use this screen.
        initTabs();

        // Backup that clears the loading flag after 6 seconds, even if nothing else has cleared it
        // by then.
        binding.layoutMain.postDelayed(this::resetLoadingState, 6000);

        ZdzSysConfigBean sysInitBean = BaseApp.getInstance().getSysInitBean();
        boolean hasUpgrade = false;
        if(sysInitBean != null){
            ZdzUpgradeInfo upgrade_info = BaseApp.getInstance().getSysInitBean().getUpgrade_info();
            hasUpgrade = UpgradeDialog.checkUpgrade(false, upgrade_info);
            // The guide shows only when no upgrade dialog was raised and the stored launch count
            // is not 1, so it never competes with the upgrade dialog.
            if (!hasUpgrade && SPUtils.getInstance().getInt(ZdzSPKey.INSTANCE.getLaunchCount()) != 1) {
                ShareHelper.INSTANCE.showGuide(this);
            }
        }

        viewModel.loadCloudTip();

        // Failures in P2P loading or SDK start are logged and swallowed, so startup goes on to the
        // steps below.
        try {
            initP2pSdk();
            AccountManager.INSTANCE.initSdk(this, hasUpgrade);
            AccountManager.INSTANCE.start();
        } catch (Exception e) {
            AppLog.log("==========>>> " + e.getMessage());
        }

        // Hashes the string form of the app's SHA1 signatures as MD5 with the account key and
        // compares it with a string resource; on a mismatch the activity is finished.
        if (!EncryptUtils.encryptMD5ToString(AppUtils.getAppSignaturesSHA1().toString(), AccountManager.INSTANCE.key).equals(AccountManager.INSTANCE.getString(R.string.app_cudgel))) {
            AppLog.log("===========>>> app kill app_cudgel");
            finish();
        }

        requestPhonePermission();

        // Preloads a reward video for slot "2" only when that slot has an OpenSet config and a
        // non-null ad bean comes back.
        if(AccountManager.INSTANCE.hasAdConfig("2", Constant.INSTANCE.OpenSet)){
            ZdzAdResp.AdBean adBean = AccountManager.INSTANCE.getAdBean("2", Constant.INSTANCE.OpenSet, true);
            if(adBean != null){
                OpenSetAdManager.INSTANCE.loadRewardVideoAd(this, adBean, "2", true);
            }
        }
    }


    @Override
    public void initViewObservable() {
        // Each bus subscription switches to the main thread because its handler touches views.
        viewModel.addSubscribe(RxBus.getDefault().toObservable(ZdzHomeTabEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> onTabEvent(event)));

        viewModel.addSubscribe(RxBus.getDefault().toObservable(ZdzAppRestart.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> onAppRestart(event)));

        viewModel.addSubscribe(RxBus.getDefault().toObservable(ZdzMineRedDot.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> onMineRedDot(event)));

        // The restart event is posted only after the ZdzAppRestart subscription above exists, so
        // this activity's own handler receives it.
        if(BaseApp.restartApp) RxBus.getDefault().post(new ZdzAppRestart());
    }

    private void onMineRedDot(ZdzMineRedDot event) throws Exception {
        // Turns the red dot on the Mine tab on or off from the event's flag.
        binding.tabMine.setFlag(event.isShow());
    }

    private void onAppRestart(ZdzAppRestart event) throws Exception {
        //延迟3s显示
        binding.tabHome.postDelayed(this::runRestartDialog, 3 * 1000);
    }

    private void runRestartDialog() {
        showRestartDiaglog();
    }


    private void resetLoadingState() {
        // Clearing this observable flag updates whatever view is bound to it through data binding.
        viewModel.visibleFlag.set(false);
    }


    private void onTabEvent(ZdzHomeTabEvent event) throws Exception {
        // Looks up the tab view by the event's tab key and clicks it, which reuses onClick's
        // selection and fragment switching.
        ZdzTabView tabView = (ZdzTabView) tabViews.get(event.getTab());
        tabView.performClick();
    }


    @Override
    public MainViewModel initViewModel() {
        return new MainViewModel(BaseApp.getInstance());
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public int initVariableId() {
        return 10;
    }


    /**
     * 初始化tab
     */
    public final void initTabs() {
        binding.tabHome.setTab("首页", R.drawable.icon_tab_home, R.drawable.icon_tab_home_selector);
        binding.tabRank.setTab("排行", R.drawable.icon_tab_rank, R.drawable.icon_tab_rank_selector);
        binding.tabCate.setTab("分类", R.drawable.icon_tab_channel, R.drawable.icon_tab_channel_selector);
        binding.tabMine.setTab("我的", R.drawable.icon_tab_mine, R.drawable.icon_tab_mine_selector);


        // Keys come from the ZdzHomeTabEvent constants, so bus events and the tab views use the
        // same ids.
        tabViews.put(ZdzHomeTabEvent.Companion.getTAB_HOME(), binding.tabHome);
        tabViews.put(ZdzHomeTabEvent.Companion.getTAB_RANK(), binding.tabRank);
        tabViews.put(ZdzHomeTabEvent.Companion.getTAB_CATE(), binding.tabCate);
        tabViews.put(ZdzHomeTabEvent.Companion.getTAB_MINE(), binding.tabMine);


        //添加fragment
        fragments.add(new HomeFragment());
        fragments.add(new RankFragment());
        fragments.add(new ClassifyFragment());
        fragments.add(new MineFragment());

        // Home starts selected, and FragmentUtils.add is given index 0 so the Home fragment is the
        // one shown at first.
        selectedTab = binding.tabHome;
        selectedTab.setonSelected(true);
        //加入fragment
        FragmentUtils.add(getSupportFragmentManager(), fragments, binding.container.getId(), 0);


        binding.tabHome.setOnClickListener(this);
        binding.tabRank.setOnClickListener(this);
        binding.tabCate.setOnClickListener(this);
        binding.tabExtra.setOnClickListener(this);
        binding.tabMine.setOnClickListener(this);
        binding.tabHistory.setOnClickListener(this);
        binding.tabFeedback.setOnClickListener(this);


        // History and feedback tabs are hidden unless their open status is on; the extra tab is
        // always hidden.
        if (!AccountManager.INSTANCE.isOpen(ZdzOpenStatus.HISTORY))
            binding.tabHistory.setVisibility(View.GONE);

        if (!AccountManager.INSTANCE.isOpen(ZdzOpenStatus.FEEDBACK))
            binding.tabFeedback.setVisibility(View.GONE);
        binding.tabExtra.setVisibility(View.GONE);

        // While AUDIT is open, rank and category are hidden whatever their own flags say;
        // otherwise each one follows its own status.
        if (AccountManager.INSTANCE.isOpen(ZdzOpenStatus.AUDIT)) {
            binding.tabRank.setVisibility(View.GONE);
            binding.tabCate.setVisibility(View.GONE);
        } else {
            if (!AccountManager.INSTANCE.isOpen(ZdzOpenStatus.RANK))
                binding.tabRank.setVisibility(View.GONE);

            if (!AccountManager.INSTANCE.isOpen(ZdzOpenStatus.CATE))
                binding.tabCate.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // Every view that registers this listener is a ZdzTabView, so the cast holds; a click on
        // the selected tab does nothing.
        ZdzTabView current = (ZdzTabView) v;
        if(selectedTab == current){
            return;
        }

        // History and feedback open new screens and leave selectedTab unchanged, so the current
        // fragment stays highlighted on return.
        if(current == binding.tabHistory){
            startActivity(ZdzRecordActivity.class);
        }else if(current == binding.tabFeedback){
            startActivity(ZdzFeedbackActivity.class);
        }else{
            //刷新选中的tab
            selectedTab.setonSelected(false);
            selectedTab = current;

            // Picks the fragment index from the clicked tab, e.g. tabCate gives showHide(2), which
            // shows ClassifyFragment and hides the other three.
            if (v.getId() == binding.tabHome.getId())
                FragmentUtils.showHide(0, fragments);
            else if (v.getId() == binding.tabRank.getId())
                FragmentUtils.showHide(1, fragments);
            else if (v.getId() == binding.tabCate.getId())
                FragmentUtils.showHide(2, fragments);
            else if (v.getId() == binding.tabMine.getId())
                FragmentUtils.showHide(3, fragments);

            selectedTab.setonSelected(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //监听网络变化
        IntentFilter filter = new IntentFilter();
        // Listens for the connectivity-change broadcast so netReceiver is told when the network
        // changes.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(netReceiver, filter);

        // If the device id cached in ApiClient differs from the current Android ID, the activity
        // is finished.
        if (!Objects.equals(ApiClient.lastDeviceId, DeviceUtils.getAndroidID())) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(netReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Exit needs two back presses within 2000 ms: a press at time t shows the hint and
            // stores t, and a second press at t+1500 finishes the activity and ends the process.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                ToastUtils.showShort("再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void verifyWithServer() {
        // Does nothing until BaseApp.port is positive; it then sends a GET to the local server on
        // that port with the device id and the current time.
        if (BaseApp.port > 0) {
            OkHttpHelper.get("http://127.0.0.1:" + BaseApp.port + "/control?msg=verify&device_id=" + ApiClient.getDeviceId() + "&ts=" + System.currentTimeMillis(), new OkHttpHelper.Callback() {
                @Override
                public void onFailure(@NonNull IOException e) {
                    AppLog.log("=========>>> getSign failed ");
                }

                @Override
                public void onResponse(@NonNull Response response) {
                    try {
                        // Reading the body can throw; any exception here is ignored, and success
                        // only writes the body to the log.
                        AppLog.log("=========>>> getSign success " + response.body().string());
                    } catch (Exception e) {
                    }
                }
            });
        }
    }


    public final void initP2pSdk() {
        // Loads the P2P SDK only if no port is set yet; verifyWithServer checks the port again, so
        // it only makes a request if loading left a positive port.
        if (BaseApp.port <= 0) {
            BaseApp.loadP2pSdk();
            verifyWithServer();
        }
    }

    /**
     * 电话权限
     */
    public final void requestPhonePermission() {
        // Asks only when the stored phonePermisson flag is true and the PHONE group is not yet
        // granted; the rationale step asks again without showing its own dialog.
        if (SPUtils.getInstance().getBoolean(ZdzSPKey.phonePermisson, false) && !PermissionUtils.isGranted("PHONE")) {
            PermissionUtils
                    .permission("PHONE")
                    .rationale((activity, chain) -> chain.again(false))
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissions) {

                        }

                        @Override
                        public void onDenied(@NonNull List<String> granted, @NonNull List<String> denied) {
                            // On denial a tip is shown on the root layout, and the permission
                            // guide is also shown when the stored flag is still true.
                            AccountManager.INSTANCE.showPermissionTip(binding.layoutRoot, false, "需要授权才能正常使用，否则可能影响您使用");
                            if (SPUtils.getInstance().getBoolean(ZdzSPKey.phonePermisson, false)) {
                                ShareHelper.INSTANCE.showPermissionGuide(MainActivity.this);
                            }
                        }
                    })
                    .request();
        }
    }

}
