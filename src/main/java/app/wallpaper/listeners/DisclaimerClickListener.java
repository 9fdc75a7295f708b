/*
 * Click handler that builds a new AppDialog on the HomeActivity for each tap, gives it the
 * disclaimer layout as content and shows it.
 */
package app.wallpaper.listeners;

import android.view.View;

import com.ixvalio.girlyglitterwallpapershd.R;
import com.ixvalio.girlyglitterwallpapershd.presentation.main.HomeActivity;

import dialogs.AppDialog;
import dialogviews.DialogLayouts;
import kotlin.jvm.internal.Intrinsics;

public final class DisclaimerClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public DisclaimerClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HomeActivity homeActivity = this.activity;
        Intrinsics.checkNotNullParameter(homeActivity, "this$0");
        AppDialog dialog = new AppDialog(homeActivity);
        // The content is set before show(), so the dialog appears with the layout already in
        // place.
        DialogLayouts.customView(dialog, R.layout.dialog_disclaimer, 54);
        dialog.show();
    }
}
