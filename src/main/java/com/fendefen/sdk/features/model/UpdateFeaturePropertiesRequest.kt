/*
 * Request carrying a feature id, sent as "feature", and the properties to update.
 */
package com.fendefen.sdk.features.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpdateFeaturePropertiesRequest(
    val properties: Map<String, Any>,
    @Json(name = "feature") val featureId: String
)
