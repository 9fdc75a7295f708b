/*
 * PostActionHandler calls onFinished when the ad closes or when no ad is ready.
 */
package ads

/**
 * What runs once an ad has closed, or at once when no ad is shown.
 */
interface AdCallback {
    fun onFinished()
}
