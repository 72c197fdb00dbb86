/*
 * Calls PageComposables.OverflowMenuButton with the captured click callback, passing this.changed
 * OR 1 through b_2.C.
 */
package app.details

import C5.b_2
import T.j

class ManagePropertiesLambda(
    val onManagePropertiesClick: () -> Unit,
    val changed: Int
) : (j, Int) -> Unit {

    override fun invoke(content: j, changed: Int): Unit {
        PageComposables.OverflowMenuButton(
            onManagePropertiesClick,
            content,
            b_2.C(this.changed or 1)
        )
    }
}
