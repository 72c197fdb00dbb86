package annotation.edit

class AttachmentRemovedHandler(
    private val fragment: CreateEditAnnotationController
) : (AnnotationAttachment) -> Unit {
    override fun invoke(attachment: AnnotationAttachment) {
        val state = fragment.state
        // Only remote attachments are queued for removal; the queue is copied to savedStateHandle
        // so it survives process death.
        if (attachment is AnnotationAttachment.RemoteAttachment) {
            state.attachmentsToRemove.add(attachment)
            state.savedStateHandle["attachmentsToRemove"] = state.attachmentsToRemove
        }
        // A null list counts as empty; minus drops only the first equal item.
        state.attachmentsLiveData.value = (state.attachmentsLiveData.value ?: emptyList()).minus(attachment)
    }
}
