/*
 * AdsManager reads activity at each load. Once the activity has been collected this reads null,
 * and the load is skipped.
 */
package support

import android.app.Activity

import java.lang.ref.WeakReference

/**
 * The activity ads are loaded for, held weakly so it is not kept after it is gone.
 */
class ActivityProvider(activity: Activity) {
    private val reference = WeakReference(activity)

    val activity: Activity?
        get() = reference.get()
}
