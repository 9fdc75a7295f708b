/*
 * Closing the ad leaves the app exactly where it was.
 */
package navigation

import ads.AdCallback

/**
 * For an ad shown when nothing is to follow it.
 */
class CompletionCallback : AdCallback {
    override fun onFinished() {}
}
