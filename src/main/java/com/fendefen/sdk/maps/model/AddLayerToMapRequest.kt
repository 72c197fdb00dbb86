/*
 * Request body naming a layer and a map, both required strings.
 */
package com.fendefen.sdk.maps.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AddLayerToMapRequest(
    val layer: String,
    val map: String
)
