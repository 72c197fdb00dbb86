package app.coroutines.internal

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Doubly-linked concurrent list node with remove support.
 */
abstract class LockFreeLinkedListNode<N : LockFreeLinkedListNode<N>>(prev: N?) {
    @Volatile
    private var `_next$volatile`: Any? = null
    @Volatile
    private var `_prev$volatile`: Any? = prev

    fun cleanPrev() {
        prevUpdater.set(this, null)
    }

    /** The next node, or `null` if there is none. */
    val next: N?
        get() {
            val next = nextUpdater.get(this)
            if (next === CLOSED) return null
            @Suppress("UNCHECKED_CAST")
            return next as N?
        }

    abstract val isRemoved: Boolean

    fun remove() {
        // Returns without relinking when next is null or CLOSED.
        if (next == null) return
        while (true) {
            // Find the closest nodes on both sides that are not removed
            var prev = prevUpdater.get(this) as LockFreeLinkedListNode<*>?
            while (prev != null && prev.isRemoved) prev = prevUpdater.get(prev) as LockFreeLinkedListNode<*>?
            var next: LockFreeLinkedListNode<*> = this.next!!
            // Walks forward past removed nodes, stopping at the last node when there is no further
            // next.
            while (next.isRemoved) next = next.next ?: break
            // Link them to each other
            while (true) {
                val oldPrev = prevUpdater.get(next)
                // A null prev stays null, so a node cleared by cleanPrev is not relinked
                // backwards.
                val newPrev = if (oldPrev == null) null else prev
                // Retries when another thread changes next's prev between the read and the
                // compare-and-set.
                if (prevUpdater.compareAndSet(next, oldPrev, newPrev)) break
            }
            if (prev != null) nextUpdater.set(prev, next)
            // Retry when one of the neighbours got removed meanwhile
            if (next.isRemoved && next.next != null || prev != null && prev.isRemoved) continue
            return
        }
    }

    companion object {
        @JvmField
        val nextUpdater: AtomicReferenceFieldUpdater<LockFreeLinkedListNode<*>, Any> =
            AtomicReferenceFieldUpdater.newUpdater(LockFreeLinkedListNode::class.java, Any::class.java, "_next\$volatile")

        @JvmField
        val prevUpdater: AtomicReferenceFieldUpdater<LockFreeLinkedListNode<*>, Any> =
            AtomicReferenceFieldUpdater.newUpdater(LockFreeLinkedListNode::class.java, Any::class.java, "_prev\$volatile")
    }
}
