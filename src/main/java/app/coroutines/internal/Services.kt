package app.coroutines.internal

import L.s_2
import n8.z_2

/**
 * Service implementations of [z_2], collected once when this object is loaded.
 */
internal object Services {
    /**
     * Turned into a list once, when the object initializes, so every reader shares the same
     * collection.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val factories: Collection<z_2> = s_2.c().asSequence().toList() as Collection<z_2>
}
