package com.fendefen.sdk.collectionpoints.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request to add datasets to a collection point.
 *
 * @property collectionPoint The collection point ID
 * @property datasets The list of datasets IDs to add
 */
@JsonClass(generateAdapter = true)
data class AddDatasetsToCollectionPointRequest(
        @Json(name = "collection_point")
        val collectionPoint: String,
        val datasets: List<String>,
)
