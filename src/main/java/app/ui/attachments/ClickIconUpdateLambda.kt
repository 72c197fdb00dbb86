/*
 * Keeps onClick and changed and passes them, with the composer, to ClickIcon on every invoke,
 * after setting changed's lowest bit.
 */
package app.ui.attachments

import components.ClickIcon

class ClickIconUpdateLambda(
    val onClick: () -> Unit,
    val changed: Int
) : (T.j, Int) -> Unit {
    override fun invoke(composer: T.j, flags: Int) {
        ClickIcon(
            onClick,
            composer,
            C5.b_2.C(changed or 1)
        )
    }
}
