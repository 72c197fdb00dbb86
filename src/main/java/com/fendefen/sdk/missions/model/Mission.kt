package com.fendefen.sdk.missions.model

import com.mapbox.geojson.Geometry
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * flightId is not a constructor parameter. For flights ["a","b"] it starts as "a"; for an empty or
 * null list it starts as null. The adapter may overwrite it after construction.
 */
@JsonClass(generateAdapter = true)
data class Mission(
    @Json(name = "_id") val id: String,
    val name: String?,
    @Json(name = "survey_date") val surveyDate: Date,
    val geometry: Geometry?,
    @Json(name = "real_bbox") val realBbox: RealBoundingBox?,
    val flights: List<String>?,
) {
    // Defaults to the first flight; may be overridden when read from JSON
    var flightId: String? = flights?.firstOrNull()
}
