/*
 * Shows two pages in a ViewPager that is linked to a TabLayout: downloads in progress and finished
 * downloads. Changing page flips two view-model flags. This decides whether the visibility flag or
 * the edit mode flag is on. When the view model fires its refresh or delete event, the activity
 * posts a DownloadStatusEvent on RxBus. The event carries the current page index and a view-model
 * flag, so the fragments can respond.
 */
package com.garvinex.zdzact.zdzdownlaod;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import mvvm.base.BaseFragment;
import com.garlabex.bus.RxBus;
import app.main.adapter.TabPagerAdapter;
import app.module.databinding.ZdzActivityDownloadBinding;
import app.event.DownloadStatusEvent;
import app.navigation.ApiClientFactory;
import app.download.ui.DownloadCompleteFragment;
import app.download.ui.DownloadVideoFragment;

import com.violetele.zdvod.R;
import com.garvinex.base.BaseApp;
import com.garvinex.base.BaseAt;

import java.util.ArrayList;

/**
 * 下载界面
 */
public class ZdzDownloadActivity extends BaseAt<ZdzActivityDownloadBinding, ZdzDownloadViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.zdz_activity_download;
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public ZdzDownloadViewModel initViewModel() {
        return new ZdzDownloadViewModel(BaseApp.getInstance(), ApiClientFactory.createClient());
    }

    @Override
    public void initData() {
        super.initData();
        //Fragment参数
        Object[] args = {9617273, 8504871};

        //ViewPager加载adapter
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        //第1个是下载中
        ArrayList<String> titles = new ArrayList<>();
        // Titles and fragments are added in matching order. Index 0 must stay the downloading page
        // and index 1 the completed page, because onPageSelected switches on these indexes.
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        titles.add("正在下载");
        // The fragment's int argument is worked out at runtime by XOR of an entry in args with a
        // fixed constant. Index 1 feeds this page and index 0 feeds the next.
        fragments.add(DownloadVideoFragment.newInstance((int) args[1] ^ 0x81c626));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("正在下载"));
        //第2个是已完成
        titles.add("已完成");
        fragments.add(DownloadCompleteFragment.newInstance((int) args[0] ^ 0x92bf7b));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("已完成"));

        binding.tabLayout.setTabMode(0);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Fragments and titles are given to the adapter before it is attached to the ViewPager.
        // This way the pager sees both pages as soon as the adapter is set.
        adapter.setFragments(fragments);
        adapter.setTitles(titles);
        binding.viewPager.setAdapter(adapter);
        //设置item的切换事件
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 turns isVisible on and isEditMode off. Any other position, which here can
                // only be page 1, turns them the other way.
                switch (position) {
                    case 0:
                        //正在下载
                        viewModel.isVisible.set(true);
                        viewModel.isEditMode.set(false);
                        break;
                    default:
                        //已下载
                        viewModel.isVisible.set(false);
                        viewModel.isEditMode.set(true);
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Both observers post the same kind of event. They differ only in the flag they send:
        // isAllChecked for refresh and isSelected for delete.
        viewModel.refreshEvent.observe(this, v -> {
            postTabSwitchEvent(v);
        });
        viewModel.deleteEvent.observe(this, v -> {
            postDownloadingTabEvent(v);
        });
    }

    /**
     * The Void argument is ignored. The observed event only signals that something happened. The
     * page index is read when the event is posted, so the receiver learns which tab was showing.
     */
    private void postTabSwitchEvent(Void v) {
        RxBus.getDefault().post(new DownloadStatusEvent(binding.viewPager.getCurrentItem(), viewModel.isAllChecked));
    }

    private void postDownloadingTabEvent(Void v) {
        RxBus.getDefault().post(new DownloadStatusEvent(binding.viewPager.getCurrentItem(), viewModel.isSelected));
    }
}
