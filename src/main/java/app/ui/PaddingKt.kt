package app.ui

import I.c_2
import I.e_2
import T.j
import com.google.android.gms.internal.measurement.Z1_2

fun resolvePadding(spec: PaddingSpec, composer: j): e_2 {
    composer.e(1255479622)
    var topCorner = 0f
    composer.e(205935649)
    // Both rounded sides use the same dimension resource, while an unrounded side stays at 0. The
    // bottom value goes to the first two corners and the top value to the last two.
    val bottomCorner = if (spec.roundBottom) {
        Z1_2.d(2131099736, composer)
    } else {
        topCorner
    }
    composer.E()
    if (spec.roundTop) {
        topCorner = Z1_2.d(2131099736, composer)
    }

    val shape = e_2(
        c_2(bottomCorner),
        c_2(bottomCorner),
        c_2(topCorner),
        c_2(topCorner)
    )
    composer.E()
    return shape
}
