/*
 * Each call fills the given metrics from the default display again and returns one dimension, so
 * the caller's DisplayMetrics is overwritten. BitmapScaler passes a fresh one for each call.
 */
package imaging;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The screen's width and height in pixels, read into the given metrics.
 */
public final class ScreenSize {
    public static int width(DisplayMetrics metrics, Activity activity) {
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int height(DisplayMetrics metrics, Activity activity) {
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }
}
