package app.style.model

import com.fendefen.sdk.common.RawJson

/** One Mapbox layer of a vector tile collection: its type, filter, zoom range and paint/layout JSON. */
data class TileStyle(
    val layerId: String,
    val layerType: String,
    val rawExpression: RawJson?,
    val properties: Properties?,
    val minZoom: Double?,
    val maxZoom: Double?,
) {
    /** paint and layout as one JSON object. */
    data class Properties(val value: String)
}
