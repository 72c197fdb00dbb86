/*
 * Wraps an optional bounding box under JSON key "bbox", defaulting to null.
 */
package com.fendefen.sdk.missions.model

import com.mapbox.geojson.BoundingBox
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RealBoundingBox(
    val bbox: BoundingBox? = null
)
