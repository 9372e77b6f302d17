/*
 * Supplies recommended words through wordList: loadWords publishes the cached list at once and
 * only calls the network when that list is empty, then publishes a successful response and stores
 * it in the cache.
 */
package com.garvinex.zdzact.zdzclassify;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.network.ApiClient;
import app.network.SimpleDataSubscriber;
import app.network.ServiceHolder;
import app.ads.AccountManager;
import app.ads.CacheHelper;

import com.garlabex.base.BaseViewModel;
import com.garvinex.base.BaseApp;
import com.garvinex.zdzbeans.ZdzWordsResp;

import java.util.List;

public class ZdzClassifyRankVM extends BaseViewModel<ServiceHolder> {

    public MutableLiveData<List<ZdzWordsResp.WordBean>> wordList=new MutableLiveData<>();

    public ZdzClassifyRankVM(@NonNull Application app) {
        super(app);
    }

    public void loadWords(){
        List<ZdzWordsResp.WordBean> cacheWords = CacheHelper.getList(BaseApp.getInstance(),ZdzWordsResp.WordBean.class);
        // Publishing before the size check means observers get the cached list, even an empty one,
        // before any network reply.
        wordList.setValue(cacheWords);
        if(cacheWords.size()>0){
            return;
        }
        ApiClient.getInstance().getWordsRecommend()
                .subscribe(new SimpleDataSubscriber<ZdzWordsResp>() {
                    @Override public void onData(ZdzWordsResp response) {
                        super.onData(response);
                        handleWords(response);
                    }
                    @Override @NonNull public Class<ZdzWordsResp> getDataClass() {
                        return ZdzWordsResp.class;
                    }
                    public void handleWords(ZdzWordsResp response){
                        // If AccountManager does not report the code as a success, the method
                        // returns early, so wordList keeps the cached value.
                        if(AccountManager.INSTANCE.isSuccess(response.getCode())){}else{
                            return;
                        }
                        // cacheWords is the list read before the request, and the request only
                        // runs when that list was empty, so a successful result is saved.
                        if(cacheWords.size()==0){
                            CacheHelper.save(BaseApp.getInstance(), response.getResult());
                        }
                        wordList.setValue(response.getResult());
                    }
                });
    }
}
