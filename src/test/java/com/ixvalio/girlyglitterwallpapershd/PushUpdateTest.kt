/*
 * Feeds data messages to MyFirebaseMessagingService and checks the notification it posts, then
 * runs UpdateDataService over a partly synced album. receive clears earlier notifications so
 * exactly one is left to return. runUpdate syncs the first pink part with a given count, then
 * serves one more photo there plus a second part, and clears the request log before the service
 * starts, so later checks see only the service's requests.
 */
package com.ixvalio.girlyglitterwallpapershd

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent

import com.google.firebase.messaging.RemoteMessage
import com.ixvalio.girlyglitterwallpapershd.service.MyFirebaseMessagingService
import com.ixvalio.girlyglitterwallpapershd.service.UpdateDataService

import config.ID_TO_PICKUP

import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import repository.PhotoRepository

class PushUpdateTest : AppTest() {
    private val repository get() = GlobalContext.get().get<PhotoRepository>()

    /**
     * The notification the message posts.
     */
    private fun receive(vararg data: Pair<String, String>): Notification {
        val notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)!!
        notifications.cancelAll()
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("topic").setData(mapOf(*data)).build())
        return shadowOf(notifications).allNotifications.single()
    }

    @Test
    fun messageNotifiesAndStartsUpdates() {
        val shown = shadowOf(receive("update" to "yes", "title" to "New photos", "body" to "Two albums"))
        assertEquals("New photos", shown.contentTitle)
        assertEquals("Two albums", shown.contentText)
        assertEquals(UpdateDataService::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedService.component!!.className)

        // Tapping a moreapp notification should open the given address in a view intent.
        val target = shadowOf(receive("moreapp" to "https://example.com/apps").contentIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW, target.action)
        assertEquals("https://example.com/apps", target.dataString)
    }

    private fun runUpdate(storedInPart1: Int) {
        routes["/catalogue/pink-glitter1.json"] = photos("pink-glitter1", storedInPart1)
        routes["/catalogue/gold-glitter1.json"] = photos("gold-glitter1", 1)
        repository.syncAlbum(ID_TO_PICKUP, "pink glitter1", true).blockingAwait()
        routes["/catalogue/pink-glitter1.json"] = photos("pink-glitter1", storedInPart1 + 1)
        routes["/catalogue/pink-glitter2.json"] = photos("pink-glitter2", 2)
        requests.clear()
        Robolectric.buildService(UpdateDataService::class.java).create().startCommand(0, 1)
    }

    @Test
    fun fullPartSyncsTheNext() {
        // 48 stored photos mark part 1 as full, so the update is expected to fetch part 2 and
        // leave part 1 at 48 although the server now lists 49.
        runUpdate(48)
        waitFor { repository.getPart("pink-glitter2").size == 2 }
        assertEquals(48, repository.getPart("pink-glitter1").size)
    }

    @Test
    fun partialPartSyncsAgain() {
        // With only 3 stored, part 1 is not full, so the update should re-read it, getting 4, and
        // never ask for part 2.
        runUpdate(3)
        waitFor { repository.getPart("pink-glitter1").size == 4 }
        assertEquals(false, "/catalogue/pink-glitter2.json" in requests)
    }
}
