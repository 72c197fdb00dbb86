/*
 * Describes a titled screen. Loading carries only the title, while Content adds the property rows
 * and the single image attachment, which the click lambdas read.
 */
package app.screens

import app.ui.TextResolver
import app.ui.attachments.ImageAttachmentItem
import app.ui.attachments.PropertyItem

sealed interface UiState {
    val title: TextResolver

    data class Loading(
        override val title: TextResolver
    ) : UiState

    data class Content(
        override val title: TextResolver,
        val properties: List<PropertyItem>,
        val image: ImageAttachmentItem
    ) : UiState
}
