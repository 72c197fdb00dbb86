package com.fendefen.sdk.features.model

import com.squareup.moshi.JsonClass

/**
 * Both fields are required, and the JSON keys match the property names.
 */
@JsonClass(generateAdapter = true)
data class BuildHistogramRequest(val attribute: String, val collection: String)
