package core.app.util;

import java.io.IOException;

import app.common.util.OkHttpHelper;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the cloud tip, a short text at the address it is given; "" when there is none. Blocks,
 * so it runs off the main thread.
 */
public class CloudTipLoader {
    public static final CloudTipLoader INSTANCE = new CloudTipLoader();

    public String load(String url) {
        if (url == null || !url.startsWith("http")) return "";
        try (Response r = OkHttpHelper.CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            return r.isSuccessful() && r.body() != null ? r.body().string().trim() : "";
        } catch (IOException e) {
            return "";
        }
    }
}
