package app.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ads.AppLog;
import app.core.util.JsonUtil;
import app.core.util.ResultCode;

import com.garvinex.zdzbeans.ZdzBaseBean;

import rx.Subscriber;

/**
 * Subscriber of an ApiClient call. Every answer goes to onData, whatever its code, then to
 * onFinish, with success when the code is 10000; a failed request (no answer) goes to onError,
 * onFail and onFinish(false, null, error). An answer that is not of getDataClass() is read again as
 * that class.
 */
public abstract class SimpleDataSubscriber<T> extends Subscriber<T> {

    @Nullable
    public Class<T> getDataClass() {
        return null;
    }

    public void onData(T data) {
    }

    public void onFinish(boolean success, @Nullable T data, @Nullable Throwable error) {
    }

    public void onFail(@NonNull String message) {
        AppLog.error("request failed: " + message);
    }

    @Override
    public void onNext(T data) {
        Class<T> cls = getDataClass();
        if (cls != null && data != null && !cls.isInstance(data)) {
            data = JsonUtil.GSON.fromJson(JsonUtil.toJson(data), cls);
        }
        onData(data);
        onFinish(data instanceof ZdzBaseBean && ResultCode.SUCCESS.isSuccess(((ZdzBaseBean) data).getCode()), data, null);
    }

    @Override
    public void onError(@Nullable Throwable e) {
        onFail(String.valueOf(e));
        onFinish(false, null, e);
    }

    @Override
    public void onCompleted() {
    }
}
