/*
 * Draws the stored text through X2_2.b when invoked. The scope argument goes unused.
 */
package app.ui.attachments

import C.v0_2
import M.X2_2

class ButtonLabel(val text: String) : (v0_2, T.j, Int) -> Unit {
    override fun invoke(scope: v0_2, composer: T.j, flags: Int) {
        // Flags 0x10 mask to 16, so composer.s() decides the path. Flags 0x11 mask to 0x11 and
        // always reach X2_2.b.
        if (flags and 0x51 == 16 && composer.s()) {
            composer.u()
        } else {
            X2_2.b(
                text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
                0, 131070
            )
        }
    }
}
