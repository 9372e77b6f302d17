/*
 * Drives a search screen: typing into the search box schedules a delayed keyword request on the
 * view model, and a submitted search rebuilds a five-tab pager of result fragments. The view model
 * reports back through observed events, which save history chips, show results, build a ranked tab
 * pager from block data, hide the keyboard and open or clear the history dialog. Search history is
 * read from and written to a persistent store and mirrored as chip views, newest first. When the
 * rank feature is off, a feed ad is loaded from whichever SDK the ad config names, with a bounded
 * retry on failure.
 */
package com.garvinex.zdzact.zdzvideosearch;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.garlabex.utils.StringUtils;
import androidx.fragment.app.Fragment;
import app.main.adapter.TabPagerAdapter;
import app.ads.AccountManager;
import app.ads.CsjAdLoader;
import app.ads.FeedAdManager;
import app.ads.GdtAdLoader;
import app.ads.GroMoreAdManager;
import app.ads.ImageLoader;
import com.blankj.utilcode.util.ScreenUtils;
import app.ads.TaoDouAdManager;
import app.navigation.ApiClientFactory;
import app.main.databinding.SearchActivityBinding;
import app.binding.SearchBinding;
import app.main.db.history.SearchHistoryStore;
import app.search.ui.HotRankFragment;
import app.search.ui.SearchContentFragment;
import lib.app.ui.dialog.DialogFactory;

import com.blankj.utilcode.util.KeyboardUtils;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.violetele.zdvod.R;
import com.garvinex.base.BaseApp;
import com.garvinex.base.BaseAt;
import com.garvinex.zdzbeans.Constant;
import com.garvinex.zdzbeans.ZdzAdResp;
import com.garvinex.zdzbeans.ZdzBlockBean;
import com.garvinex.zdzbeans.ZdzOpenStatus;
import com.garvinex.zdzbeans.zdztable.ZdzSearchHistoryEntity;

import java.util.ArrayList;
import java.util.List;

public class ZdzSearchActivity extends BaseAt<SearchActivityBinding, ZdzSearchVideoViewModel> {
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public TabPagerAdapter pagerAdapter;
    public ArrayList<String> tabTitles = new ArrayList<>();
    public SearchBinding clearHistoryBinding;
    public Dialog clearHistoryDialog;
    /**
     * Filled from the history store in initData; onToggleClearHistory only checks it for null
     * before toggling the dialog.
     */
    public List<ZdzSearchHistoryEntity> historyList = new ArrayList<>();
    public LinearLayout.LayoutParams itemLayoutParams;
    public SearchRunnable searchRunnable;
    public Handler handler = new Handler();
    /**
     * Updated on every text change and read by SearchRunnable only when it runs, so a delayed
     * request always uses the latest trimmed text.
     */
    public String keyword = "";
    /**
     * Counts feed ad attempts since the last successful load; every success callback resets it to
     * 0, and zdzloadFeedAd stops once it reaches 2.
     */
    public int feedAdLoadCount = 0;
    public class SearchRunnable implements Runnable {
        @Override
        public void run() {
            viewModel.requestSearchWords(keyword);

        }
    }
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.zdz_activity_search_video;
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public ZdzSearchVideoViewModel initViewModel() {
        return new ZdzSearchVideoViewModel(BaseApp.getInstance(), ApiClientFactory.createClient());
    }

