/*
 * Holds one string serialized as the value of a "$eq" key.
 */
package com.fendefen.sdk.filter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterEqual(@Json(name = "\$eq") val eq: String)
