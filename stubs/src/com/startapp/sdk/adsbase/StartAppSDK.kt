// Stand-in for the StartApp ad SDK, which no registry here serves: no UI and no network. A load
// with a non-empty id makes an ad ready; a show reports the ad closed at once.
package com.startapp.sdk.adsbase

import android.content.Context

object StartAppSDK {
    var appId: String? = null

    @JvmStatic
    fun init(context: Context, appId: String, returnAds: Boolean) {
        // Only records the id; StartApp's own init sets the SDK up instead.
        this.appId = appId
    }
}

class StartAppAd(context: Context) {
    fun loadAd(appId: String, onReceived: () -> Unit) {
        if (appId.isNotEmpty()) onReceived()
    }

    fun showAd(onClosed: () -> Unit) = onClosed()
}
