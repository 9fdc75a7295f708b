package app.wallpaper.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ixvalio.girlyglitterwallpapershd.presentation.main.PhotoViewActivity;

/**
 * Scan-completion callback that ignores both the path and the uri. It exists only to meet the
 * scanner API.
 */
public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public final void onScanCompleted(String path, Uri uri) {
        int initFlag = PhotoViewActivity.INIT_FLAG;
    }
}
