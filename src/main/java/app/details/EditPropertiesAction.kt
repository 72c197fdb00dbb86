/*
 * Forwards each call to onEditPropertiesClicked of the captured Content state.
 */
package app.details

class EditPropertiesAction(
    val state: VectorFeatureDetailsState.Content
) : () -> Unit {

    override fun invoke(): Unit {
        state.onEditPropertiesClicked.invoke()
    }
}
