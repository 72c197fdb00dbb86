/*
 * Captures a state, two callbacks and a changed value, and each invoke passes them to
 * PageComposables.Screen, with this.changed OR 1 sent through b_2.C in place of the changed value
 * invoke receives.
 */
package app.details

import C5.b_2
import T.j

// Restarts the screen with the captured arguments on recomposition
internal class DetailsStateLambda(
    val state: VectorFeatureDetailsState,
    val onCloseClick: () -> Unit,
    val onTakePictureClicked: () -> Unit,
    val changed: Int
) : (j, Int) -> Unit {

    override fun invoke(content: j, changed: Int): Unit {
        PageComposables.Screen(
            state,
            onCloseClick,
            onTakePictureClicked,
            content,
            b_2.C(this.changed or 1)
        )
    }
}
