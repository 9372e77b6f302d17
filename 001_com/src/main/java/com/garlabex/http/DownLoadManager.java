/*
 * Runs one download per call on a new thread: onStart on the caller's thread, then the Retrofit
 * call executed synchronously, the body written by the callback's saveFile, and onSuccess and
 * onCompleted posted together to the main thread. Any failure, including a non-2xx reply or a
 * write error, reaches onError on the main thread instead.
 */
package com.garlabex.http;

import android.os.Handler;
import android.os.Looper;

import com.garlabex.http.download.ProgressCallBack;

import java.io.IOException;

import app.network.ApiClient;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Downloads a file (ApiService.downloadFile) on its own thread into the callback's file.
 */
public class DownLoadManager {
    private static final DownLoadManager INSTANCE = new DownLoadManager();

    public static DownLoadManager getInstance() {
        return INSTANCE;
    }

    public void load(String url, ProgressCallBack<ResponseBody> callBack) {
        Handler main = new Handler(Looper.getMainLooper());
        callBack.onStart();
        new Thread(() -> {
            try {
                Response<ResponseBody> response = ApiClient.getInstance().downloadFile(url).execute();
                // A failed status or a missing body becomes an IOException so it takes the same
                // error path as network failures.
                if (!response.isSuccessful() || response.body() == null) throw new IOException("HTTP " + response.code());
                // The body is closed when this block ends, before the posted callbacks run, so
                // onSuccess must not read from it.
                try (ResponseBody body = response.body()) {
                    callBack.saveFile(body);
                    main.post(() -> {
                        callBack.onSuccess(body);
                        callBack.onCompleted();
                    });
                }
            } catch (Exception e) {
                main.post(() -> callBack.onError(e));
            }
        }, "download").start();
    }
}
