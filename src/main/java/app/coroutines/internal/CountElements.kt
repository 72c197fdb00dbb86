package app.coroutines.internal

import T7.f_2
import c8.p_2
import kotlin.jvm.internal.m_2
import n8.C0_2

/**
 * Folds to 0 when there is no thread context element, to the element itself when there is one,
 * and to the number of elements otherwise.
 */
internal object CountAll : m_2(2), p_2<Any?, f_2.a_2, Any?> {
    override fun l(value: Any?, element: f_2.a_2): Any? {
        if (element is C0_2<*>) {
            // A non-Int value means one element was already found, so this is the second. For
            // elements A, B, C the fold goes 0 → A → 2 → 3.
            val count = value as? Int ?: 1
            return if (count == 0) element else count + 1
        }
        return value
    }
}
