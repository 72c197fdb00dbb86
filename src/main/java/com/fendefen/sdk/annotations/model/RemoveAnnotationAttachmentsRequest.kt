/*
 * Names an annotation and the attachment strings to remove from it; both are required.
 */
package com.fendefen.sdk.annotations.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RemoveAnnotationAttachmentsRequest(
    val annotation: String,
    val attachments: List<String>
)
