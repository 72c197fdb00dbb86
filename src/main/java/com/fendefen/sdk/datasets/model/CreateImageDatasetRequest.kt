package com.fendefen.sdk.datasets.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request body for creating an image dataset. `type` defaults to `image`.
 */
@JsonClass(generateAdapter = true)
data class CreateImageDatasetRequest(
    val name: String,
    val project: String?,
    val mission: String?,
    val flight: String?,
    val geometry: com.mapbox.geojson.Geometry?,
    val width: Int?,
    val height: Int?,
    @Json(name = "exif_orientation") val exifOrientation: Int?,
    val components: List<CreateDatasetImageComponent>,
    val type: String = "image",
)
