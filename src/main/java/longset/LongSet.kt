/*
 * Keeps distinct longs in insertion order in a growable array, where only the first size slots
 * hold live values.
 */
package longset

import kotlin.math.max

class LongSet {
    var size = 0

    private var values: LongArray = LongArray(0)

    fun add(element: Long) {
        for (i in 0 until size) {
            if (values[i] == element) return
        }
        val pos = size

        if (pos >= values.size) {
            // Capacity doubles, starting from 1 when the array is empty: 0→1→2→4.
            values = values.copyOf(max(pos + 1, values.size * 2))
        }

        values[pos] = element
        if (pos >= size) {
            size = pos + 1
        }
    }

    /**
     * Removes the element on the given [index] from this set.
     */
    fun removeAt(index: Int) {
        if(index < size) {
            // Shifting left keeps the order; an index at or past size is ignored.
            for (i in index until size-1) {
                values[i] = values[i+1]
            }
            size--
        }
    }
}
