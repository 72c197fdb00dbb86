/*
 * Adapts a Kotlin row-state function to java.util.function.Predicate, so test returns whatever the
 * wrapped function returns.
 */
package app.picker

import java.util.function.Predicate

internal class FunctionPredicateAdapter(
    private val function: (PropertyRowState) -> Boolean
) : Predicate<PropertyRowState> {
    override fun test(value: PropertyRowState): Boolean {
        return function(value)
    }
}
