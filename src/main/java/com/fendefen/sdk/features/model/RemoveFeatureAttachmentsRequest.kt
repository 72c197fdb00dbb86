/*
 * Request naming a feature (JSON "feature") and the attachments to remove.
 */
package com.fendefen.sdk.features.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RemoveFeatureAttachmentsRequest(
    @Json(name = "feature") val featureId: String,
    val attachments: List<String>
)
