package com.fendefen.sdk.annotations.model

import com.squareup.moshi.JsonClass

/**
 * Both fields are required: its adapter rejects null or absent values.
 */
@JsonClass(generateAdapter = true)
class AddAnnotationAttachmentsRequest(
    // Annotation to which we want to add attachments.
    val annotation: String,
    // Unique identifiers of the attachments to add to annotation.
    val attachments: List<String>
)
