package app.pool

/**
 * Pool of objects with a max size.
 * - It stores released objects for later use.
 * - When the pool is full, the release is discarded.
 * - When the pool is empty, [acquire] returns null.
 */
class BoundedObjectPool<T : Any>(maxSize: Int) {

    /**
     * A pool that can hold no objects would discard every release, so zero or negative sizes throw
     * IllegalArgumentException.
     */
    init {
        require(maxSize > 0) {
            "The max pool size must be > 0"
        }
    }

    /**
     * Slots 0 until size hold pooled objects, and slots at or past size stay null.
     */
    private val items: Array<Any?> = arrayOfNulls(maxSize)
    private var size: Int = 0

    fun acquire(): T? {
        if (size > 0) {
            // Last in, first out: the most recently released object is handed out first.
            val lastIndex = size - 1

            @Suppress("UNCHECKED_CAST")
            val result = items[lastIndex] as T
            // Clearing the slot drops the pool's reference once the object is handed out.
            items[lastIndex] = null
            size--

            return result
        }

        return null
    }

    fun release(instance: T): Boolean {
        // Only the occupied slots are searched, by identity
        var inPool = false
        for (i in 0 until size) {
            if (items[i] === instance) {
                inPool = true
                break
            }
        }
        // Releasing an object that is already pooled throws IllegalStateException, so it is never
        // handed out twice.
        check(!inPool) { "Already in the pool!" }
        // False means the pool was full and the instance was not kept.
        return if (size < items.size) {
            items[size] = instance
            size += 1
            true
        } else false
    }
}
