// Stand-in for the Firebase components' lazy set, which no served package exposes: providers are
// queued until the first get, which fills values from them.
package components

import com.google.firebase.inject.Provider

class LazyValueSet {
    @JvmField
    @Volatile
    var values: MutableSet<Any?>? = null

    @JvmField
    val providers = mutableSetOf<Provider<*>>()

    @Synchronized
    fun get(): Set<Any?> = values ?: providers.mapTo(mutableSetOf<Any?>()) { it.get() }.also {
        values = it
        providers.clear()
    }
}
