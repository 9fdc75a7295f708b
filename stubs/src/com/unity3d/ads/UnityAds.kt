// Stand-in for the Unity Ads SDK, which no registry here serves: no UI and no network. A load with
// a non-empty id makes an ad ready; a show reports the ad closed at once.
package com.unity3d.ads

import android.app.Activity
import android.content.Context

interface IUnityAdsInitializationListener {
    fun onInitializationComplete()
}

object UnityAds {
    var gameId: String? = null

    @JvmStatic
    fun initialize(context: Context, gameId: String, testMode: Boolean, listener: IUnityAdsInitializationListener) {
        this.gameId = gameId
        // Always succeeds at once; Unity Ads initializes asynchronously and may report
        // onInitializationFailed instead.
        listener.onInitializationComplete()
    }

    fun load(placementId: String, onLoaded: () -> Unit) {
        if (placementId.isNotEmpty()) onLoaded()
    }

    fun show(activity: Activity, onClosed: () -> Unit) = onClosed()
}
