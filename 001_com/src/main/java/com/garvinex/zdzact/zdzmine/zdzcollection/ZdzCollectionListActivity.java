/*
 * Shows the user's favourites as a swipeable set of tabs for TV series, movies, variety shows and
 * anime, each backed by a CollectionFragment created with its own type number. initData builds the
 * fragments and titles in step, hands both lists to a TabPagerAdapter and links the TabLayout to
 * the ViewPager. Page changes are mirrored into the ViewModel's checked flags. initViewObservable
 * subscribes to five ViewModel callbacks, and each one broadcasts a DownloadStatusEvent on RxBus
 * that carries a type number and the matching editing flag.
 */
package com.garvinex.zdzact.zdzmine.zdzcollection;

import android.os.Bundle;

import androidx.databinding.ObservableBoolean;
import androidx.viewpager.widget.ViewPager;

import app.main.adapter.TabPagerAdapter;
import app.navigation.ApiClientFactory;
import common.app.databinding.ZdzActivityCollectionListBinding;
import app.event.DownloadStatusEvent;
import app.collection.ui.CollectionFragment;
import mvvm.base.BaseFragment;
import com.garlabex.bus.RxBus;
import lib.mvvm.utils.StatusBarUtil;

import com.violetele.zdvod.R;
import com.garvinex.base.BaseApp;
import com.garvinex.base.BaseAt;

import java.util.ArrayList;

/**
 * 我收藏的列表（每个收藏的tab）
 */
public class ZdzCollectionListActivity extends BaseAt<ZdzActivityCollectionListBinding, ZdzCollectionListViewModel>
{


    /**
     * fragment列表
     */
    public ArrayList<BaseFragment> fragments = new ArrayList<>();
    /**
     * 标题
     */
    public ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Created in initData and given the fragment and title lists there, so it is only usable after
     * initData has run.
     */
    public TabPagerAdapter pagerAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.zdz_activity_collection_list;
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public ZdzCollectionListViewModel initViewModel() {
        // The ViewModel gets the application instance and a freshly created API client rather than
        // taking them from this Activity.
        ZdzCollectionListViewModel viewModel = new ZdzCollectionListViewModel(BaseApp.getInstance(), ApiClientFactory.createClient());
        return viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Each fragment and its title are added as a pair, so index i of fragments and of
        // tabTitles describes the same tab, with the fragment type numbers 2, 1, 3, 4 in that
        // order.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        /*加入到fragment列表*/
        fragments.add(CollectionFragment.newInstance(2));
        //标题
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("电视剧"));
        tabTitles.add("电视剧");
        /*加入到fragment列表*/
        fragments.add(CollectionFragment.newInstance(1));
        //标题
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("电影"));
        tabTitles.add("电影");
        /*加入到fragment列表*/
        fragments.add(CollectionFragment.newInstance(3));
        //标题
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("综艺"));
        tabTitles.add("综艺");
        /*加入到fragment列表*/
        fragments.add(CollectionFragment.newInstance(4));
        //标题
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("动漫"));
        tabTitles.add("动漫");

        // 0：可滚动模式
        binding.tabLayout.setTabMode(0);
        //和ViewPager建立联系，方便TabLayout跟随ViewPager滑动
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        //设置适配器，管理fragment状态
        pagerAdapter.setFragments(fragments);
        pagerAdapter.setTitles(tabTitles);
        // Setting the adapter last means both lists are already complete when the ViewPager first
        // asks for its pages.
        binding.viewPager.setAdapter(pagerAdapter);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each flag is set to whether the selected page equals its index, so exactly one
                // flag is true. For example, swiping to position 1 sets isSecondChecked to true
                // and the other four to false. Positions outside 0 to 4 leave all flags unchanged.
                int count = position;
                // 只有当前页对应的标记为true，其余为false
                if (count >= 0 && count <= 4) {
                    ((ZdzCollectionListViewModel) viewModel).isDefaultChecked.set(count == 0);
                    ((ZdzCollectionListViewModel) viewModel).isSecondChecked.set(count == 1);
                    ((ZdzCollectionListViewModel) viewModel).isThirdChecked.set(count == 2);
                    ((ZdzCollectionListViewModel) viewModel).isFourthChecked.set(count == 3);
                    ((ZdzCollectionListViewModel) viewModel).isFifthChecked.set(count == 4);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

    }


    @Override
    public void initViewObservable() {
        // Each observer is bound to this Activity as lifecycle owner, so a callback only reaches
        // its handler while the Activity is observing.
        super.initViewObservable();
        ((ZdzCollectionListViewModel) viewModel).callbackOne.observe(this, get -> {
            onCallbackOne(get);
        });
        ((ZdzCollectionListViewModel) viewModel).callbackTwo.observe(this, get -> {
            onCallbackTwo(get);
        });
        ((ZdzCollectionListViewModel) viewModel).callbackThree.observe(this, get -> {
            onCallbackThree(get);
        });
        ((ZdzCollectionListViewModel) viewModel).callbackFour.observe(this, get -> {
            onCallbackFour(get);
        });
        ((ZdzCollectionListViewModel) viewModel).callbackFive.observe(this, get -> {
            onCallbackFive(get);
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar becomes transparent with light-mode icons, which is done after
        // super.onCreate has run.
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this, true);
    }


    private void onCallbackOne(Void get) {
        // The ObservableBoolean object itself is put into the event rather than its current value.
        ObservableBoolean editingOne = ((ZdzCollectionListViewModel) viewModel).editingOne;

        RxBus eventBus = RxBus.getDefault();
        // Type 2 is the same number the first tab's fragment was created with, so callbackOne
        // targets the TV-series tab.
        eventBus.post(new DownloadStatusEvent(2, editingOne));


    }

    private void onCallbackTwo(Void get) {
        ObservableBoolean editingTwo = ((ZdzCollectionListViewModel) viewModel).editingTwo;

        RxBus eventBus = RxBus.getDefault();
        // Type 1 matches the second tab's fragment (movies). The later handlers post 3, 4 and 5 in
        // order.
        eventBus.post(new DownloadStatusEvent(1, editingTwo));
    }

    private void onCallbackThree(Void get) {
        ObservableBoolean editingThree = ((ZdzCollectionListViewModel) viewModel).editingThree;

        RxBus eventBus = RxBus.getDefault();
        eventBus.post(new DownloadStatusEvent(3, editingThree));

    }

    private void onCallbackFour(Void get) {
        ObservableBoolean editingFour = ((ZdzCollectionListViewModel) viewModel).editingFour;
        RxBus eventBus = RxBus.getDefault();
        eventBus.post(new DownloadStatusEvent(4, editingFour));

    }

    private void onCallbackFive(Void get) {
        ObservableBoolean editingFive = ((ZdzCollectionListViewModel) viewModel).editingFive;
        RxBus eventBus = RxBus.getDefault();
        eventBus.post(new DownloadStatusEvent(5, editingFive));
    }
}
