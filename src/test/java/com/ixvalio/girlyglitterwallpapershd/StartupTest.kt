/*
 * Starts the app from its launcher intent under Robolectric and checks the splash screen's work
 * before it hands over to HomeActivity. launch builds whatever activity the intent names, so the
 * manifest decides that the splash comes first. The tests vary what the fake server serves: an ads
 * config, nothing at all, or several albums for an update launch.
 */
package com.ixvalio.girlyglitterwallpapershd

import android.app.Activity
import android.content.Intent

import ads.AdsConfig
import ads.AdsManager

import com.ixvalio.girlyglitterwallpapershd.presentation.main.HomeActivity
import com.ixvalio.girlyglitterwallpapershd.presentation.main.SplashActivity
import com.startapp.sdk.adsbase.StartAppSDK
import com.unity3d.ads.UnityAds

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import repository.PhotoRepository

class StartupTest : AppTest() {
    private fun launch(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun launcher(): Intent {
        val context = RuntimeEnvironment.getApplication()
        return context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    }

    /**
     * Done once the splash has started HomeActivity and is finishing; peek leaves the intent in
     * place.
     */
    private fun waitForHome(splash: Activity) = waitFor {
        shadowOf(splash).peekNextStartedActivity()?.component?.className == HomeActivity::class.java.name && splash.isFinishing
    }

    @Test
    fun servedAdsAreSetUpThenHomeOpens() {
        // Empty AdMob ids, which the ad stubs treat as no ad to load.
        routes["/ads/wallpaper-ads.json"] = """{"startAppId":"sa-1","unityGameId":"ug-1","admobPrimaryId":"",
            "admobSecondaryId":"","adNetworks":["STARTAPP","UNITY"]}"""
        val splash = launch(launcher())
        assertEquals(SplashActivity::class.java, splash.javaClass)
        assertNotNull(splash.findViewById(R.id.logo))
        waitForHome(splash)
        assertEquals(listOf("STARTAPP", "UNITY"), AdsConfig.adNetworks)
        assertEquals("sa-1", StartAppSDK.appId)
        assertEquals("ug-1", UnityAds.gameId)
        assertEquals(mapOf(1 to "STARTAPP", 2 to "STARTAPP"), AdsManager.readyAds)
    }

    @Test
    fun serverErrorFallsBackToDefaultAds() {
        // No ads route is set and adNetworks starts non-default, so the checks show the fallback
        // replaced it.
        AdsConfig.adNetworks = listOf("UNITY")
        waitForHome(launch(launcher()))
        assertEquals(listOf("ADMOB"), AdsConfig.adNetworks)
        assertEquals("ca-app-pub-3940256099942544/1033173712", AdsConfig.admobPrimaryId)
    }

    @Test
    fun isUpdateRefreshesEveryAlbum() {
        routes["/catalogue/pink-glitter1.json"] = photos("pink-glitter1", 48)
        routes["/catalogue/pink-glitter2.json"] = photos("pink-glitter2", 2)
        routes["/catalogue/gold-glitter1.json"] = photos("gold-glitter1", 3)
        // is_update should make the splash sync every album, including pink-glitter2 since part 1
        // holds 48.
        launch(launcher().putExtra("is_update", true))
        val repository = GlobalContext.get().get<PhotoRepository>()
        waitFor { repository.getPart("pink-glitter2").size == 2 && repository.getPart("gold-glitter1").size == 3 }
        assertEquals(48, repository.getPart("pink-glitter1").size)
    }
}
