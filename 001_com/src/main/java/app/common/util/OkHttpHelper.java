package app.common.util;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain GET requests (the local P2P engine's control calls, downloads), answered on OkHttp's
 * thread; the response is closed once the callback returns.
 */
public class OkHttpHelper {
    public static final OkHttpClient CLIENT = new OkHttpClient();

    public interface Callback {
        void onFailure(IOException e);

        void onResponse(Response response);
    }

    public static void get(String url, Callback callback) {
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    callback.onResponse(r);
                }
            }
        });
    }
}
