/*
 * Click handler that closes a dialog and then finishes the HomeActivity it belongs to, so one tap
 * leaves the screen.
 */
package app.wallpaper.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.ixvalio.girlyglitterwallpapershd.presentation.main.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final HomeActivity activity;

    public DialogDismissClickListener(Dialog dialog, HomeActivity homeActivity) {
        this.dialog = dialog;
        this.activity = homeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The dialog is dismissed first, so it is closed before its activity goes away.
        dialog.dismiss();
        activity.finish();
    }
}
