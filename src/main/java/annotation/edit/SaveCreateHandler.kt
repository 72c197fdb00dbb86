/*
 * Starts a save only when the state is not yet Expanded. The state is set before the controller is
 * called, so repeated taps do nothing.
 */
package annotation.edit

import creation.AnnotationCreationState


class SaveCreateHandler(
    private val fragment: CreateEditAnnotationController
) : () -> Unit {
    override fun invoke() {
        val state = fragment.state
        if (state.creationState.value != AnnotationCreationState.Expanded) {
            state.creationState.value = AnnotationCreationState.Expanded
            fragment.onSaveCreateAnnotationClicked()
        }
    }
}
