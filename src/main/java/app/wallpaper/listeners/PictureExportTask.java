/*
 * Copies an image file into a per-app folder under the external Pictures directory and returns the
 * new file's path. The folder is named after the app_name string. The file name joins app_name
 * with a timestamp down to the second and a .jpg suffix. A failed copy is rethrown wrapped in
 * IllegalArgumentException.
 */
package app.wallpaper.listeners;

import android.os.Environment;
import android.text.format.DateFormat;

import com.ixvalio.girlyglitterwallpapershd.R;
import com.ixvalio.girlyglitterwallpapershd.presentation.main.PhotoViewActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class PictureExportTask implements Callable {
    public final PhotoViewActivity activity;
    public final File resource;

    public PictureExportTask(PhotoViewActivity photoViewActivity, File file) {
        this.activity = photoViewActivity;
        this.resource = file;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        PhotoViewActivity photoViewActivity = this.activity;
        Intrinsics.checkNotNullParameter(photoViewActivity, "this$0");
        File file = this.resource;
        Intrinsics.checkNotNullParameter(file, "$resource");
        String path = Environment.getExternalStorageDirectory().getPath();
        File folder = new File(path + "/Pictures/" + photoViewActivity.getString(R.string.app_name));
        if (!folder.exists()) {
            // mkdirs also creates missing parent folders. Its boolean result is not checked, so a
            // failure only shows when the output stream is opened.
            folder.mkdirs();
        }
        // Names look like <app_name>yyyy_MM_dd_HH_mm_ss.jpg, with no separator after the app name.
        // Two exports in the same second get the same name, and FileOutputStream truncates, so the
        // second overwrites the first.
        String fileName = photoViewActivity.getString(R.string.app_name) + DateFormat.format("yyyy_MM_dd_HH_mm_ss", new Date()).toString() + ".jpg";
        File target = new File(folder, fileName);
        // The input stream is opened outside the try, so a missing source file throws
        // FileNotFoundException directly rather than the wrapped exception.
        FileInputStream fileInputStream = new FileInputStream(file);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(target);
            // Copies in 1024-byte chunks. A 2500-byte file reads 1024, 1024, 452, then -1, which
            // ends the loop.
            byte[] buffer = new byte[1024];
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read <= 0) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            // Both streams are closed here on the normal path; the catch closes them on error.
            fileOutputStream.close();
            fileInputStream.close();
            String targetPath = target.getPath();
            Intrinsics.checkNotNullExpressionValue(targetPath, "file2.path");
            return targetPath;
        } catch (Throwable error) {
            fileInputStream.close();
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
            // Any failure, IOException included, leaves as IllegalArgumentException with the cause
            // attached. A partly written target file stays on disk.
            throw new IllegalArgumentException(error);
        }
    }
}
