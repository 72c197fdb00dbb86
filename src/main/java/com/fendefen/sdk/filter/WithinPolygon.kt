/*
 * Polygon as triply nested Double lists, with type defaulting to "Polygon".
 */
package com.fendefen.sdk.filter

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WithinPolygon(
    val coordinates: List<List<List<Double>>>,
    val type: String = "Polygon"
)
