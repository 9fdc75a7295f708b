/*
 * bundleOf stores each value by its Bundle type, so a Photo goes in as Serializable. A value of an
 * unsupported type throws IllegalArgumentException.
 */
package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.core.os.bundleOf

object ActivityStarter {
    /**
     * Starts the activity with each pair as an extra.
     */
    @JvmStatic
    fun start(context: Context, activity: Class<out Activity>, extras: Array<out Pair<String, Any?>>) {
        context.startActivity(Intent(context, activity).putExtras(bundleOf(*extras)))
    }
}
