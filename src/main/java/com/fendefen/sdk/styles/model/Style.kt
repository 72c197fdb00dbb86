/*
 * A style record whose id comes from the JSON key _id. name may be null, the lists and properties
 * default to empty, and style is required.
 */
package com.fendefen.sdk.styles.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Style(
    @Json(name = "_id") val id: String,
    val name: String?,
    val categories: List<String> = emptyList(),
    val properties: Map<String, Any?> = emptyMap(),
    val layers: List<String> = emptyList(),
    val style: MapboxStyle
)
