package app.ads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.io.File;

/**
 * Loads pictures into views through Glide: covers and pictures cropped to fill, posters whole,
 * rounded history covers; decodes base64 images (the invite QR code).
 */
public class ImageLoader {
    public static final ImageLoader INSTANCE = new ImageLoader();

    public void load(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }

    public void loadFile(ImageView view, File file) {
        Glide.with(view).load(file).into(view);
    }

    public void loadCover(ImageView view, String url) {
        Glide.with(view).load(url).centerCrop().into(view);
    }

    public void loadPic(ImageView view, String url) {
        Glide.with(view).load(url).centerCrop().into(view);
    }

    public void loadPoster(ImageView view, String url) {
        Glide.with(view).load(url).fitCenter().into(view);
    }

    /** A radius of 0 or less gives the default 6 dp; crop fills the view before rounding. */
    public void loadRounded(ImageView view, String url, int radius, boolean crop) {
        RoundedCorners corners = new RoundedCorners(radius > 0 ? radius : SizeUtils.dp2px(6));
        (crop ? Glide.with(view).load(url).transform(new CenterCrop(), corners) : Glide.with(view).load(url).transform(corners)).into(view);
    }

    public Bitmap base64ToBitmap(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
