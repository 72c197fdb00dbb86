/*
 * Calls PageComposables.TitleBar with the captured text, then the manage-properties and close
 * callbacks in that order, plus this.changed OR 1 through b_2.C.
 */
package app.details

import C5.b_2
import T.j

internal class MessageScreenLambda(
    val text: String,
    val onManagePropertiesClick: () -> Unit,
    val onCloseClick: () -> Unit,
    val changed: Int
) : (j, Int) -> Unit {

    override fun invoke(content: j, changed: Int): Unit {
        PageComposables.TitleBar(
            text,
            onManagePropertiesClick,
            onCloseClick,
            content,
            b_2.C(this.changed or 1)
        )
    }
}
