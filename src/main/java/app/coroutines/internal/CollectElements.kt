package app.coroutines.internal

import T7.f_2
import c8.p_2
import kotlin.jvm.internal.m_2
import n8.C0_2

/**
 * Stores each thread context element together with its old value in the state.
 */
internal object ThreadContextElements : m_2(2), p_2<ThreadState, f_2.a_2, ThreadState> {
    /**
     * The arrays are sized from the count, so index advances only for the same elements that
     * CountAll counts.
     */
    override fun l(state: ThreadState, element: f_2.a_2): ThreadState {
        if (element is C0_2<*>) {
            @Suppress("UNCHECKED_CAST")
            element as C0_2<Any?>
            // The value E0 returns is stored with its element; restore passes it back to that
            // element's w0.
            val oldValue = element.E0(state.context)
            state.values[state.index] = oldValue
            state.elements[state.index] = element
            state.index++
        }
        return state
    }
}
