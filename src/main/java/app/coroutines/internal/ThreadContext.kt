/*
 * updateThreadContext and restoreThreadContext work as a pair. The first returns a token shaped by
 * how many C0_2 elements the context holds, and the second needs that same token and context to
 * pass each saved value back through w0.
 */
package app.coroutines.internal

import T7.f_2
import app.location.Symbol
import n8.C0_2

@JvmField
internal val NO_THREAD_ELEMENTS = Symbol(4, "NO_THREAD_ELEMENTS")

@JvmField
internal val countAll = CountAll
@JvmField
internal val findOne = FindOne
@JvmField
internal val threadContextElements = ThreadContextElements

internal fun restoreThreadContext(context: f_2, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) return
    if (oldState is ThreadState) {
        // Restore the elements in reverse order
        var i = oldState.elements.size - 1
        while (i >= 0) {
            oldState.elements[i]!!.w0(oldState.values[i])
            i--
        }
    } else {
        // Any other token came from a single element, so that element is found again with findOne.
        @Suppress("UNCHECKED_CAST")
        val element = context.G(null, findOne) as C0_2<Any?>
        element.w0(oldState)
    }
}

internal fun countThreadContextElements(context: f_2): Any = context.G(0, countAll)!!

/**
 * Returns [NO_THREAD_ELEMENTS], the collected state of several elements, or the old value of a single element.
 */
internal fun updateThreadContext(context: f_2, countOrElement: Any?): Any? {
    // Zero elements give NO_THREAD_ELEMENTS. One element gives that element, and its E0 result is
    // returned directly. Three elements give 3, so a ThreadState is sized for three.
    val count = countOrElement ?: countThreadContextElements(context)
    return if (count === 0) {
        NO_THREAD_ELEMENTS
    } else if (count is Int) {
        context.G(ThreadState(count, context), threadContextElements)
    } else {
        @Suppress("UNCHECKED_CAST")
        (count as C0_2<Any?>).E0(context)
    }
}
