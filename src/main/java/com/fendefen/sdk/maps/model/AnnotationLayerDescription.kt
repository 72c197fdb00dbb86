package com.fendefen.sdk.maps.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key "_id" fills id.
 */
@JsonClass(generateAdapter = true)
data class AnnotationLayerDescription(
    @Json(name = "_id") val id: String,
) : MapLayerDescription()
