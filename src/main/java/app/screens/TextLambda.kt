/*
 * Calls renderLabelRow with the stored text and close action, passing changed with its lowest bit
 * set, so 4 becomes 5 and 5 stays 5.
 */
package app.screens

class TextLambda(
    private val text: String,
    private val onCloseClick: () -> Unit,
    private val changed: Int
) : (T.j, Int) -> Unit {
    override fun invoke(composer: T.j, i: Int) {
        val text = text
        val onCloseClick1 = onCloseClick
        val changed1 = changed
        renderLabelRow(
            text = text,
            onCloseClick = onCloseClick1,
            composer = composer,
            i = C5.b_2.C(changed1 or 1)
        )
    }
}
