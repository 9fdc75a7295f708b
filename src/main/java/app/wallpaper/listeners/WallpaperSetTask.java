package app.wallpaper.listeners;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.Toast;

import com.ixvalio.girlyglitterwallpapershd.presentation.main.PhotoViewActivity;

import java.util.concurrent.Callable;

import compat.WallpaperCompat;
import enums.UnboxedEnums;
import imaging.BitmapScaler;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

/**
 * Loads the image at uri as a bitmap and sets it as wallpaper for the chosen target. Any failure
 * is logged, shown as a toast and rethrown, so the caller does not take it for success.
 */
public final class WallpaperSetTask implements Callable {
    public final PhotoViewActivity activity;
    public final Uri uri;
    public final int wallpaperType;

    public WallpaperSetTask(PhotoViewActivity photoViewActivity, Uri uri, int wallpaperType) {
        this.activity = photoViewActivity;
        this.uri = uri;
        this.wallpaperType = wallpaperType;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        PhotoViewActivity photoViewActivity = this.activity;
        Intrinsics.checkNotNullParameter(photoViewActivity, "this$0");
        Uri uri = this.uri;
        Intrinsics.checkNotNullParameter(uri, "$uri");
        int wallpaperType = this.wallpaperType;
        UnboxedEnums.checkNotNull(wallpaperType, "$wallpaperType");
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(photoViewActivity.getContentResolver(), uri);
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(photoViewActivity);
            // Below API 24 there is no separate lock-screen target. The unscaled bitmap is set as
            // the wallpaper, whatever the type.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                wallpaperManager.setBitmap(bitmap);
                return Unit.INSTANCE;
            }
            // Ordinal 0 goes through WallpaperCompat, 1 sets the lock screen only, and 2 uses
            // plain setBitmap. Each is scaled to the screen first.
            switch (UnboxedEnums.ordinal(wallpaperType)) {
                case 0:
                    Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
                    return WallpaperCompat.setBitmap(wallpaperManager, BitmapScaler.scaleToScreen(photoViewActivity, bitmap));
                case 1:
                    Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
                    return WallpaperApplier.applyBitmap(wallpaperManager, BitmapScaler.scaleToScreen(photoViewActivity, bitmap));
                case 2:
                    Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
                    wallpaperManager.setBitmap(BitmapScaler.scaleToScreen(photoViewActivity, bitmap));
                    return Unit.INSTANCE;
                default:
                    // This throw happens inside the try, so an unknown type ends up as an error
                    // toast.
                    throw new NoWhenBranchMatchedException();
            }
        } catch (Exception error) {
            Timber.e(error);
            // An exception without a message, such as NoWhenBranchMatchedException, is shown by name.
            String localizedMessage = error.getLocalizedMessage() != null ? error.getLocalizedMessage() : error.toString();
            Intrinsics.checkNotNullExpressionValue(localizedMessage, "e.localizedMessage");
            // This task runs on an io thread, which has no looper to toast on, so the toast is
            // made on the UI thread.
            photoViewActivity.runOnUiThread(() -> Toast.makeText(photoViewActivity, localizedMessage, Toast.LENGTH_SHORT).show());
            throw error;
        }
    }
}
