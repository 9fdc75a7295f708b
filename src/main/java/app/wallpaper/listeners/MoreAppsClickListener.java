/*
 * Click handler that opens the link stored in the more_app_link string resource with an
 * ACTION_VIEW intent from HomeActivity.
 */
package app.wallpaper.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixvalio.girlyglitterwallpapershd.R;
import com.ixvalio.girlyglitterwallpapershd.presentation.main.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MoreAppsClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public MoreAppsClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HomeActivity homeActivity = this.activity;
        Intrinsics.checkNotNullParameter(homeActivity, "this$0");
        // The link is read from resources at click time and parsed as a Uri. If no installed app
        // handles VIEW for it, startActivity throws ActivityNotFoundException to the caller.
        homeActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(homeActivity.getString(R.string.more_app_link))));
    }
}
