/*
 * Startup screen that first checks Google Play for an immediate app update, then sets up ads, then
 * hands over to HomeActivity. onCreate asks the update manager for update info. An allowed
 * immediate update runs the Play update flow, whose result comes back through onActivityResult.
 * Otherwise it calls loadAdsOrProceed directly. loadAdsOrProceed either applies default ads and
 * posts AdsLoadedEvent itself, or fetches the ads JSON and passes the result to
 * AdsJsonSuccessHandler or AdsJsonErrorHandler. The activity listens on EventBus only between
 * onStart and onStop, and onAdsLoaded replaces it with HomeActivity. When launched with the
 * "is_update" extra, it also refreshes every album in parallel with this chain.
 */
package com.ixvalio.girlyglitterwallpapershd.presentation.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import ads.AdsConfig
import ads.AdsManager

import com.ixvalio.girlyglitterwallpapershd.R
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.startapp.sdk.adsbase.StartAppSDK
import com.unity3d.ads.UnityAds

import config.adsJsonId
import config.albumsList

import events.AdsLoadedEvent

import extensions.applySchedulers

import io.reactivex.rxjava3.functions.Consumer

import listeners.UnityInitializationListener

import app.wallpaper.listeners.MultiPurposeCallback
import app.wallpaper.listeners.SplashStateObserver

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

import support.ActivityProvider

import viewmodel.AdsJsonErrorHandler
import viewmodel.AdsJsonSuccessHandler
import viewmodel.AdsViewModel
import viewmodel.AlbumUpdateErrorHandler
import viewmodel.AlbumUpdateSuccessHandler
import viewmodel.UpdateViewModel

import java.util.Locale

class SplashActivity : AppCompatActivity() {
    /**
     * Both view models are resolved lazily through Koin, so each is created on the first read of
     * value.
     */
    private val adsViewModelLazy = viewModel<AdsViewModel>()
    private val updateViewModelLazy = viewModel<UpdateViewModel>()
    /**
     * Ties the update flow started in onCreate to the check in onActivityResult.
     */
    private val updateRequestCode = 123

    /**
     * A blank adsJsonId means no remote ad setup. Default ads are used, the SDKs start, and
     * AdsLoadedEvent(false) is posted at once, so onAdsLoaded can move on without waiting for a
     * network call.
     */
    fun loadAdsOrProceed() {
        if (adsJsonId.isBlank()) {
            adsViewModelLazy.value.useDefaultAds()
            initSdks()
            EventBus.getDefault().post(AdsLoadedEvent(false))
        } else with (adsViewModelLazy.value) {
            // The subscription is added to the view model's disposables, so its lifetime follows
            // the view model rather than this activity.
            apiService.getAdsJson(adsJsonId)
                .applySchedulers(schedulerProvider)
                .subscribe(Consumer(AdsJsonSuccessHandler(this)), Consumer(AdsJsonErrorHandler(this)))
                .also(disposables::add)
        }
    }

    /**
     * StartApp and Unity are initialised only when they have an id and their name appears anywhere
     * in AdsConfig.adNetworks. Only the first entry decides which network loads ads. For example,
     * ["UNITY", "ADMOB"] initialises Unity, loads the primary ad through Unity and loads no
     * secondary ad.
     */
    fun initSdks() {
        val publisherId = AdsConfig.startAppId
        if (publisherId.isNotEmpty() && AdsConfig.adNetworks.contains("STARTAPP")) {
            StartAppSDK.init(this, publisherId, false)
        }

        if (AdsConfig.unityGameId.isNotEmpty() && AdsConfig.adNetworks.contains("UNITY")) {
            UnityAds.initialize(this, AdsConfig.unityGameId, false, UnityInitializationListener())
        }

        // Requires adNetworks to hold at least one entry, since index 0 is read directly.
        when (AdsConfig.adNetworks[0]) {
            "ADMOB" -> if (AdsConfig.admobPrimaryId.isNotEmpty()) AdsManager.loadAdmobPrimaryAd()
            "STARTAPP" -> if (publisherId.isNotEmpty()) AdsManager.loadStartAppPrimaryAd()
            "UNITY" -> AdsManager.loadAd(3, "UNITY", null, 12)
        }

        // Secondary ads exist only for ADMOB and STARTAPP; any other first entry loads none here.
        when (AdsConfig.adNetworks[0]) {
            "ADMOB" -> if (AdsConfig.admobSecondaryId.isNotEmpty()) AdsManager.loadAdmobSecondaryAd()
            "STARTAPP" -> if (publisherId.isNotEmpty()) AdsManager.loadStartAppSecondaryAd()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Startup continues whatever the result. A cancelled or failed update only shows a toast
        // before ads load.
        if (requestCode == updateRequestCode) {
            if (resultCode != Activity.RESULT_OK) {
                Toast.makeText(this, "Failed to update application", Toast.LENGTH_SHORT).show()
            }
            loadAdsOrProceed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // Set before any ad loads, so AdsManager has this activity to work with.
        AdsManager.activityProvider = ActivityProvider(this)


        // Each album name is lowercased with the default locale before updateAlbum. Results go to
        // the update handlers, and the disposables belong to the update view model.
        if (intent.getBooleanExtra("is_update", false)) {
            with(updateViewModelLazy.value) {
                albumsList.forEach { album ->
                    val name = album.lowercase(Locale.getDefault())
                    repository.updateAlbum(name)
                        .subscribe(Consumer(AlbumUpdateSuccessHandler(this, name)), Consumer(AlbumUpdateErrorHandler))
                        .also(disposables::add)
                }
            }
        }

        // With this activity as lifecycle owner, SplashStateObserver receives state changes only
        // while the activity is active.
        adsViewModelLazy.value.adsState
            .observe(this, SplashStateObserver(this))

        val appUpdateManager = AppUpdateManagerFactory.create(this)
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener {
                // Only an available update that also allows the IMMEDIATE type starts the flow.
                // Any other case, such as flexible-only updates, goes straight to ads.
                if (it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && it.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    appUpdateManager.startUpdateFlowForResult(it, AppUpdateType.IMMEDIATE, this, updateRequestCode)
                } else {
                    loadAdsOrProceed()
                }
            }
            .addOnFailureListener(MultiPurposeCallback(this))
    }

    override fun onStart() {
        super.onStart()
        // Registration lasts from onStart to onStop. An AdsLoadedEvent posted while stopped is not
        // sticky, so this activity does not receive it.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * Ads are set up, or failed to be: the home screen takes over.
     */
    @Subscribe
    fun onAdsLoaded(event: AdsLoadedEvent) {
        startActivity(Intent(this, HomeActivity::class.java))
        // Finishing keeps the splash screen off the back stack once HomeActivity is shown.
        finish()
    }
}
