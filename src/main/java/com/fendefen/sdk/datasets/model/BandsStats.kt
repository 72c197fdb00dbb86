package com.fendefen.sdk.datasets.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Four band statistics, with "std_dev" given on the stdDev constructor parameter.
 */
@JsonClass(generateAdapter = true)
data class BandsStats(
    val mean: Float,
    @Json(name = "std_dev") val stdDev: Float,
    val min: Float,
    val max: Float,
)
