/*
 * Removes an attachment from the form's list, treating a null list as empty. Remote attachments
 * are also queued in attachmentsToRemove, which is copied into the controller's state map.
 */
package annotation.edit

class AttachmentRemovedHandler(
    private val fragment: CreateEditAnnotationController
) : (Attachment) -> Unit {
    override fun invoke(attachment: Attachment) {
        val state = fragment.state
        if (attachment is Attachment.RemoteAttachment) {
            state.attachmentsToRemove.add(attachment)
            state.state["attachmentsToRemove"] = state.attachmentsToRemove
        }
        state.attachmentsLiveData.value = (state.attachmentsLiveData.value ?: emptyList()).minus(attachment)
    }
}
