/*
 * Stores a Content state and a changed value, and calls PageComposables.DetailsContent with them,
 * passing this.changed OR 1 through b_2.C.
 */
package app.details

import C5.b_2
import T.j

class DetailsContentLambda(
    val state: VectorFeatureDetailsState.Content,
    val changed: Int
) : (j, Int) -> Unit {

    override fun invoke(content: j, changed: Int): Unit {
        PageComposables.DetailsContent(
            state,
            content,
            b_2.C(this.changed or 1)
        )
    }
}
