// Plain stand-in for the TaoDou/Moqi ad SDK (ad services are not rebuilt here): every load fails at once.
package com.moqi.sdk.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.moqi.sdk.callback.RewardVideoADCallBack;

public class MQRewardVideoLoader {
    private RewardVideoADCallBack callBack;

    public MQRewardVideoLoader(Activity activity, String posId) {
    }

    public void setRewardVideoADCallBack(RewardVideoADCallBack callBack) {
        this.callBack = callBack;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> callBack.onAdFail(404, "no ad"));
    }

    public void showAD(Activity activity) {
    }
}
