/*
 * Walks the app screen by screen. Each Intent is built into its activity, which is set up, given
 * time for background work, and printed as a view tree. The first activity that screen starts
 * gives the next Intent, and the walk ends at the first screen that starts nothing in time.
 */
package com.ixvalio.girlyglitterwallpapershd

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import java.time.Duration

/**
 * Not a test (surefire leaves it out): the README's start, run by stubs/start.sh against the
 * catalogue server at api_url. Runs the app from the manifest's launcher activity, follows each
 * activity it opens and prints each screen: its activity, then the id and text of each view it
 * lays out (a closed drawer's entries too).
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    /**
     * Koin is global, so it is stopped here so that the next run's Application can start it again.
     */
    @After
    fun stop() = stopKoin()

    private fun View.print(depth: Int) {
        // A gone view and all of its children are left out.
        if (visibility == View.GONE) return
        val id = if (id <= 0) "" else " id=" + resources.getResourceEntryName(id)
        val text = (this as? TextView)?.text ?: contentDescription
        // A view with neither an id nor text is not printed, but its children still are, one level
        // deeper.
        if (id.isNotEmpty() || !text.isNullOrEmpty()) {
            println("  ".repeat(depth) + javaClass.simpleName + id + (text?.let { " text=\"$it\"" } ?: ""))
        }
        if (this is ViewGroup) (0 until childCount).forEach { getChildAt(it).print(depth + 1) }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            // setup() drives the activity through create, start, post-create, resume and visible.
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            var next: Intent? = null
            // Up to 500 rounds of 10 ms of looper time plus 10 ms of real time, so work on io
            // threads can finish. The first started activity ends the wait early.
            for (wait in 1..500) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
                Thread.sleep(10)
                next = shadowOf(activity).nextStartedActivity ?: continue
                break
            }
            // Printed after the wait, so that views filled by async loads appear in the output.
            println("== Screen: " + type.name)
            activity.window.decorView.print(1)
            intent = next
        }
    }
}
