/*
 * Single shared function object that ignores its argument and always returns null.
 */
package app.picker

object NullLambda : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
