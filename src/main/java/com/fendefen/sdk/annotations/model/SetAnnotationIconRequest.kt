/*
 * Pairs an annotation id, sent as "annotation" in JSON, with an icon string.
 */
package com.fendefen.sdk.annotations.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SetAnnotationIconRequest(
    @Json(name = "annotation") val annotationId: String,
    val icon: String
)
