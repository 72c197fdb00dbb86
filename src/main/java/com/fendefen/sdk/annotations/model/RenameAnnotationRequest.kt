/*
 * Pairs an annotation id, sent in JSON as "annotation", with the new name.
 */
package com.fendefen.sdk.annotations.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RenameAnnotationRequest(
    @Json(name = "annotation") val annotationId: String,
    val name: String
)
