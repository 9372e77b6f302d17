package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.UriUtils;

import java.io.File;

/**
 * Takes an image with the camera or picks one through the system picker (ACTION_GET_CONTENT),
 * crops it on request, and hands the caller a local file of each result (a content uri is copied
 * into the cache by utilcode). The camera and crop files live in the cache, shared through the
 * app's FileProvider.
 */
public class PhotoPicker {
    public static final int REQUEST_CAMERA = 0x5000;
    public static final int REQUEST_PICK = 0x5001;
    public static final int REQUEST_CROP = 0x5002;
    private static final PhotoPicker INSTANCE = new PhotoPicker();

    public static PhotoPicker getInstance() {
        return INSTANCE;
    }

    public void openCamera(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, shared(activity, cacheFile(activity, "camera.jpg")))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void openGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, REQUEST_PICK);
    }

    /** Asks the system's crop screen for a square crop of the image at path. */
    public void startCrop(Activity activity, String path) {
        Intent intent = new Intent("com.android.camera.action.CROP")
                .setDataAndType(shared(activity, new File(path)), "image/*")
                .putExtra("crop", "true").putExtra("aspectX", 1).putExtra("aspectY", 1)
                .putExtra(MediaStore.EXTRA_OUTPUT, shared(activity, cacheFile(activity, "crop.jpg")))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /** Results of other requests are left alone; a canceled request fails, an unreadable pick errs. */
    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data, Callback callback) {
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_PICK && requestCode != REQUEST_CROP) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            callback.onFail("canceled");
        } else if (requestCode == REQUEST_CAMERA) {
            callback.onCameraResult(cacheFile(activity, "camera.jpg").getPath());
        } else if (requestCode == REQUEST_CROP) {
            callback.onCropResult(cacheFile(activity, "crop.jpg").getPath());
        } else {
            File file = data == null || data.getData() == null ? null : UriUtils.uri2File(data.getData());
            if (file == null || !file.exists()) {
                callback.onError("unreadable: " + (data == null ? null : data.getData()));
            } else {
                callback.onGalleryResult(file.getPath());
            }
        }
    }

    private static File cacheFile(Activity activity, String name) {
        return new File(activity.getCacheDir(), name);
    }

    private static Uri shared(Activity activity, File file) {
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".utilcode.fileprovider", file);
    }

    /** Each caller overrides the results of the requests it makes. */
    public interface Callback {
        default void onCameraResult(String filePath) {
        }

        default void onGalleryResult(String filePath) {
        }

        default void onCropResult(String filePath) {
        }

        default void onFail(String error) {
        }

        default void onError(String error) {
        }
    }
}
