/*
 * Renders one of two screens chosen by variant. With 0, state is cast to UiState and
 * renderScaffold gets onClick as its close action. With any other value, state is cast to
 * DetailsState and PageComposables.StateContent gets onClick as its take-picture action. Both pass
 * changed with bit 1 set.
 */
package app.screens

import app.details.DetailsState
import app.details.PageComposables

class ContentStateLambda(
    private val state: Any,
    private val onClick: () -> Unit,
    private val changed: Int,
    private val variant: Int
) : (T.j, Int) -> Unit {
    override fun invoke(composer: T.j, i: Int): Unit = when (variant) {
        0 -> {
            // If the state does not match the variant's type, such as a DetailsState with variant
            // 0, this cast throws ClassCastException.
            val state = state as UiState
            val onCloseClick = onClick
            val changed = changed
            renderScaffold(
                state = state,
                onCloseClick = onCloseClick,
                composer = composer,
                i = C5.b_2.C(changed or 1)
            )
        }
        else -> {
            val state = state as DetailsState
            val onTakePictureClicked = onClick
            val changed = changed
            PageComposables.StateContent(
                state = state,
                onTakePictureClicked = onTakePictureClicked,
                composer = composer,
                i = C5.b_2.C(changed or 1)
            )
        }
    }
}
