/*
 * Layout item holding id, name and annotation strings; id maps to JSON "_id".
 */
package com.fendefen.sdk.maps.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LayoutAnnotation(
    @Json(name = "_id") val id: String,
    val name: String,
    val annotation: String
) : LayoutItem()
