/*
 * Forwards the captured buttonScope and take-picture callback to PageComposables.TakePictureButton
 * on every invoke, with this.changed OR 1 passed through b_2.C.
 */
package app.details

import C.n_2
import C5.b_2
import T.j

class TakePictureButtonLambda(
    val buttonScope: n_2,
    val onTakePictureClicked: () -> Unit,
    val changed: Int
) : (j, Int) -> Unit {

    override fun invoke(content: j, changed: Int): Unit {
        PageComposables.TakePictureButton(
            buttonScope,
            onTakePictureClicked,
            content,
            b_2.C(this.changed or 1)
        )
    }
}
