/*
 * Mapbox style holding an ordered list of layer templates, empty by default.
 */
package com.fendefen.sdk.styles.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MapboxStyle(
    val layers: List<MapboxLayerTemplate> = emptyList()
)
