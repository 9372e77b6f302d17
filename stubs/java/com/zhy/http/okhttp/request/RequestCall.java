// Stand-in for okhttputils (not served): runs a built request on OkHttp, at once or in the background.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final Request request;
    private final int id;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    public Response execute() throws IOException {
        return OkHttpUtils.client.newCall(request).execute();
    }

    /** The answer reaches the callback on OkHttp's own thread. */
    public void execute(final StringCallback callback) {
        OkHttpUtils.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(call, e, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    callback.onResponse(response.body().string(), id);
                } catch (IOException e) {
                    callback.onError(call, e, id);
                }
            }
        });
    }
}
