/*
 * A key type whose instances all compare equal to one another.
 */
package app.compat

class ValueKey {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ValueKey
    }

    override fun hashCode(): Int = throw NullPointerException()
}
