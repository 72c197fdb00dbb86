package com.fendefen.sdk.collectionpoints.model

import com.mapbox.geojson.Point
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The representation of a collection point.
 *
 * @property id The collection point ID
 * @property name The collection point name
 * @property geometry The collection point geometry in WGS84
 */
@JsonClass(generateAdapter = true)
data class CollectionPoint(
    @Json(name = "_id")
    val id: String,
    val name: String?,
    val geometry: Point?,
)
