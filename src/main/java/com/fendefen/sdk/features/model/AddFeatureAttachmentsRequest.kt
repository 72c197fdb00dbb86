/*
 * Request body that pairs a feature id, sent as feature, with a list of attachment strings.
 */
package com.fendefen.sdk.features.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AddFeatureAttachmentsRequest(
    @Json(name = "feature") val featureId: String,
    val attachments: List<String>
)
