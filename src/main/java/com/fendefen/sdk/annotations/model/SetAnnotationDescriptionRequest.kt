package com.fendefen.sdk.annotations.model

import com.squareup.moshi.JsonClass

/**
 * Both fields are required, and description may be an empty string.
 */
@JsonClass(generateAdapter = true)
class SetAnnotationDescriptionRequest(
    val annotation: String,
    val description: String
)
