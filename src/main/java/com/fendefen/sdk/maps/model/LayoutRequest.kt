/*
 * Three required values, project, mission and mode, that Moshi converts to and from JSON.
 */
package com.fendefen.sdk.maps.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LayoutRequest(
    val project: String,
    val mission: String,
    val mode: LayoutMode,
) {
}
