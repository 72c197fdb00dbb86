package com.fendefen.sdk.collectionpoints.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request to get collection points details.
 *
 * @property collectionPoints The collection points IDs
 */
@JsonClass(generateAdapter = true)
class DescribeCollectionPointsRequest(
        @Json(name = "collection_points")
        val collectionPoints: List<String>,
)
