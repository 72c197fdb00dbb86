/*
 * Image dataset record with optional GeoJSON geometry, pixel size, acquisition date, sensor, lens
 * and camera parameters, plus a required list of components. Snake_case keys map through @Json,
 * and categories and cameraParameters default to empty lists when absent.
 */
package com.fendefen.sdk.datasets.model

import com.mapbox.geojson.Geometry
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageDataset(
    val type: String,
    override val ingestion: Ingestion,
    val project: String?,
    val mission: String?,
    @Json(name = "_id") val id: String,
    val name: String,
    val categories: List<String> = emptyList(),
    val geometry: Geometry?,
    val components: List<ImageDatasetComponent>,
    val width: Int?,
    val height: Int?,
    @Json(name = "acquisition_date") val acquisitionDate: String?,
    val sensor: Sensor?,
    val lens: Lens?,
    @Json(name = "camera_parameters") val cameraParameters: List<CameraParameters> = emptyList(),
    @Json(name = "vertical_srs_wkt") val verticalSrsWkt: String?,
) : Dataset()
