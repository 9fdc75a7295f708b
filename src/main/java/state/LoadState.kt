/*
 * Loading until the ads JSON handlers set Success or Failure.
 */
package state

sealed class LoadState {
    object Loading : LoadState()
    object Success : LoadState()
    object Failure : LoadState()
}
