/*
 * Appends a tag to the form's tag list, treating a null list as empty.
 */
package annotation.edit

import tags.AnnotationTarget

class TagAddedHandler(
    private val fragment: CreateEditAnnotationController
) : (AnnotationTarget) -> Unit {
    override fun invoke(tag: AnnotationTarget) {
        val state = fragment.state
        state.tagsLiveData.value = (state.tagsLiveData.value ?: emptyList()).plus(tag)
    }
}
