/*
 * Holds one value per thread. A thread whose id equals T.a_2.a_5 uses the plain value field, and
 * every other thread uses an entry of the b0.e_2 held in store, found through its a by thread id.
 */
package app.map.layers

import java.util.concurrent.atomic.AtomicReference

// A second copy of compose runtime's internal SnapshotThreadLocal (its ThreadMap and main-thread
// id are internal to the library), split off VisibilityState, where nothing calls it.
class VisibilityStateThreadLocal {
    val store: Any
    val key: Any
    var value: Any? = null

    constructor() {
        store = AtomicReference(b0.f_2.a)
        key = Any()
    }

    fun get(): Any? {
        // This thread skips the store and its lock, so its reads and writes go only to value.
        if (Thread.currentThread().id == T.a_2.a_5) {
            return value
        }
        @Suppress("UNCHECKED_CAST")
        val currentState = (store as AtomicReference<b0.e_2>).get()
        val index = currentState.a(Thread.currentThread().id)
        if (index >= 0) {
            return currentState.c[index]
        }
        return null
    }

    fun set(newValue: Any?) {
        val threadId = Thread.currentThread().id
        if (threadId == T.a_2.a_5) {
            value = newValue
            return
        }
        // Writers lock on key so two threads adding entries cannot overwrite each other's
        // replacement of the stored state; readers do not lock.
        synchronized(key) {
            @Suppress("UNCHECKED_CAST")
            val reference = store as AtomicReference<b0.e_2>
            val currentState = reference.get()
            val index = currentState.a(threadId)
            if (index >= 0) {
                currentState.c[index] = newValue
            } else {
                val newState = currentState.b(threadId, newValue)
                reference.set(newState)
            }
        }

    }
}
