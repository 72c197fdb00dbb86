/*
 * Lens data with an optional focal length read from "focal_length".
 */
package com.fendefen.sdk.datasets.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Lens(
    @Json(name = "focal_length")
    val focalLength: Double?
)
