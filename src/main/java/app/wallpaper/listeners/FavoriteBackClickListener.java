/*
 * Click handler for the back control of FavoriteActivity that acts like the system back button.
 */
package app.wallpaper.listeners;

import android.view.View;

import com.ixvalio.girlyglitterwallpapershd.presentation.main.FavoriteActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteBackClickListener implements View.OnClickListener {
    public final FavoriteActivity activity;

    public FavoriteBackClickListener(FavoriteActivity favoriteActivity) {
        this.activity = favoriteActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FavoriteActivity favoriteActivity = this.activity;
        Intrinsics.checkNotNullParameter(favoriteActivity, "this$0");
        // Going through onBackPressed means any back handling the activity overrides also runs for
        // this click.
        favoriteActivity.onBackPressed();
    }
}
