/*
 * Calls renderBody with the stored UiState and composer, passing changed with its lowest bit
 * forced on.
 */
package app.screens

class StateLambda(
    private val state: UiState,
    private val changed: Int
) : (T.j, Int) -> Unit {
    override fun invoke(compose: T.j, i: Int) {
        val state = state
        val changed1 = changed
        renderBody(
            state = state,
            composer = compose,
            i = C5.b_2.C(changed1 or 1)
        )
    }
}
