/*
 * Base class for tests that run the app against MockWebServer. routes maps a request path to the
 * body served for it, and any other path gets a 404. requests records every path asked for, in
 * order. The server starts before each test and shuts down after it, together with Koin.
 */
package com.ixvalio.girlyglitterwallpapershd

import android.os.Looper

import java.time.Duration

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Runs the app under Robolectric against a mock catalogue server at the app's api_url.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val server = MockWebServer()
    val routes = mutableMapOf<String, String>()
    val requests = mutableListOf<String>()

    @Before
    fun startServer() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request.path!!
                return routes[request.path]?.let { MockResponse().setBody(it) } ?: MockResponse().setResponseCode(404)
            }
        }
        // The port is fixed, so it must match api_url, and the start fails if the port is already
        // taken.
        server.start(8080)
    }

    @After
    fun stop() {
        server.shutdown()
        stopKoin()
    }

    /**
     * photos("pink-glitter1", 2) gives a JSON array of two photos whose urls are
     * /img/pink-glitter1-1.png and /img/pink-glitter1-2.png on this server.
     */
    fun photos(album: String, count: Int, live: Boolean = false) = (1..count).joinToString(",", "[", "]") {
        """{"url":"${server.url("/img/$album-$it.png")}","album":"$album","liveWallpaper":$live}"""
    }

    fun waitFor(condition: () -> Boolean) {
        // Waits about 10 s in total, then fails with "timed out".
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }
}
