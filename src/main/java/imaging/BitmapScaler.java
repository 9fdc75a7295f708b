package imaging;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.google.android.gms.internal.measurement.z8_2;

public final class BitmapScaler {
    // Scales the bitmap to the screen's size in pixels.
    public static Bitmap scaleToScreen(Activity activity, Bitmap bitmap) {
        return Bitmap.createScaledBitmap(bitmap, z8_2.e(new DisplayMetrics(), activity), z8_2.d(new DisplayMetrics(), activity), true);
    }
}
