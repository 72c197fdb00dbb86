/*
 * Pairs an annotation string with a GeoJSON Geometry to assign to it.
 */
package com.fendefen.sdk.annotations.model

import com.squareup.moshi.JsonClass
import com.mapbox.geojson.Geometry

@JsonClass(generateAdapter = true)
class SetAnnotationGeometryRequest(
    val annotation: String,
    val geometry: Geometry
)
