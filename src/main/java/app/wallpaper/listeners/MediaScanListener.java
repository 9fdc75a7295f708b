/*
 * Scan-completion listener for MediaScannerConnection whose callback has an empty body, so the
 * reported path and uri are dropped.
 */
package app.wallpaper.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public final void onScanCompleted(String path, Uri uri) {
    }
}
