package annotation.edit

import creation.AnnotationCreationState

import kotlinx.coroutines.launch

class SaveCreateHandler(
    private val fragment: CreateEditAnnotationController
) : () -> Unit {
    override fun invoke() {
        val state = fragment.state
        // Expanded marks a save in progress, so repeated taps launch only one save.
        if (state.creationState.value != AnnotationCreationState.Expanded) {
            state.creationState.value = AnnotationCreationState.Expanded
            fragment.coroutineScope.launch(block = SaveAnnotationTask(fragment))
        }
    }
}
