package annotation.edit

class PinToProjectHandler(
    private val fragment: CreateEditAnnotationController
) : (Boolean) -> Unit {
    /**
     * Stores the checkbox value in form state for the save.
     */
    override fun invoke(pinned: Boolean) {
        fragment.state.pinnedToProject.value = pinned
    }
}
