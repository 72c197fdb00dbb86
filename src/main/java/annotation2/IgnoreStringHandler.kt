/*
 * A callback that receives a string and does nothing with it.
 */
package annotation2

internal class IgnoreStringHandler : (String) -> Unit {
    override fun invoke(
        value: String,
    ) {
    }
}
