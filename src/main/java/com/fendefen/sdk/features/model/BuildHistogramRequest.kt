/*
 * Request naming an attribute and a collection id, sent as attribute and collection.
 */
package com.fendefen.sdk.features.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BuildHistogramRequest(val attribute: String, @Json(name = "collection") val collectionId: String)
