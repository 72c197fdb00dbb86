/*
 * Captures a click callback, a modifier, changed and defaults, then calls
 * PageComposables.IconButton. The defaults value passes through as is, while changed gets its
 * lowest bit set via b_2.C.
 */
package app.details

import C5.b_2
import T.j
import modifier.f_2

class EditPropertiesLambda(
    val onEditPropertiesClick: () -> Unit,
    val modifier: f_2,
    val changed: Int,
    val defaults: Int
) : (j, Int) -> Unit {

    override fun invoke(content: j, changed: Int): Unit {
        PageComposables.IconButton(
            onEditPropertiesClick,
            modifier,
            content,
            b_2.C(this.changed or 1),
            this.defaults
        )
    }
}
