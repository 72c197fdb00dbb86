/*
 * Calls renderPlaceholder with the stored content state and changed with its lowest bit set.
 */
package app.screens

class ContentPreviewLambda(
        private val state: UiState.Content,
        private val changed: Int
) : (T.j, Int) -> Unit {
    override fun invoke(compose: T.j, i: Int) {
        renderPlaceholder(state, compose, C5.b_2.C(changed or 1))
    }
}
