/*
 * Shows ScreenTitle with the string from p0_2.t, unless flags and 11 equal 2 and composer.s() is
 * true.
 */
package app.picker

import C.p0_2
import app.ui.attachments.ScreenTitle

internal object IconContentLambda : (T.j, Int) -> Unit {

    override fun invoke(composer: T.j, flags: Int) {
        if ((flags and 11) == 2 && composer.s()) {
            composer.u()
        } else {
            ScreenTitle(p0_2.t(2131820663, composer), null, 0, 0, composer, 0, 14)
        }
    }
}
