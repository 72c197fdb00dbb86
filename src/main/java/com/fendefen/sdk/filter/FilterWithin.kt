/*
 * Wraps one WithinPolygon serialized under a "$within" key.
 */
package com.fendefen.sdk.filter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterWithin(@Json(name = "\$within") val within: WithinPolygon)
