/*
 * Request carrying one feature id, sent under the JSON key feature.
 */
package com.fendefen.sdk.features.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DescribeFeatureRequest(@Json(name = "feature") val featureId: String)
