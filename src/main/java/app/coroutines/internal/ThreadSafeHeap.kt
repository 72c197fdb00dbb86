package app.coroutines.internal

import n8.W_2

/**
 * Binary heap (priority queue) of [Cancelable] nodes; each node keeps its own position in [Cancelable.index].
 */
@Suppress("UNCHECKED_CAST")
open class ThreadSafeHeap<T> where T : Cancelable, T : Comparable<T> {
    @Volatile
    private var _size = 0
    private inline var size: Int
        get() = _size
        set(value) { _size = value }

    @JvmField
    var array: Array<T?>? = null

    /**
     * Adds a node to this heap.
     */
    fun add(node: T) {
        node.setHeap(this as W_2.c_2)
        // Create the array or double it when it is full
        val a = when (val a = array) {
            // Capacity starts at 4 and doubles when full: 4, 8, 16.
            null -> (arrayOfNulls<Cancelable>(4) as Array<T?>).also { array = it }
            else -> if (size >= a.size) a.copyOf(size * 2).also { array = it } else a
        }
        val i = size++
        a[i] = node
        // Each node records its slot, so removeAt can be called with node.index directly.
        node.index = i
        siftUpFrom(i)
    }

    /**
     * Removes a node at the specified [index] from this heap.
     */
    fun removeAt(index: Int): T {
        val a = this.array!!
        --size
        // The last node moves into the freed slot. It may then need to move up or down.
        if (index < size) {
            swap(index, size)
            var i = index
            var j = (i - 1) / 2
            // The parent of i is (i - 1) / 2 and its children are 2i + 1 and 2i + 2. For example,
            // slot 5 has parent 2.
            if (i > 0 && a[i]!! < a[j]!!) {
                swap(i, j)
                siftUpFrom(j)
            } else {
                while (true) {
                    j = 2 * i + 1
                    if (j >= size) break
                    // Compare against the smaller child so that the heap order holds after the
                    // swap.
                    if (j + 1 < size && a[j + 1]!! < a[j]!!) j++
                    if (a[i]!! <= a[j]!!) break
                    swap(i, j)
                    i = j
                }
            }
        }
        // After the decrement, a[size] holds the removed node. Index -1 and a null heap mark it as
        // detached, and the slot is cleared.
        return a[size]!!.also {
            it.setHeap(null)
            it.index = -1
            a[size] = null
        }
    }

    tailrec fun siftUpFrom(i: Int) {
        if (i <= 0) return
        val a = this.array!!
        val j = (i - 1) / 2
        // Equal keys stop the climb, so ties are not swapped.
        if (a[j]!! <= a[i]!!) return
        swap(i, j)
        siftUpFrom(j)
    }

    fun swap(i: Int, j: Int) {
        val a = this.array!!
        val ai = a[i]!!
        val aj = a[j]!!
        a[i] = aj
        a[j] = ai
        // Both indices are updated, so every node's index always matches its slot.
        ai.index = j
        aj.index = i
    }
}
