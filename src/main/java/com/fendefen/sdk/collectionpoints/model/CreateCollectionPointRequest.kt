package com.fendefen.sdk.collectionpoints.model

import com.mapbox.geojson.Geometry
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The representation of a collection point creation request.
 *
 * @property collectionTask The id of the parent collection task
 * @property name The name for the new collection point
 * @property datasets The list of datasets ids to add to the new collection point
 * @property geometry The collection point geometry in WGS84 (EPSG:4326)
 */
@JsonClass(generateAdapter = true)
class CreateCollectionPointRequest(
        @Json(name = "collection_task")
        val collectionTask: String,
        val name: String,
        val datasets: List<String>,
        val geometry: Geometry?,
)
