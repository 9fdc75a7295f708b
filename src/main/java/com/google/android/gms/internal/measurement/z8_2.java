package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * R8-style helpers: the screen's width and height in pixels, read into the given metrics.
 */
public final class z8_2 {
    public static int e(DisplayMetrics metrics, Activity activity) {
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int d(DisplayMetrics metrics, Activity activity) {
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }
}
