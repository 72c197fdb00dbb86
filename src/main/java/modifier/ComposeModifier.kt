package modifier

import C0.Q0_2
import T.j
import modifier.d_2
import modifier.f_2

/**
 * Appends an element whose modifier is built by [factory] when the chain is materialized.
 */
fun f_2.composed(
    inspector: (Q0_2) -> Unit,
    factory: (f_2, j, Int) -> f_2
): f_2 = this.u(d_2(inspector, factory))

/**
 * Replaces every composed element of [modifier] with the modifier its factory builds.
 */
fun materialize(f: j, modifier: f_2): f_2 {
    // A chain with no composed element is returned as is, and the group below is skipped.
    if (modifier.c(NotComposedPredicate)) {
        return modifier
    }
    f.e(1219399079)
    val materialized = modifier.g<f_2>(f_2.a_2.q) { result: f_2, element: f_2.b_2 ->
        result.u(
            if (element is d_2) {
                @Suppress("UNCHECKED_CAST")
                val factory = element.r as (f_2, j, Int) -> f_2
                // The built chain is materialized again because the factory may itself return
                // composed elements.
                materialize(f, factory(f_2.a_2.q, f, 0))
            } else {
                element
            }
        )
    }
    f.E()
    return materialized
}
