/*
 * Moves all work to the main thread: onResponse only posts, and both the parse and the onSuccess
 * or onFailure call that follows run there.
 */
package com.lib.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lib.common.ToastUtils;

/**
 * 请求的回调：在任意线程交来返回的 JSON，在主线程转成 T 交给 onSuccess（没有内容时是 null）；
 * 不能解析时交给 onFailure，默认提示出错信息。
 */
public abstract class HttpCallback<T> {

    /**
     * A single handler, shared by all instances and bound to the main looper when the class loads.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Class<T> clazz;

    /**
     * The context is not kept; only the target class is stored.
     */
    public HttpCallback(Context context, Class<T> clazz) {
        this.clazz = clazz;
    }

    public abstract void onSuccess(T result);

    public void onFailure(int code, String message) {
        ToastUtils.show(message);
    }

    public void onResponse(final String json) {
        mainHandler.post(() -> {
            T result;
            try {
                result = new Gson().fromJson(json, clazz);
            } catch (JsonParseException e) {
                // -1 marks a parse failure, and the default onFailure shows the exception's
                // message as a toast.
                onFailure(-1, e.getMessage());
                return;
            }
            onSuccess(result);
        });
    }
}
