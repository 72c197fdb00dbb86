/*
 * Holds the gcpsOriginal list, which is empty when omitted, and an optional FeatureCollection.
 */
package com.fendefen.infield.gcp.data

import com.mapbox.geojson.FeatureCollection
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GcpProperties(
    val gcpsOriginal: List<GcpJson> = emptyList(),
    val geometry: FeatureCollection?
)
