/*
 * Base fragment that holds the home-screen data in two LiveData fields for subclasses to observe.
 * loadNavConf prefers the nav list from the app's init bean and only calls the channels API when
 * that bean is absent or its list is empty; the host's loading dialog is shown during the request.
 * loadWords posts cached recommended words first and refreshes the cache from the server.
 * onHiddenChanged reloads the navigation when the fragment becomes visible, depending on the
 * loaded flag.
 */
package app.home.item;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import app.ads.AccountManager;
import app.ads.CacheHelper;
import app.network.ApiClient;
import app.network.SimpleDataSubscriber;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.garvinex.base.BaseApp;
import com.garvinex.zdzact.MainActivity;
import com.garvinex.zdzbeans.ZdzNavConf;
import com.garvinex.zdzbeans.ZdzNavConfResp;
import com.garvinex.zdzbeans.ZdzWordsResp;

import java.util.List;

public class HomeDataFragment extends Fragment {

    public MutableLiveData<List<ZdzNavConf>> navConfLiveData = new MutableLiveData<>();

    public MutableLiveData<List<ZdzWordsResp.WordBean>> wordsLiveData = new MutableLiveData<>();

    /**
     * Starts true and is cleared in loadNavConf; nothing in this class sets it back to true, so
     * after any load, onHiddenChanged stops reloading.
     */
    public boolean loaded = true;

    public void loadNavConf() {
        loaded = false;
        // The cached list wins: when the init bean has a non-empty nav list, the LiveData is set
        // synchronously and no request is made.
        if (BaseApp.getInstance().getSysInitBean() != null) {
            List<ZdzNavConf> list = BaseApp.getInstance().getSysInitBean().getNav_conf();
            if (list.size() > 0) {
                navConfLiveData.setValue(list);
                return;
            }
        }
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showLoaddingDialog();
        }
        ApiClient.getInstance().getChannels().subscribe(new SimpleDataSubscriber<ZdzNavConfResp>() {
            @Override
            @NonNull
            public Class<ZdzNavConfResp> getDataClass() {
                return ZdzNavConfResp.class;
            }

            @SuppressLint("MissingPermission")
            @Override
            public void onFinish(boolean success, @Nullable ZdzNavConfResp data, @Nullable Throwable throwable) {
                super.onFinish(success, data, throwable);
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).dismissDialog();
                }
                if (data != null) {
                    navConfLiveData.setValue(data.getResult());
                } else if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("没有网络，请检查网络连接状态");
                }
            }
        });
    }

    public void loadWords() {
        List<ZdzWordsResp.WordBean> history = CacheHelper.getList(BaseApp.getInstance(), ZdzWordsResp.WordBean.class);
        // Cached words are shown at once. The server result then reaches the LiveData only when
        // there was no cache; otherwise it is just saved. For example, with 3 cached words the
        // screen keeps those 3, and the next call shows the fresh list.
        if (history.size() > 0) {
            wordsLiveData.setValue(history);
        }
        ApiClient.getInstance().getWordsRecommend().subscribe(new SimpleDataSubscriber<ZdzWordsResp>() {
            @Override
            @NonNull
            public Class<ZdzWordsResp> getDataClass() {
                return ZdzWordsResp.class;
            }

            @Override
            public void onData(ZdzWordsResp data) {
                super.onData(data);
                if (AccountManager.INSTANCE.isSuccess(data.getCode())) {
                    CacheHelper.saveList(BaseApp.getInstance(), data.getResult());
                    if (history.size() == 0) {
                        wordsLiveData.setValue(data.getResult());
                    }
                }
            }
        });
    }

    /**
     * Relies on getContext(), so it only works while the fragment is attached.
     */
    public int resolveColor(int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && loaded) {
            loadNavConf();
        }
    }
}
