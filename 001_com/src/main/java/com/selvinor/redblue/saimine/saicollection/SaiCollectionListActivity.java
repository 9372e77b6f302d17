/*
 * Hosts the favourites screen: a scrollable tab strip linked to a ViewPager with four category
 * pages, each fragment made by FragmentFactory from a category number. Page changes mark the
 * selected tab through the view model's tab flags. The view model's edit events become
 * CollectionEvent messages passed to RxBus, each carrying a category number and that category's
 * edit-mode flag. initViewModel builds the view model directly from the application and the
 * repository supplied by Injection.
 */
package com.selvinor.redblue.saimine.saicollection;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import app.main.adapter.CollectionPagerAdapter;
import app.main.databinding.SaiActivityCollectionListBinding;
import app.main.event.CollectionEvent;
import app.main.injection.Injection;
import app.main.ui.mine.collection.FragmentFactory;
import b.s.a.c_2;
import b.s.f.j_2;
import b.s.f.k;

import com.google.android.material.tabs.TabLayout;
import com.selvinor.base.BaseApp;
import com.selvinor.base.BaseAt;
import com.violetele.zdvod.R;

import java.util.ArrayList;

import me.goldze.mvvmhabit.bus.RxBus;

public class SaiCollectionListActivity extends BaseAt<SaiActivityCollectionListBinding, SaiCollectionListViewModel> {

    /**
     * Created in initData and attached to the pager there.
     */
    public CollectionPagerAdapter pagerAdapter;
    /**
     * Kept parallel with tabTitles: entry i of each list belongs to the same page.
     */
    public ArrayList<c_2> fragments = new ArrayList<>();
    public ArrayList<String> tabTitles = new ArrayList<>();

    @Override
    public void initData() {
        super.initData();
        // Tabs, titles and fragments are added in step. The number given to FragmentFactory is the
        // category, e.g. 2 for the first tab and 1 for the second, and the post methods below use
        // the same numbers.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("电视剧"));
        tabTitles.add("电视剧");
        fragments.add(FragmentFactory.create(2));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("电影"));
        tabTitles.add("电影");
        fragments.add(FragmentFactory.create(1));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("综艺"));
        tabTitles.add("综艺");
        fragments.add(FragmentFactory.create(3));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("动漫"));
        tabTitles.add("动漫");
        fragments.add(FragmentFactory.create(4));

        binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        pagerAdapter = new CollectionPagerAdapter(getSupportFragmentManager());
        // Linking the strip to the pager lets a tab tap switch pages and lets a swipe move the tab
        // indicator.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        pagerAdapter.setFragments(fragments);
        pagerAdapter.setTitles(tabTitles);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions follow the order the tabs were added: 0 drama, 1 movie, 2 variety, 3
                // anime. Each branch sets its own flag true and the other four false, so at most
                // one flag is true.
                if (position == 0) {
                    viewModel.dramaTabSelected.set(true);
                    viewModel.movieTabSelected.set(false);
                    viewModel.varietyTabSelected.set(false);
                    viewModel.animeTabSelected.set(false);
                    viewModel.comicTabSelected.set(false);
                } else if (position == 1) {
                    viewModel.dramaTabSelected.set(false);
                    viewModel.movieTabSelected.set(true);
                    viewModel.varietyTabSelected.set(false);
                    viewModel.animeTabSelected.set(false);
                    viewModel.comicTabSelected.set(false);
                } else if (position == 2) {
                    viewModel.dramaTabSelected.set(false);
                    viewModel.movieTabSelected.set(false);
                    viewModel.varietyTabSelected.set(true);
                    viewModel.animeTabSelected.set(false);
                    viewModel.comicTabSelected.set(false);
                } else if (position == 3) {
                    viewModel.dramaTabSelected.set(false);
                    viewModel.movieTabSelected.set(false);
                    viewModel.varietyTabSelected.set(false);
                    viewModel.animeTabSelected.set(true);
                    viewModel.comicTabSelected.set(false);
                } else if (position == 4) {
                    viewModel.dramaTabSelected.set(false);
                    viewModel.movieTabSelected.set(false);
                    viewModel.varietyTabSelected.set(false);
                    viewModel.animeTabSelected.set(false);
                    viewModel.comicTabSelected.set(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each event goes to the post method with the matching category number. The observers are
        // bound to this activity's lifecycle, so they stop when it is destroyed.
        viewModel.dramaEditEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                postEventTypeTwo(unused);
            }
        });
        viewModel.movieEditEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                postEventTypeOne(unused);
            }
        });
        viewModel.varietyEditEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                postEventTypeThree(unused);
            }
        });
        viewModel.animeEditEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                postEventTypeFour(unused);
            }
        });
        viewModel.comicEditEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                postEventTypeFive(unused);
            }
        });
    }


    /**
     * Posts the flag object itself rather than its current value, so a receiver reads whatever the
     * flag holds when it checks, e.g. true right after the first tap on edit for movies.
     */
    private void postEventTypeOne(Void unused) {
        RxBus.getDefault().b(new CollectionEvent(1, viewModel.movieEditMode));
    }

    private void postEventTypeTwo(Void unused) {
        RxBus.getDefault().b(new CollectionEvent(2, viewModel.dramaEditMode));
    }

    private void postEventTypeThree(Void unused) {
        RxBus.getDefault().b(new CollectionEvent(3, viewModel.varietyEditMode));
    }

    private void postEventTypeFour(Void unused) {
        RxBus.getDefault().b(new CollectionEvent(4, viewModel.animeEditMode));
    }

    private void postEventTypeFive(Void unused) {
        RxBus.getDefault().b(new CollectionEvent(5, viewModel.comicEditMode));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        k.a(this, true);
        j_2.c(this);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.sai_activity_collection_list;
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public SaiCollectionListViewModel initViewModel() {
        // Creates a fresh view model from the app instance and the repository supplied by
        // Injection.
        return new SaiCollectionListViewModel(BaseApp.getInstance(), Injection.provideRepository());
    }

}
