/*
 * Wraps an Android KeyEvent and passes equality and hash code through to it, so wrappers of equal
 * events compare as equal.
 */
package app.input2

import android.view.KeyEvent

class KeyEventWrapper(val keyEvent: KeyEvent) {

    override fun equals(other: Any?): Boolean =
        other is KeyEventWrapper && keyEvent == other.keyEvent

    override fun hashCode(): Int = keyEvent.hashCode()

    override fun toString(): String {
        return "KeyEvent(nativeKeyEvent=$keyEvent)"
    }
}
