/*
 * Copies a file into the app's private files directory as photo_temp.jpg and returns the absolute
 * path of that copy. Each run overwrites the same temp file, so only the latest copy remains. Copy
 * errors close the streams and are rethrown as IllegalArgumentException.
 */
package app.wallpaper.listeners;

import com.ixvalio.girlyglitterwallpapershd.presentation.main.PhotoViewActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class TempFileCopyTask implements Callable {
    public final File resource;
    public final PhotoViewActivity activity;

    public TempFileCopyTask(PhotoViewActivity photoViewActivity, File file) {
        this.resource = file;
        this.activity = photoViewActivity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        File file = this.resource;
        Intrinsics.checkNotNullParameter(file, "$resource");
        PhotoViewActivity photoViewActivity = this.activity;
        Intrinsics.checkNotNullParameter(photoViewActivity, "this$0");
        File filesDir = photoViewActivity.getFilesDir();
        Intrinsics.checkNotNullExpressionValue(filesDir, "this@PhotoViewActivity.filesDir");
        // The name is fixed, so runs that overlap write into the same file.
        File tempFile = new File(filesDir, "photo_temp.jpg");
        // Opened outside the try, so a missing source throws FileNotFoundException unwrapped.
        FileInputStream fileInputStream = new FileInputStream(file);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(tempFile);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = fileInputStream.read(buffer);
                // End of stream closes both streams and returns the path. An empty source gives an
                // empty temp file.
                if (read <= 0) {
                    fileOutputStream.close();
                    fileInputStream.close();
                    return tempFile.getAbsolutePath();
                }
                fileOutputStream.write(buffer, 0, read);
            }
        } catch (Throwable error) {
            fileInputStream.close();
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
            // The cause is kept inside the IllegalArgumentException. A partial temp file is left
            // behind.
            throw new IllegalArgumentException(error);
        }
    }
}
