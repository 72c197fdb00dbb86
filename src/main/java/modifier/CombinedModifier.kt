/*
 * Joins two modifiers into one chain in which outer's elements come before inner's.
 */
package modifier

import modifier.f_2

/**
 * Concrete [f_2] instance that holds [outer] and [inner] modifiers.
 */
class CombinedModifier(
    val outer: f_2,
    val inner: f_2
) : f_2 {

    /**
     * True only if every element of both halves matches; inner is not checked once outer fails.
     */
    override fun c(predicate: (f_2.b_2) -> Boolean): Boolean =
        outer.c(predicate) && inner.c(predicate)

    override fun equals(other: Any?): Boolean =
        other is CombinedModifier && outer == other.outer && inner == other.inner

    override fun hashCode(): Int = outer.hashCode() + 31 * inner.hashCode()

    /**
     * Folds outer first, then feeds that result into inner's fold.
     */
    override fun <R> g(initial: R, operation: (R, f_2.b_2) -> R): R =
        inner.g(outer.g(initial, operation), operation)

    override fun toString(): String = "[" +
        g("", ElementToString) +
        "]"
}
