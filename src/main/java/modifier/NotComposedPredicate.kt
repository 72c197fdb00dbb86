package modifier

import modifier.d_2
import modifier.f_2

/**
 * True for elements that are not composed; when every element of a chain matches,
 * [materialize] returns the chain unchanged.
 */
val NotComposedPredicate: (f_2.b_2) -> Boolean = { it: f_2.b_2 ->
    it !is d_2
}
