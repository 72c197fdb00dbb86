/*
 * A LayoutItem for vector tiles, whose optional properties hold a MapboxStyle read from the _style
 * key.
 */
package com.fendefen.sdk.maps.model

import com.fendefen.sdk.styles.model.MapboxStyle
import com.mapbox.geojson.Geometry
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * categories defaults to an empty list, so callers of the constructor need not pass it.
 */
@JsonClass(generateAdapter = true)
data class LayoutVectorTiles(
    @Json(name = "_id") val id: String,
    val name: String,
    val collection: String?,
    val url: String,
    val geometry: Geometry?,
    val categories: List<String> = emptyList(),
    val properties: Properties?
) : LayoutItem() {
    /**
     * Nested holder for the style under the JSON key _style, which may be null.
     */
    @JsonClass(generateAdapter = true)
    data class Properties(
        @Json(name = "_style") val style: MapboxStyle?
    )
}
