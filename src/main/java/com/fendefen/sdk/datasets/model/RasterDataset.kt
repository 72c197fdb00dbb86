/*
 * Describes a raster dataset for Moshi codegen; categories and bands fall back to empty lists when
 * absent from the JSON, while "_id" and "horizontal_srs_wkt" map onto id and horizontalSrsWkt.
 */
package com.fendefen.sdk.datasets.model

import com.mapbox.geojson.Geometry
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RasterDataset(
    val type: String,
    override val ingestion: Ingestion,
    val project: String?,
    val mission: String?,
    @Json(name = "_id")
    val id: String,
    val name: String,
    val categories: List<DatasetCategory> = emptyList(),
    val geometry: Geometry?,
    val bands: List<Bands> = emptyList(),
    @Json(name = "horizontal_srs_wkt")
    val horizontalSrsWkt: String?,
    val geotransform: List<Double>?
) : Dataset()
