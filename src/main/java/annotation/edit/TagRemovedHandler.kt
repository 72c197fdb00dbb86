/*
 * Drops a tag from the form's list. Selected tags are also queued in tagsToDelete, which is copied
 * into the controller's state map.
 */
package annotation.edit

import tags.AnnotationTarget

class TagRemovedHandler(
    private val fragment: CreateEditAnnotationController
) : (AnnotationTarget) -> Unit {
    override fun invoke(tag: AnnotationTarget) {
        val state = fragment.state
        if (tag.selected) {
            state.tagsToDelete.add(tag)
            state.state["tagsToDelete"] = state.tagsToDelete
        }
        state.tagsLiveData.value = (state.tagsLiveData.value ?: emptyList()).minus(tag)
    }
}
