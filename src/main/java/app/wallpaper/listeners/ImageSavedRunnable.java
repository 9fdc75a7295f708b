/*
 * Finishes the image-save flow on PhotoViewActivity. It hides the loading view, shows an "Image
 * saved!" snackbar anchored to the view pager, then hands control to PostActionHandler with a
 * fresh CompletionCallback. Unlike the kind 0 path of DelayedActionRunnable, it sends no
 * media-scan broadcast.
 */
package app.wallpaper.listeners;

import com.ixvalio.girlyglitterwallpapershd.R;
import com.ixvalio.girlyglitterwallpapershd.presentation.main.PhotoViewActivity;
import com.google.android.material.snackbar.Snackbar;

import actions.PostActionHandler;
import kotlin.jvm.internal.Intrinsics;
import navigation.CompletionCallback;

public final class ImageSavedRunnable implements Runnable {
    public final PhotoViewActivity activity;

    public ImageSavedRunnable(PhotoViewActivity photoViewActivity) {
        this.activity = photoViewActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PhotoViewActivity photoViewActivity = this.activity;
        Intrinsics.checkNotNullParameter(photoViewActivity, "this$0");
        photoViewActivity.hideLoading();
        Snackbar.make(photoViewActivity.findCachedView(R.id.viewPager), "Image saved!", Snackbar.LENGTH_LONG).show();
        // Runs last, after the user has already been told the save worked.
        PostActionHandler.handle(photoViewActivity, new CompletionCallback());
    }
}
