package app.details

import app.ui.TextResolver
import app.ui.attachments.ImageAttachmentItem
import app.ui.attachments.PropertyItem

/**
 * The details sheet's state as PageComposables reads it; a vector feature's details state
 * ([VectorFeatureDetailsState]) is one.
 */
sealed interface AttachmentsUiState {

    val title: TextResolver

    val onManagePropertiesClicked: () -> Unit

    interface Loading : AttachmentsUiState

    interface Content : AttachmentsUiState {
        val properties: List<PropertyItem>
        val attachments: List<ImageAttachmentItem>
        val onTakePictureClicked: () -> Unit
    }
}

/** This state with [onTakePicture] as its take-picture action (Loading shows no such action). */
fun VectorFeatureDetailsState.withTakePicture(onTakePicture: () -> Unit): AttachmentsUiState =
    when (this) {
        is VectorFeatureDetailsState.Content ->
            VectorFeatureDetailsState.Content(title, onManagePropertiesClicked, onEditPropertiesClicked, properties, attachments, onTakePicture, featureId)
        is VectorFeatureDetailsState.Loading -> this
    }
