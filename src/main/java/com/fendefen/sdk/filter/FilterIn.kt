/*
 * Holds a string list, named eq, serialized under a "$in" key.
 */
package com.fendefen.sdk.filter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterIn(@Json(name = "\$in") val eq: List<String>)
