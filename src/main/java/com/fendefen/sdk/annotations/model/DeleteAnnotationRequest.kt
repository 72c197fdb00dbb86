package com.fendefen.sdk.annotations.model

import com.squareup.moshi.JsonClass

/**
 * Request for delete annotation
 *
 * @param annotation the unique identifier of the annotation to delete
 */
@JsonClass(generateAdapter = true)
class DeleteAnnotationRequest(
    val annotation: String
)
