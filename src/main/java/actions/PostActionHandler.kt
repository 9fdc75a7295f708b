/*
 * Shows the ad in the lowest-numbered ready slot before an action, and runs the action through the
 * callback when that ad closes. The slot is taken from AdsManager's shared readyAds, which is
 * sorted by slot number.
 */
package actions

import android.app.Activity

import ads.AdCallback
import ads.AdsManager

import com.google.android.gms.ads.interstitial.InterstitialAd
import com.startapp.sdk.adsbase.StartAppAd
import com.unity3d.ads.UnityAds

object PostActionHandler {
    /**
     * Shows the ad of the first ready slot, then calls back once it closes; with none ready it
     * calls back at once.
     */
    @JvmStatic
    fun handle(activity: Activity, callback: AdCallback) {
        val slot = AdsManager.readyAds.keys.firstOrNull() ?: return callback.onFinished()
        val onClosed = { callback.onFinished() }
        // remove both returns the network and frees the slot, so each loaded ad is shown once. For
        // example, {1=STARTAPP, 2=ADMOB} shows StartApp and leaves {2=ADMOB}.
        when (AdsManager.readyAds.remove(slot)) {
            "ADMOB" -> InterstitialAd.show(activity, onClosed)
            "STARTAPP" -> StartAppAd(activity).showAd(onClosed)
            "UNITY" -> UnityAds.show(activity, onClosed)
        }
    }
}
