/*
 * Used by PhotoViewTest through @Config so that getBitmap really opens the uri: a missing file
 * raises an IOException instead of yielding a bitmap.
 */
package com.ixvalio.girlyglitterwallpapershd;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Reads the image at the uri as Android does; Robolectric's own shadow makes a bitmap of any uri.
 */
@Implements(MediaStore.Images.Media.class)
public class ReadingMediaShadow {
    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        try (InputStream input = resolver.openInputStream(uri)) {
            // decodeStream gives null, not an exception, for bytes it cannot decode.
            return BitmapFactory.decodeStream(input);
        }
    }
}
