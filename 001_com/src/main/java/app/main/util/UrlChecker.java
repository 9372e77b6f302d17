package app.main.util;

import android.app.Activity;
import android.text.TextUtils;

import java.io.IOException;

import app.common.util.OkHttpHelper;
import app.main.widget.dialog.VerifyDialog;
import okhttp3.Response;

/**
 * Checks a play address before it is played: the check address is requested while a VerifyDialog
 * shows, and the listener gets 100 when it answers 200, else the answer's code (-1 without one).
 */
public class UrlChecker {
    public static final UrlChecker instance = new UrlChecker();

    public void check(Activity activity, String checkUrl, VerifyDialog.OnResultListener listener) {
        VerifyDialog dialog = new VerifyDialog(activity);
        dialog.show();
        OkHttpHelper.get(checkUrl, new OkHttpHelper.Callback() {
            @Override
            public void onFailure(IOException e) {
                done(-1);
            }

            @Override
            public void onResponse(Response response) {
                done(response.code() == 200 ? 100 : response.code());
                response.close();
            }

            private void done(int res) {
                activity.runOnUiThread(() -> {
                    dialog.dismiss();
                    listener.onResult(res);
                });
            }
        });
    }

    /** The play address with its ck as a query parameter; without a ck the address as it is. */
    public static String buildVodUrl(String url, String ck) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(ck)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "ck=" + ck;
    }
}
