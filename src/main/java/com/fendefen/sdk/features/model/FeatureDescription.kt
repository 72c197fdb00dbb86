/*
 * Describes one feature by its "_id", GeoJSON geometry, free-form properties and attachment list;
 * the last two default to empty.
 */
package com.fendefen.sdk.features.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.mapbox.geojson.Geometry

@JsonClass(generateAdapter = true)
data class FeatureDescription(
    @Json(name = "_id") val id: String,
    val geometry: Geometry,
    val properties: Map<String, Any?> = emptyMap(),
    val attachments: List<String> = emptyList()
)
