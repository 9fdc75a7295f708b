/*
 * Loads interstitials for the networks and ids in AdsConfig, and records in readyAds which
 * network's ad is ready in each slot. PostActionHandler later shows and clears the lowest ready
 * slot. activityProvider must be set before the first load, and a load is skipped when its
 * activity is gone.
 */
package ads

import com.google.android.gms.ads.interstitial.InterstitialAd
import com.startapp.sdk.adsbase.StartAppAd
import com.unity3d.ads.UnityAds

import support.ActivityProvider

/**
 * Loads the ads of each network into slots (1 primary, 2 secondary, 3 Unity) and keeps, per slot,
 * the network whose ad is ready to show.
 */
object AdsManager {
    lateinit var activityProvider: ActivityProvider
    val readyAds = sortedMapOf<Int, String>()

    fun loadAdmobPrimaryAd() = loadAd(1, "ADMOB", AdsConfig.admobPrimaryId, 0)

    fun loadAdmobSecondaryAd() = loadAd(2, "ADMOB", AdsConfig.admobSecondaryId, 0)

    fun loadStartAppPrimaryAd() = loadAd(1, "STARTAPP", AdsConfig.startAppId, 0)

    fun loadStartAppSecondaryAd() = loadAd(2, "STARTAPP", AdsConfig.startAppId, 0)

    /**
     * A null adId is the network's own id from AdsConfig; flags are the callers' default-argument
     * mask and change nothing here.
     */
    fun loadAd(slot: Int, network: String, adId: String?, flags: Int) {
        val activity = activityProvider.activity ?: return
        // Runs when the network reports the ad as loaded. A later load into the same slot replaces
        // the entry: StartApp loading after AdMob in slot 1 leaves STARTAPP there.
        val onLoaded = { readyAds[slot] = network }
        when (network) {
            "ADMOB" -> InterstitialAd.load(activity, adId ?: AdsConfig.admobPrimaryId, onLoaded)
            "STARTAPP" -> StartAppAd(activity).loadAd(adId ?: AdsConfig.startAppId, onLoaded)
            "UNITY" -> UnityAds.load(adId ?: AdsConfig.unityGameId, onLoaded)
        }
    }
}
