/*
 * Only setContentView runs, so the dialog's views can be found right after this call.
 */
package dialogviews;

import android.app.Dialog;

/**
 * Puts a layout into a dialog as its content. flags are the R8 default-argument mask the callers
 * pass; every optional argument keeps its default.
 */
public final class DialogLayouts {
    public static void customView(Dialog dialog, int layout, int flags) {
        dialog.setContentView(layout);
    }
}
