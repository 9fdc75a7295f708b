/*
 * Runs one of two deferred actions chosen by kind, and casts target and argument to types that
 * depend on it. Kind 0 finishes a photo save on PhotoViewActivity. It hides loading, asks the
 * media scanner to index the saved path, shows a snackbar and hands off to PostActionHandler. Any
 * other kind adds a Provider to a LazyValueSet under that set's lock.
 */
package app.wallpaper.listeners;

import android.content.Intent;
import android.net.Uri;

import com.ixvalio.girlyglitterwallpapershd.R;
import com.ixvalio.girlyglitterwallpapershd.presentation.main.PhotoViewActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.inject.Provider;

import actions.PostActionHandler;
import components.LazyValueSet;
import kotlin.jvm.internal.Intrinsics;
import navigation.CompletionCallback;

public final class DelayedActionRunnable implements Runnable {
    /**
     * Selects the branch in run: 0 for the photo-save path and anything else for the provider
     * path. Target and argument must match that choice or the casts throw ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public DelayedActionRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                PhotoViewActivity photoViewActivity = (PhotoViewActivity) this.target;
                String path = (String) this.argument;
                Intrinsics.checkNotNullParameter(photoViewActivity, "this$0");
                photoViewActivity.hideLoading();
                photoViewActivity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + path)));
                Snackbar.make(photoViewActivity.findCachedView(R.id.viewPager), "Photo saved in " + photoViewActivity.getString(R.string.app_name) + " Folder", Snackbar.LENGTH_LONG).show();
                PostActionHandler.handle(photoViewActivity, new CompletionCallback());
                return;
            default:
                LazyValueSet valueSet = (LazyValueSet) this.target;
                Provider provider = (Provider) this.argument;
                // While values is still null, the provider is only queued in providers. Once
                // values exists, the provider is resolved at once with get() and its result is
                // added. Holding the set's monitor keeps the null check and the add in one step
                // for any code that locks the same object.
                synchronized (valueSet) {
                    if (valueSet.values == null) {
                        valueSet.providers.add(provider);
                    } else {
                        valueSet.values.add(provider.get());
                    }
                }
                return;
        }
    }
}
