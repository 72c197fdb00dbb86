/*
 * Request naming a collection and whether its features should be shown, sent under show_features.
 */
package com.fendefen.sdk.features.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DescribeCollectionRequest(
        val collection: String,
        @Json(name = "show_features")
        val showFeatures: Boolean
)
