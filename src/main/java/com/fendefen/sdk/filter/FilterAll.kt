/*
 * Holds a list of strings serialized as the value of a "$all" key.
 */
package com.fendefen.sdk.filter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterAll(@Json(name = "\$all") val all: List<String>)
