/*
 * Turns an index into transform(items[index]); with NullLambda as the transform, every index
 * yields null.
 */
package app.picker

class ListItemMapper(
    transform: NullLambda,
    private val items: List<*>
) : (Int) -> Any? {
    private val transform: (Any?) -> Any? = transform

    override fun invoke(index: Int): Any? {
        return transform.invoke(items[index])
    }
}
