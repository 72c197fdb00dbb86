/*
 * Passes the string from p0_2.t to X2_2.b. When flags and 81 equal 16 and composer.s() is true, it
 * calls composer.u() instead.
 */
package app.picker

import C.v0_2
import M.X2_2
import C.p0_2

internal object ButtonLabelLambda : (v0_2, T.j, Int) -> Unit {

    override fun invoke(scope: v0_2, composer: T.j, flags: Int) {
        if (flags and 81 == 16 && composer.s()) {
            composer.u()
        } else {
            X2_2.b(
                p0_2.t(2131820884, composer),
                null, 0L, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
            )
        }
    }
}
