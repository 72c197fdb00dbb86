/*
 * A LayoutItem with a required id (JSON _id), name, dataset and url, and an optional geometry.
 */
package com.fendefen.sdk.maps.model

import com.mapbox.geojson.Geometry
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LayoutTile(
    @Json(name = "_id") val id: String,
    val name: String,
    val dataset: String,
    val url: String,
    val geometry: Geometry?
) : LayoutItem()
