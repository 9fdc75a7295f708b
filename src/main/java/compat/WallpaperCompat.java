/*
 * A null crop hint uses the whole bitmap, and true allows backup. The int returned is
 * WallpaperManager's id for the new wallpaper.
 */
package compat;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import java.io.IOException;

public final class WallpaperCompat {
    // Sets the bitmap as the home screen wallpaper only.
    public static int setBitmap(WallpaperManager wallpaperManager, Bitmap bitmap) throws IOException {
        return wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
    }
}
