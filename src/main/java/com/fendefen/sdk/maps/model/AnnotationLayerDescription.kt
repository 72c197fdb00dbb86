package com.fendefen.sdk.maps.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key "_id" fills id, which overrides the MapLayerDescription member.
 */
@JsonClass(generateAdapter = true)
data class AnnotationLayerDescription(
    @Json(name = "_id") override val id: String,
) : MapLayerDescription()
