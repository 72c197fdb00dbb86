/*
 * Moshi-generated MapLayerDescription subtype that carries only the JSON "_id" value as id.
 */
package com.fendefen.sdk.maps.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnknownLayerDescription(
    @Json(name = "_id") val id: String
) : MapLayerDescription()
