/*
 * Checks in one test that the app's listener and callback wrappers pass calls through to what they
 * wrap, with fakes for the SDK pieces. MultiPurposeCallback is built in turn around a metrics
 * store, a breadcrumb proxy and a topic name, and each form is judged by its effect on that fake.
 * Five consumer adapters then forward one string each to a single recording function, so the list
 * also fixes their order.
 */
package com.ixvalio.girlyglitterwallpapershd

import app.wallpaper.listeners.ConsumerAdapter
import app.wallpaper.listeners.DelayedActionRunnable
import app.wallpaper.listeners.MultiPurposeCallback
import app.wallpaper.listeners.SplashStateObserver
import app.wallpaper.listeners.TaskCallbackAdapter
import app.wallpaper.listeners.UpdateServiceConsumer
import app.wallpaper.listeners.UpdateServiceConsumerAdapter

import breadcrumbs.CrumbHandler
import breadcrumbs.CrumbSource

import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.firebase.inject.Provider

import components.LazyValueSet

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

import proxy.DeferredCrumbProxy

import topics.TopicSubscriber

import java.lang.reflect.Proxy

class CallbacksTest {
    /**
     * A store of the given interface, as the transport runtime hands one in, answering every call with answer.
     */
    private inline fun <reified T> store(answer: Any): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> answer } as T

    @Test
    fun sdkCallbacksAndAdapters() {
        val metrics = ClientMetrics.getDefaultInstance()
        assertSame(metrics, MultiPurposeCallback(store<ClientHealthMetricsStore>(metrics)).execute())
        // The store gives 7 to any call, so this checks only that execute returns the store's
        // result unchanged.
        assertEquals(7, TaskCallbackAdapter(store<EventStore>(7), 0).execute())

        val crumbs = DeferredCrumbProxy()
        val first = object : CrumbHandler {}
        MultiPurposeCallback(crumbs).registerHandler(first)
        val registered = mutableListOf<CrumbHandler>()
        crumbs.source = object : CrumbSource {
            override fun registerHandler(handler: CrumbHandler) {
                registered += handler
            }
        }
        val second = object : CrumbHandler {}
        MultiPurposeCallback(crumbs).registerHandler(second)
        // first was registered under the placeholder and second after the swap, so each must sit
        // in exactly one list.
        assertEquals(listOf(first), crumbs.pendingHandlers)
        assertEquals(listOf(second), registered)

        val subscriber = TopicSubscriber()
        val task = MultiPurposeCallback("news").then(subscriber)
        assertTrue(task.isComplete && "news" in subscriber.topics)

        val values = LazyValueSet()
        DelayedActionRunnable(1, values, Provider { "queued" }).run()
        assertEquals(setOf("queued"), values.get())
        // The set already exists after the get above, so this run must add to it directly; get
        // would no longer read providers.
        DelayedActionRunnable(1, values, Provider { "added" }).run()
        assertEquals(setOf("queued", "added"), values.values)

        val passed = mutableListOf<Any?>()
        val function: (Any?) -> Unit = { passed.add(it) }
        ConsumerAdapter(function, 1).accept("a")
        TaskCallbackAdapter(function, 1).accept("b")
        UpdateServiceConsumer(function, 0).accept("c")
        UpdateServiceConsumerAdapter(function, 1).accept("d")
        SplashStateObserver(function).accept("e")
        assertEquals(listOf("a", "b", "c", "d", "e"), passed)
    }
}
