package app.main.utils.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.garvinex.base.BaseApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Where the invite poster is kept: dir/fileName in the app's pictures folder.
 */
public class ShareImageStorage {
    public static String dir = BaseApp.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
    public static String fileName = "invite_poster.png";

    /** Writes bitmap as the poster, replacing an earlier one. */
    public static void save(Context context, Bitmap bitmap) throws IOException {
        File folder = new File(dir);
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, fileName))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
