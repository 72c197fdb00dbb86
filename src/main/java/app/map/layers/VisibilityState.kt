package app.map.layers

import androidx.lifecycle.O_2
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicReference

/**
 * 레이어 별 visible 옵션을 저장한다.
 */
class VisibilityState {
    val store: Any
    val key: Any
    var value: Any? = null

    /**
     * Per-thread values live in an atomic reference, and a private object serves as the write
     * lock.
     */
    constructor() {
        store = AtomicReference(b0.f_2.a)
        key = Any()
    }

    /**
     * Restores the map saved under VISIBILITY_KEY, or starts with an empty one.
     */
    constructor(saved: O_2) {
        store = saved
        key = VISIBILITY_KEY
        value = loadVisibility(saved)
    }

    companion object {
        private const val VISIBILITY_KEY = "visible_layers_state"

        private fun loadVisibility(
            saved: O_2,
        ): MutableMap<String, Boolean> {
            return saved.b<MutableMap<String, Boolean>>(VISIBILITY_KEY) ?: LinkedHashMap()

        }
    }

    fun get(): Any? {
        // Thread T.a_2.a_5 uses value directly. Other threads use their own slot in store and get
        // null until they set one.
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
        // Writers lock on key so two threads cannot both replace the state and lose an entry.
        // Readers do not lock.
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
    /**
     * Writes the whole map back under key so it stays in saved state. This needs the saved-state
     * constructor.
     */
    fun setLayerVisible(layerId: String, visible: Boolean) {
        @Suppress("UNCHECKED_CAST")
        val currentMap = value as MutableMap<String, Boolean>
        currentMap[layerId] = visible
        (store as O_2).d(key as String, currentMap)
    }

    /**
     * Unknown ids count as hidden.
     */
    fun isLayerVisible(id: String): Boolean {
        @Suppress("UNCHECKED_CAST")
        return (value as Map<String, Boolean>)[id] ?: false
    }

}
