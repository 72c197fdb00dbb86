/*
 * Calls renderImage with the stored content state and changedF with its lowest bit set.
 */
package app.screens

class ContentStateLambdaWithChanged(
    private val state: UiState.Content, private val changedF: Int
) : (T.j, Int) -> Unit {
    override fun invoke(compose: T.j, i: Int) {
        renderImage(state, compose, C5.b_2.C(changedF or 1))
    }
}
