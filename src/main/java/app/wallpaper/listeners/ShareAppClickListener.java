/*
 * Click handler that shares a text message plus a store link to this app through the system
 * chooser.
 */
package app.wallpaper.listeners;

import android.content.Intent;
import android.view.View;

import com.ixvalio.girlyglitterwallpapershd.R;
import com.ixvalio.girlyglitterwallpapershd.presentation.main.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShareAppClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public ShareAppClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HomeActivity homeActivity = this.activity;
        Intrinsics.checkNotNullParameter(homeActivity, "this$0");
        StringBuilder builder = new StringBuilder();
        builder.append(homeActivity.getString(R.string.share_message));
        // The link ends with the running package name and follows share_message after a single
        // space.
        builder.append(" " + "http://play.google.com/store/apps/details?id=" + homeActivity.getPackageName());
        String shareText = builder.toString();
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", shareText);
        // text/plain with EXTRA_TEXT lets apps that accept plain-text shares appear in the
        // chooser.
        intent.setType("text/plain");
        // createChooser shows the picker titled "Share to" on every click, instead of a remembered
        // default.
        homeActivity.startActivity(Intent.createChooser(intent, "Share to"));
    }
}
