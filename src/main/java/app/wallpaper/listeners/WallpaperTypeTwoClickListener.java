/*
 * Click handler for one option in a wallpaper dialog. It asks PhotoViewActivity to set the image
 * at uri as wallpaper with type code 2, then closes the dialog.
 */
package app.wallpaper.listeners;

import android.net.Uri;
import android.view.View;

import com.ixvalio.girlyglitterwallpapershd.presentation.main.PhotoViewActivity;

import dialogs.AppDialog;
import kotlin.jvm.internal.Intrinsics;

public final class WallpaperTypeTwoClickListener implements View.OnClickListener {
    public final PhotoViewActivity activity;
    public final Uri uri;
    public final AppDialog dialog;

    public WallpaperTypeTwoClickListener(PhotoViewActivity photoViewActivity, Uri uri, AppDialog dialog) {
        this.activity = photoViewActivity;
        this.uri = uri;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PhotoViewActivity photoViewActivity = this.activity;
        Intrinsics.checkNotNullParameter(photoViewActivity, "this$0");
        AppDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // Code 2 is the only difference from the sibling handlers, which pass 1 and 3;
        // setWallpaper decides what it selects. The dialog is dismissed after the request is
        // handed off, whatever its outcome.
        photoViewActivity.setWallpaper(2, this.uri);
        dialog.dismiss();
    }
}
