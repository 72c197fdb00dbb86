/*
 * A no-argument callback that writes false into the captured showMenuState.
 */
package app.details

import T.i0_2

class CloseMenuAction(
    val showMenuState: i0_2<Boolean>
) : () -> Unit {

    override fun invoke(): Unit {
        showMenuState.setValue(false)
    }
}
