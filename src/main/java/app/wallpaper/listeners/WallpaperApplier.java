package app.wallpaper.listeners;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import java.io.IOException;

public final class WallpaperApplier {
    // Sets the bitmap as the lock screen wallpaper only.
    public static int applyBitmap(WallpaperManager wallpaperManager, Bitmap bitmap)
            throws IOException {
        // A null crop uses the whole bitmap, and true allows backup. Returns the wallpaper id.
        return wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
    }
}
