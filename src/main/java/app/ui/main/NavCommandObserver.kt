package app.ui.main

import com.fendefen.infield.MainActivity
import navigation.NavCommand

/**
 * Forwards each navigation command to the activity's navigator.
 */
class NavCommandObserver(
    val parent: MainActivity
) : (Any?) -> Any? {
    /**
     * Throws ClassCastException if value is not a NavCommand, and always returns Unit.
     */
    override fun invoke(value: Any?): Any? {
        (value as NavCommand).let {
            parent.navigator.navigate(it)
        }
        return Unit
    }
}
