package app.ads.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

import io.reactivex.Observable;

/**
 * Shrinks a picked image before upload: scaled down by powers of two until its longer side is at
 * most MAX_SIDE pixels and saved as a JPEG in the cache directory.
 */
public class ImageCompressor {
    public static final int MAX_SIDE = 1280;
    public static final int QUALITY = 80;

    public final Context context;

    public ImageCompressor(Context context) {
        this.context = context;
    }

    /** The compressed copy; a file that does not decode as an image is handed on as it is. */
    public Observable<File> compress(File file) {
        return Observable.fromCallable(() -> {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);
            int side = Math.max(options.outWidth, options.outHeight);
            options.inSampleSize = 1;
            while (side / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
            if (bitmap == null) {
                return file;
            }
            File out = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
            }
            bitmap.recycle();
            return out;
        });
    }
}
