/*
 * A callback that ignores the string it is given.
 */
package annotation2

internal class NoOpStringConsumer2 : (String) -> Unit {
    override fun invoke(
        value: String,
    ) {
    }
}
