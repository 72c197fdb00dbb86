package annotation.edit

import tag.TagState

class TagAddedHandler(
    private val fragment: CreateEditAnnotationController
) : (TagState) -> Unit {
    override fun invoke(tag: TagState) {
        val state = fragment.state
        // A null list counts as empty; duplicate tags are not filtered.
        state.tags.value = (state.tags.value ?: emptyList()).plus(tag)
    }
}
