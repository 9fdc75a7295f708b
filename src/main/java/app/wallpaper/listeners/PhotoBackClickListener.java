/*
 * Click handler for the back control of PhotoViewActivity that acts like the system back button.
 */
package app.wallpaper.listeners;

import android.view.View;

import com.ixvalio.girlyglitterwallpapershd.presentation.main.PhotoViewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoBackClickListener implements View.OnClickListener {
    public final PhotoViewActivity activity;

    public PhotoBackClickListener(PhotoViewActivity photoViewActivity) {
        this.activity = photoViewActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PhotoViewActivity photoViewActivity = this.activity;
        Intrinsics.checkNotNullParameter(photoViewActivity, "this$0");
        // Going through onBackPressed means any back handling the activity overrides also runs for
        // this click.
        photoViewActivity.onBackPressed();
    }
}
