/*
 * Logs at debug level once Unity Ads reports that its initialization is complete.
 */
package listeners

import com.unity3d.ads.IUnityAdsInitializationListener

import timber.log.Timber

class UnityInitializationListener : IUnityAdsInitializationListener {
    override fun onInitializationComplete() {
        Timber.d("Unity Ads initialized")
    }
}
