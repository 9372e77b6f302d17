/*
 * Backs a ranking screen with two lists, blocks and recommended words, each shown first from a
 * local cache and then refreshed from the network. loadBlocks and loadWords read CacheHelper,
 * publish any cached entries at once, then subscribe to an ApiClient request whose callback saves
 * a good result back to the cache. A fresh server list reaches observers only when the cache was
 * empty at call time, so a screen already showing cached data keeps it until the next load.
 * refreshCommand runs connectivity and rapid-tap checks before reloading blocks, and the two
 * ObservableField flags are toggled along the way.
 */
package com.garvinex.zdzact.zdzrank;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.garlabex.binding.command.BindingCommand;
import com.garlabex.bus.event.SingleLiveEvent;
import com.garlabex.utils.ToastUtils;
import app.network.ApiClient;
import app.network.ServiceHolder;
import app.network.SimpleDataSubscriber;
import app.ads.AccountManager;
import app.ads.CacheHelper;

import com.blankj.utilcode.util.NetworkUtils;
import com.garlabex.base.BaseViewModel;
import com.garvinex.base.BaseApp;
import com.garvinex.zdzbeans.ZdzBlockBean;
import com.garvinex.zdzbeans.ZdzBlockResp;
import com.garvinex.zdzbeans.ZdzWordsResp;
import com.garvinex.zdzutils.ZdzAppUtils;

import java.util.List;

public class ZdzRankViewModel extends BaseViewModel<ServiceHolder> {

    /**
     * Raw type, so setValue accepts any object; loadBlocks only posts List<ZdzBlockBean> values.
     */
    public SingleLiveEvent blockList;
    public MutableLiveData<List<ZdzWordsResp.WordBean>> wordList;

    public ObservableField loadingVisible;
    public ObservableField<Boolean> errorVisible;

    public ZdzRankViewModel(@NonNull Application application) {
        super(application);
        blockList = new SingleLiveEvent<>();
        wordList = new MutableLiveData<>();
        loadingVisible = new ObservableField<>(Boolean.FALSE);
        errorVisible = new ObservableField<>(Boolean.FALSE);
    }

    /**
     * The lint suppression covers the permission check flagged on NetworkUtils.isConnected.
     */
    @SuppressLint("MissingPermission")
    public BindingCommand refreshCommand = new BindingCommand<>(() -> checkNetworkAndLoad());

    /**
     * With no connection the user gets a toast and nothing loads. A click that
     * ZdzAppUtils.isFastClick reports as too quick is dropped silently before any flag changes.
     */
    private void checkNetworkAndLoad() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络不可用，请检查网络");
            return;
        }
        if (ZdzAppUtils.isFastClick()) {
            return;
        }
        loadingVisible.set(false);
        errorVisible.set(true);
        loadBlocks();
    }

    public void loadBlocks() {
        List<ZdzBlockBean> cachedBlocks = CacheHelper.getBlockList(BaseApp.getInstance(), ZdzBlockBean.class);
        // Cached entries are published synchronously, before the request starts. The callback
        // below reads this same list to decide whether to publish again.
        if (cachedBlocks.size() > 0) {
            errorVisible.set(false);
            loadingVisible.set(false);
            blockList.setValue(cachedBlocks);
        }
        ApiClient.getInstance().getRankData().subscribe(new SimpleDataSubscriber<ZdzBlockResp>() {
            @Override
            public void onFinish(boolean success, @Nullable ZdzBlockResp data, @Nullable Throwable error) {
                handleBlocks(success, data, error);
            }

            public void handleBlocks(boolean success, @Nullable ZdzBlockResp data, @Nullable Throwable error) {
                // The base implementation runs first, before the block-specific handling.
                super.onFinish(success, data, error);
                // The success check short-circuits, so data is only dereferenced when success is
                // true. A code of 10000 with an empty result falls through to the failure path.
                // Example: with 3 cached blocks and 5 from the server, the cache is overwritten
                // with 5 while observers keep showing 3.
                if (success && data.getCode() == 10000 && data.getResult().size() > 0) {
                    CacheHelper.saveBlockList(BaseApp.getInstance(), data.getResult());
                    // 已有缓存时只更新缓存，不刷新列表
                    if (cachedBlocks.size() == 0) {
                        errorVisible.set(false);
                        loadingVisible.set(false);
                        blockList.setValue(data.getResult());
                    }
                    return;
                }
                // On failure errorVisible is cleared, and loadingVisible is raised only when
                // nothing was cached.
                errorVisible.set(false);
                if (cachedBlocks.size() == 0) {
                    loadingVisible.set(true);
                }
            }

            @NonNull
            @Override
            public Class<ZdzBlockResp> getDataClass() {
                return ZdzBlockResp.class;
            }
        });
    }

    public void loadWords() {
        List<ZdzWordsResp.WordBean> list = CacheHelper.getList(BaseApp.getInstance(), ZdzWordsResp.WordBean.class);
        // Same cache-first pattern as loadBlocks, but no flags are touched.
        if (list.size() > 0) {
            wordList.setValue(list);
        }
        ApiClient.getInstance().getWordsRecommend().subscribe(new SimpleDataSubscriber<ZdzWordsResp>() {
            @Override
            public void onData(ZdzWordsResp data) {
                handleWords(data);
            }

            public void handleWords(ZdzWordsResp data) {
                super.onData(data);
                // Success here is judged by AccountManager.isSuccess rather than a fixed code, and
                // an empty result is not rejected. An empty server list still overwrites the cache
                // and, when the cache was empty, is published as an empty list.
                if (AccountManager.INSTANCE.isSuccess(data.getCode())) {
                    CacheHelper.saveList(BaseApp.getInstance(), data.getResult());
                    // 已有缓存时只更新缓存，不刷新列表
                    if (list.size() == 0) {
                        wordList.setValue(data.getResult());
                    }
                }
            }

            @NonNull
            @Override
            public Class<ZdzWordsResp> getDataClass() {
                return ZdzWordsResp.class;
            }
        });
    }
}
