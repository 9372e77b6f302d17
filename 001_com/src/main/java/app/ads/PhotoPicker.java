package app.ads;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.UriUtils;

import java.io.File;

/**
 * Picks an image through the system picker (ACTION_GET_CONTENT) and hands the caller a local file
 * of it (a content uri is copied into the cache by utilcode).
 */
public class PhotoPicker {
    public static final int REQUEST_PICK = 0x5001;
    private static final PhotoPicker INSTANCE = new PhotoPicker();

    public static PhotoPicker getInstance() {
        return INSTANCE;
    }

    public void launch(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, REQUEST_PICK);
    }

    /** Results of other requests are left alone; a canceled pick fails, an unreadable one errs. */
    public void handleResult(Activity activity, int requestCode, int resultCode, Intent data, Callback callback) {
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            callback.onFail("canceled");
            return;
        }
        File file = UriUtils.uri2File(data.getData());
        if (file == null || !file.exists()) {
            callback.onError("unreadable: " + data.getData());
        } else {
            callback.onSuccess(file.getPath());
        }
    }

    /** Each caller overrides the results of the requests it makes. */
    public interface Callback {
        default void onSuccess(String filePath) {
        }

        default void onFail(String error) {
        }

        default void onError(String error) {
        }
    }
}
