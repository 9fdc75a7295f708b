/*
 * Click handler that opens the navigation drawer of the HomeActivity from the left edge.
 */
package app.wallpaper.listeners;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.ixvalio.girlyglitterwallpapershd.R;
import com.ixvalio.girlyglitterwallpapershd.presentation.main.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DrawerOpenClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public DrawerOpenClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HomeActivity homeActivity = this.activity;
        // The view under drawer_layout is cast to DrawerLayout, so that id must name a
        // DrawerLayout or the click throws ClassCastException.
        Intrinsics.checkNotNullParameter(homeActivity, "this$0");
        ((DrawerLayout) homeActivity.findCachedView(R.id.drawer_layout)).openDrawer(Gravity.LEFT);
    }
}