    @Override
    public void initData() {
        super.initData();
        // Inflated once with no parent; its root becomes the content of the clear-history dialog,
        // which is created lazily and reused.
        clearHistoryBinding = DataBindingUtil
                .inflate(LayoutInflater.from(BaseApp.getInstance()), R.layout.zdz_dialog_search_history_clear, null, false);
        clearHistoryBinding.setViewModel(viewModel);
        historyList = SearchHistoryStore.getInstance().getAll();
        // Hides the control while the store is empty; each chip added by zdzaddItemHistory sets it
        // back to true.
        if (historyList.size() == 0) {
            viewModel.showCancel.set(false);
        }
        zdzaddHistory(historyList);
        searchRunnable = new SearchRunnable();
        // The rank feature and the feed ad are exclusive: one layout is shown and the other
        // hidden, and an ad load is only started when ranks are off.
        if (AccountManager.INSTANCE.isOpen(ZdzOpenStatus.SEARCHRANK)) {
            viewModel.refreshHistory(true);
            binding.adLayout.setVisibility(View.GONE);
            binding.rankLayout.setVisibility(View.VISIBLE);
        } else {
            viewModel.refreshHistory(false);
            binding.adLayout.setVisibility(View.VISIBLE);
            binding.rankLayout.setVisibility(View.GONE);
            zdzloadFeedAd();
        }
        // The five titles are fixed, but fragments is still empty here, so the pager has titles
        // and no pages until showSearchResults fills it.
        for (int i = 0; i < 5; i++) {
            if (i == 0) {
                binding.searchTabLayout.addTab(binding.searchTabLayout.newTab().setText("全部"));
                tabTitles.add("全部");
            } else if (i == 1) {
                binding.searchTabLayout.addTab(binding.searchTabLayout.newTab().setText("电视剧"));
                tabTitles.add("电视剧");
            } else if (i == 2) {
                binding.searchTabLayout.addTab(binding.searchTabLayout.newTab().setText("电影"));
                tabTitles.add("电影");
            } else if (i == 3) {
                binding.searchTabLayout.addTab(binding.searchTabLayout.newTab().setText("综艺"));
                tabTitles.add("综艺");
            } else if (i == 4) {
                binding.searchTabLayout.addTab(binding.searchTabLayout.newTab().setText("动漫"));
                tabTitles.add("动漫");
            }
        }
        // Mode 0 is TabLayout's scrollable mode, so the titles scroll sideways instead of being
        // squeezed to fit.
        binding.searchTabLayout.setTabMode(0);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        binding.searchTabLayout.setupWithViewPager(binding.searchViewPager);
        pagerAdapter.setFragments(fragments);
        pagerAdapter.setTitles(tabTitles);
        binding.searchViewPager.setAdapter(pagerAdapter);
        KeyboardUtils.showSoftInput(binding.searchEditText);
        //开始搜索
        binding.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; any other action returns false
                // and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    viewModel.searchClickCommand.execute();
                    return true;
                }
                return false;
            }
        });
        binding.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                keyword = editable.toString().trim();
                // Once the typed text no longer matches the keyword of the shown results, the
                // screen falls back to the placeholder; keywordText must hold a non-null string
                // here.
                if (!viewModel.keywordText.get().equals(keyword)) {
                    viewModel.showResult.set(false);
                    viewModel.showPlaceholder.set(true);
                }
                if (!StringUtils.isEmpty(keyword)) {
                    // Because the check above may just have cleared showResult, the button keeps
                    // the cancel label only while results for this exact text are still on screen.
                    if (viewModel.showResult.get()) {
                        viewModel.cancelText.set("取消");
                    } else {
                        viewModel.cancelText.set("搜索");
                    }
                    // History items are cleared from the view model while a non-empty keyword is
                    // being typed.
                    viewModel.historyItems.clear();
                    if (handler != null) {
                        viewModel.isLoading.set(true);
                        // Debounce: typing "a" then "b" within 100 ms removes the first pending
                        // runnable and reposts it, so only one request runs, for "ab". The null
                        // check skips this after onDestroy has released the handler.
                        handler.removeCallbacks(searchRunnable);
                        handler.postDelayed(searchRunnable, 100);
                    }
                } else {
                    // Empty text schedules no request and turns the loading state off.
                    viewModel.cancelText.set("取消");
                    viewModel.isLoading.set(false);
                }

            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each view model event is routed to one handler method below; observing with this
        // activity ties the observers to its lifecycle.
        viewModel.historyEvent.observe(this, historyKeyword -> {
            saveHistory(historyKeyword);
        });
        viewModel.searchEvent.observe(this, keyword -> {
            showSearchResults(keyword);
        });
        viewModel.blockListEvent.observe(this, data -> {
            setupBlockTabs(data);
        });
        viewModel.hideKeyboardEvent.observe(this, v -> {
            hideKeyboard(v);
        });
        viewModel.clearDialogEvent.observe(this, show -> {
            onToggleClearHistory(show);
        });
        viewModel.clearHistoryEvent.observe(this, confirmed -> {
            clearHistory(confirmed);
        });
        viewModel.searchSubmittedEvent.observe(this, emptyText -> {
            logInput(emptyText);
        });
    }

    private void logInput(Void input) {
        // Logs the current input text; the event's value is not read.
        Log.i("zhangsan", "内容为：" + viewModel.inputText.get());
    }

    private void saveHistory(String historyKeyword) {
        // A new entry is stamped with the current time and passed as a new record, so it is
        // written to the store before its chip is shown.
        ZdzSearchHistoryEntity item = new ZdzSearchHistoryEntity();
        item.setCreateTime(System.currentTimeMillis());
        item.setContent(historyKeyword);
        zdzaddItemHistory(item, true);
    }

    private void showSearchResults(String searchKeyword) {
        viewModel.showPlaceholder.set(false);
        viewModel.showResult.set(true);
        viewModel.cancelText.set("取消");
        // The adapter is reset before the shared list is cleared and refilled, so the pager drops
        // the old result pages before the new ones are set.
        pagerAdapter.reset(binding.searchViewPager);
        fragments.clear();
        // Type arguments are passed to the five pages in the order 0, 2, 1, 3, 4.
        fragments.add(SearchContentFragment.newInstance(0, searchKeyword));
        fragments.add(SearchContentFragment.newInstance(2, searchKeyword));
        fragments.add(SearchContentFragment.newInstance(1, searchKeyword));
        fragments.add(SearchContentFragment.newInstance(3, searchKeyword));
        fragments.add(SearchContentFragment.newInstance(4, searchKeyword));
        pagerAdapter.setFragments(fragments);
        binding.searchViewPager.setAdapter(pagerAdapter);
    }

    /**
     * Local lists shadow the fields of the same names, so the search pager's titles and fragments
     * are left alone; tabs are appended to rankTabLayout without clearing it, so a second call
     * adds more tabs.
     */
    private void setupBlockTabs(List<ZdzBlockBean> blockData) {
        ArrayList<String> tabTitles = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < blockData.size(); i++) {
            binding.rankTabLayout.addTab(binding.rankTabLayout.newTab().setText(blockData.get(i).getBlock_name()));
            tabTitles.add(blockData.get(i).getBlock_name());
            // Each ranked page receives its block's video list and the view model's historyEvent.
            fragments.add(new HotRankFragment(blockData.get(i).getVod_list(), viewModel.historyEvent));
        }
        binding.rankTabLayout.setTabMode(0);
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        binding.rankTabLayout.setupWithViewPager(binding.rankViewPager);
        pagerAdapter.setFragments(fragments);
        pagerAdapter.setTitles(tabTitles);
        binding.rankViewPager.setAdapter(pagerAdapter);
    }

    private void hideKeyboard(Void v) {
        KeyboardUtils.hideSoftInput((EditText) binding.getRoot().findViewById(R.id.zdzetSearch));
    }

    private void onToggleClearHistory(Boolean isLoading) {
        // A null value is ignored; true shows the dialog and false dismisses it.
        if (isLoading == null)
            return;
        if (historyList != null) {
            zdztoggleClearHistoryDialog(isLoading);
        }
    }

    private void clearHistory(Boolean isDone) {
        // The argument is not read: every call hides the control, removes all chips, empties the
        // store and closes the dialog if it exists.
        viewModel.showCancel.set(false);
        binding.historyLayout.removeAllViews();
        SearchHistoryStore.getInstance().clear();
        if (clearHistoryDialog != null) {
            clearHistoryDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the config callback that zdzloadFeedAd may have registered while waiting for the
        // GroMore config.
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
        if (clearHistoryDialog != null) {
            clearHistoryDialog.dismiss();
            clearHistoryDialog = null;
        }
        if (handler != null) {
            // Removing pending messages stops a queued SearchRunnable from firing after destroy;
            // setting the handler to null makes the text watcher skip scheduling.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public void zdzaddHistory(List<ZdzSearchHistoryEntity> listData) {
        // These params are built once and shared by every chip added afterwards; the 10 margins
        // are in pixels.
        itemLayoutParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        itemLayoutParams.setMargins(10, 10, 10, 10);
        binding.historyLayout.removeAllViews();
        // Entries are added in list order and each is inserted at index 0, so the last entry of
        // the list ends on top, and the cap in zdzaddItemHistory leaves only the last ten.
        if (listData.size() > 0) {
            for (int i = 0; i < listData.size(); i++) {
                zdzaddItemHistory(listData.get(i), false);
            }
        }
    }

    public void zdzaddItemHistory(ZdzSearchHistoryEntity historyEntity, boolean isNewRecord) {
        if (isNewRecord) {
            // An insert id of 0 ends the call before any chip is shown or showCancel is changed.
            long insertId = SearchHistoryStore.getInstance().insert(historyEntity);
            if (insertId == 0) return;
        }

        viewModel.showCancel.set(true);
        View view = LayoutInflater.from(this)
                .inflate(R.layout.zdz_item_history_search, binding.historyLayout, false);
        TextView textView = view.findViewById(R.id.tv_name);
        textView.setText(historyEntity.getContent());
        textView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a chip puts its text into the input and runs the same search
                        // command as the keyboard action.
                        viewModel.inputText.set(historyEntity.getContent());
                        viewModel.searchClickCommand.execute();
                    }
                });
        // New chips go to the front, so the newest entry is shown first.
        binding.historyLayout.addView(textView, 0, itemLayoutParams);
        final int nameMaxSize = 10;
        // With ten chips shown, adding an eleventh makes the count 11, and the child at index 10,
        // the oldest, is removed.
        if (binding.historyLayout.getChildCount() == (nameMaxSize + 1)) {
            binding.historyLayout.removeViewAt(nameMaxSize);
        }
    }

    public void zdzloadFeedAd() {
        // give up after two attempts without a successful ad
        if (this.feedAdLoadCount >= 2) {
            return;
        }
        // A null ad bean means no ad is shown, and the counter is not raised.
        final ZdzAdResp.AdBean adBean = AccountManager.INSTANCE.getAdBean("6", "", false);
        // The in-house image is hidden on every attempt, so only the INNER branch below makes it
        // visible.
        binding.innerAdImage.setVisibility(View.GONE);
        if (adBean != null) {
            // The attempt is counted before dispatching, so the failure callbacks that call back
            // in are bounded by the check above.
            feedAdLoadCount = feedAdLoadCount + 1;
            if (adBean.getSdk_id() == Integer.parseInt(Constant.INSTANCE.CSJ)) {
                CsjAdLoader.INSTANCE.loadFeedAd(
                        this,
                        adBean,
                        "6",
                        binding.adContainer,
                        (isSuccess, adView) -> {
                            onCsjAdResult(isSuccess, adView);
                        }
                );
            } else if (adBean.getSdk_id() == Integer.parseInt(Constant.INSTANCE.GDT)) {
                GdtAdLoader.INSTANCE.loadFeedAd(
                        this,
                        adBean,
                        "6",
                        (isSuccess, adView) -> {
                            onGdtAdResult(isSuccess, adView);
                        }
                );
            } else if (adBean.getSdk_id() == Integer.parseInt(Constant.INSTANCE.TaoDou)) {
                TaoDouAdManager.INSTANCE.loadFeedAd(
                        this,
                        adBean,
                        "6",
                        (isSuccess, adView) -> {
                            onTaoDouAdResult(isSuccess, adView);
                        }
                );
            } else if (adBean.getSdk_id() == Integer.parseInt(Constant.INSTANCE.GroMore)) {
                // If the GroMore config is not loaded yet, the callback is registered and
                // configLoad starts a new attempt later; the current attempt has already been
                // counted.
                if (GMMediationAdSdk.configLoadSuccess()) {
                    GroMoreAdManager.INSTANCE.loadNativeAd(
                            this,
                            adBean,
                            "6",
                            binding.adContainer,
                            (isSuccess, adView) -> {
                                onGroMoreAdResult(isSuccess, adView);
                            },
                            (int) (ScreenUtils.getScreenWidth() / 3f)
                    );
                } else {
                    GMMediationAdSdk.registerConfigCallback(configCallback);
                }
            } else if (adBean.getSdk_id() == Integer.parseInt(Constant.INSTANCE.INNER)) {
                binding.innerAdImage.setVisibility(View.VISIBLE);
                // The image and jump target come from the pos_info map under the same key that was
                // used to fetch adBean.
                final ZdzAdResp.AdBean  posAd = BaseApp.getInstance().getSysInitBean().getPos_info().get("6");
                ImageLoader.INSTANCE.load(binding.innerAdImage, posAd.getImg_url());
                binding.innerAdImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The same bean is passed with index 2 on click and with index 1 when the
                        // image is shown below.
                        FeedAdManager.INSTANCE.showAdAtIndex(adBean, 2);
                        AccountManager.INSTANCE.openBlock(ZdzSearchActivity.this, posAd.getJump_id(), posAd.getBook_id(), posAd.getJump_url());
                    }
                });
                FeedAdManager.INSTANCE.showAdAtIndex(adBean, 1);
                // The container is emptied so a view added by an earlier SDK load does not stay
                // beside the image.
                binding.adContainer.removeAllViews();
            }
        }
    }

    private void onGdtAdResult(Boolean isSuccess, View adView) {
        // All four SDK result handlers share this logic: success resets the counter and replaces
        // the container's view, and failure starts another attempt until the counter cap is
        // reached.
        if (isSuccess) {
            this.feedAdLoadCount = 0;
            binding.adContainer.removeAllViews();
            binding.adContainer.addView(adView);
        } else {
            zdzloadFeedAd();
        }
    }

    private void onTaoDouAdResult(Boolean isSuccess, View adView) {
        if (isSuccess) {
            this.feedAdLoadCount = 0;
            binding.adContainer.removeAllViews();
            binding.adContainer.addView(adView);
        } else {
            zdzloadFeedAd();
        }
    }

    private void onGroMoreAdResult(Boolean isSuccess, View adView) {
        if (isSuccess) {
            this.feedAdLoadCount = 0;
            binding.adContainer.removeAllViews();
            binding.adContainer.addView(adView);
        } else {
            zdzloadFeedAd();
        }
    }

    private void onCsjAdResult(Boolean isSuccess, View adView) {
        if (isSuccess) {
            this.feedAdLoadCount = 0;
            binding.adContainer.removeAllViews();
            binding.adContainer.addView(adView);
        } else {
            zdzloadFeedAd();
        }
    }

    /**
     * Created once with the activity, so the same instance is passed to register in zdzloadFeedAd
     * and to unregister in onDestroy.
     */
    public GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            zdzloadFeedAd();
        }
    };


    public void zdztoggleClearHistoryDialog(boolean toggle) {
        // The dialog is built on first show and reused afterwards; dismissing it before it exists
        // does nothing.
        if (toggle) {
            if (clearHistoryDialog == null) {
                clearHistoryDialog = DialogFactory.create(this, clearHistoryBinding.getRoot(), true);
            }
            clearHistoryDialog.show();
        } else {
            if (clearHistoryDialog != null) {
                clearHistoryDialog.dismiss();
            }
        }
    }
}
