/*
 * A Mapbox layer with a required id and type. Paint and layout default to empty maps, while filter
 * and the zoom bounds may be null.
 */
package com.fendefen.sdk.styles.model

import com.fendefen.sdk.common.RawJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MapboxLayerTemplate(
    val id: String,
    val type: String,
    val filter: RawJson?,
    val paint: Map<String, Any?> = emptyMap(),
    val layout: Map<String, Any?> = emptyMap(),
    val minzoom: Double?,
    val maxzoom: Double?
)
