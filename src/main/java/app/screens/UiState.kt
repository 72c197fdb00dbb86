package app.screens

import app.ui.TextResolver
import app.ui.attachments.Attachment
import app.ui.attachments.ImageAttachmentItem

sealed interface UiState {
    /**
     * Shared by both states, so the title is readable without checking which state is current.
     */
    val title: TextResolver

    data class Loading(
        override val title: TextResolver
    ) : UiState

    data class Content(
        override val title: TextResolver,
        val properties: List<Attachment>,
        val image: ImageAttachmentItem
    ) : UiState
}
