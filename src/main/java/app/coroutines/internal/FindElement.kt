/*
 * Fold step that yields the first C0_2 element it meets, or null if there is none.
 */
package app.coroutines.internal

import T7.f_2
import c8.p_2
import kotlin.jvm.internal.m_2
import n8.C0_2

/**
 * Finds the first thread context element.
 */
internal object FindOne : m_2(2), p_2<C0_2<Any?>?, f_2.a_2, C0_2<Any?>?> {
    /**
     * A non-null accumulator is returned unchanged, so later matches are ignored.
     */
    @Suppress("UNCHECKED_CAST")
    override fun l(value: C0_2<Any?>?, element: f_2.a_2): C0_2<Any?>? =
        value ?: if (element is C0_2<*>) element as C0_2<Any?> else null
}
