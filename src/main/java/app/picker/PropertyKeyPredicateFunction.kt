/*
 * Matches a row state only when its key equals the given key exactly, with case counted.
 */
package app.picker

internal class PropertyKeyPredicateFunction(
    private val propertyKey: String
) : (PropertyRowState) -> Boolean {
    override fun invoke(rowState: PropertyRowState): Boolean {
        return rowState.key == propertyKey
    }
}
