// Stand-in for AdMob's interstitial ads (an ad service, not rebuilt here): no UI and no network. A
// load with a non-empty id makes an ad ready; a show reports the ad closed at once.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context

object InterstitialAd {
    fun load(context: Context, adUnitId: String, onLoaded: () -> Unit) {
        // AdMob loads over the network and calls back later; this calls back at once.
        if (adUnitId.isNotEmpty()) onLoaded()
    }

    fun show(activity: Activity, onClosed: () -> Unit) = onClosed()
}
