/*
 * Log the end of an album sync through Timber: completion at debug level, and a failure with its
 * throwable at error level.
 */
package callbacks

import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

object AlbumSyncCompleteHandler : () -> Unit {
    override fun invoke() {
        Timber.d("Album synced")
    }
}

class AlbumSyncErrorHandler : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Timber.e(error)
    }
}
