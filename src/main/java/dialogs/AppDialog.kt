/*
 * A plain Dialog that gets its layout from DialogLayouts.customView.
 */
package dialogs

import android.app.Dialog
import android.content.Context

class AppDialog(context: Context) : Dialog(context)
