/*
 * Pairs an annotation id, written to JSON as "annotation", with its description text.
 */
package com.fendefen.sdk.annotations.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SetAnnotationDescriptionRequest(
    @Json(name = "annotation") val annotationId: String,
    val description: String
)
