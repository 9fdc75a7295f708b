/*
 * Click handler on HomeActivity that opens FavoriteActivity through ActivityStarter.
 */
package app.wallpaper.listeners;

import android.view.View;

import com.ixvalio.girlyglitterwallpapershd.presentation.main.FavoriteActivity;
import com.ixvalio.girlyglitterwallpapershd.presentation.main.HomeActivity;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import navigation.ActivityStarter;

public final class FavoriteNavClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public FavoriteNavClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        // An empty Pair array is passed, so no key-value pairs go with the start request.
        ActivityStarter.start(this.activity, FavoriteActivity.class, new Pair[0]);
    }
}
