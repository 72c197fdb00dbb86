/*
 * A string callback that ignores its argument and does nothing.
 */
package app.picker

internal class NoOpStringFunction : (String) -> Unit {
    override fun invoke(propertyKey: String) = Unit
}
