/*
 * Loads the ranking words into words, showing a locally cached list first and then fetching from
 * the network. A fetched list with a success code is always saved to LocalCache, but it reaches
 * words only when the cache was empty.
 */
package com.selvinor.redblue.saiclassify;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.core.data.ApiCallback;
import app.core.data.DataManager;
import app.core.data.Repository;
import app.core.util.LocalCache;
import app.core.util.ResultCode;

import com.selvinor.base.BaseApp;
import com.selvinor.saibeans.SaiWordsResp;
import com.garlabex.base.BaseViewModel;

import java.util.List;

/**
 * 排行分类的 viewmodel
 */
public class SaiClassifyRankVM extends BaseViewModel<Repository> {

    public MutableLiveData<List<SaiWordsResp.WordBean>> words = new MutableLiveData<>();

    public SaiClassifyRankVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Example: with 5 cached words and 8 from the server, the screen keeps showing 5 and the next
     * call shows the 8. A response whose code is not a success leaves both cache and screen
     * unchanged.
     */
    public void loadData() {
        List<SaiWordsResp.WordBean> cached = LocalCache.getList(BaseApp.getInstance(), SaiWordsResp.WordBean.class);
        if (cached.size() > 0) {
            words.setValue(cached);
        }

        DataManager.getInstance().getSaiWords().subscribe(new ApiCallback<SaiWordsResp>() {
            @NonNull
            @Override
            public Class<SaiWordsResp> getClazz() {
                return SaiWordsResp.class;
            }

            @Override
            public void onSuccess(SaiWordsResp data) {
                super.onSuccess(data);
                if (ResultCode.SUCCESS.isSuccess(data.getCode())) {
                    LocalCache.putList(BaseApp.getInstance(), data.getResult());
                    if (cached.size() == 0) {
                        words.setValue(data.getResult());
                    }
                }
            }
        });
    }
}
