/*
 * Stretches a bitmap to exactly the screen's pixel width and height with filtering, so its aspect
 * ratio is not kept.
 */
package imaging;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

public final class BitmapScaler {
    // Scales the bitmap to the screen's size in pixels.
    public static Bitmap scaleToScreen(Activity activity, Bitmap bitmap) {
        return Bitmap.createScaledBitmap(bitmap, ScreenSize.width(new DisplayMetrics(), activity), ScreenSize.height(new DisplayMetrics(), activity), true);
    }
}
