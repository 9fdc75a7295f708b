// Stand-in for the messaging SDK's topic internals, which no served package exposes: the store's
// queue of topic operations, and a subscriber that applies them and completes their tasks.
package topics

import com.google.android.gms.tasks.TaskCompletionSource

class TopicOperation(val operation: String, val topic: String) {
    @JvmField
    val serialized = "$operation!$topic"
}

class TopicStore {
    @JvmField
    val queue = ArrayDeque<String>()
}

class TopicSubscriber {
    @JvmField
    val store = TopicStore()
    val topics = mutableSetOf<String>()
    private val tasks = mutableMapOf<String, MutableList<TaskCompletionSource<Void?>>>()

    @Synchronized
    fun enqueue(operation: TopicOperation, source: TaskCompletionSource<Void?>) {
        tasks.getOrPut(operation.serialized) { mutableListOf() }.add(source)
    }

    /**
     * Applies each queued operation ("S" subscribes, "U" unsubscribes) and completes its tasks.
     */
    @Synchronized
    fun syncIfNeeded() {
        while (true) {
            val serialized = synchronized(store) { store.queue.removeFirstOrNull() } ?: return
            val (operation, topic) = serialized.split("!")
            // Only changes the local set, where Firebase's subscriber sends each operation to the
            // messaging server before completing its tasks.
            if (operation == "S") topics.add(topic) else topics.remove(topic)
            tasks.remove(serialized)?.forEach { it.setResult(null) }
        }
    }
}
