/*
 * Holds the list of layout items and an optional base group read from the base_section key.
 */
package com.fendefen.sdk.maps.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LayoutResponse(
    val sections: List<LayoutItem>,
    @Json(name = "base_section") val baseSection: LayoutGroup?
)
