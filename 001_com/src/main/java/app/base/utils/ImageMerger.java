package app.base.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Builds the invite poster: the share picture with the QR code drawn on it.
 */
public class ImageMerger {
    /** A copy of background with qr centred near its bottom edge. */
    public static Bitmap merge(Bitmap background, Bitmap qr) {
        Bitmap poster = background.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(poster);
        float left = (poster.getWidth() - qr.getWidth()) / 2f;
        float top = poster.getHeight() - qr.getHeight() - qr.getHeight() / 4f;
        canvas.drawBitmap(qr, left, Math.max(0f, top), null);
        return poster;
    }
}
