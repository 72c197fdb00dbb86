package app.maps.raster

import app.map.layers.LayerModel

/** A raster tile layer of the mission: [id] names its source and layer, [url] its tiles. */
data class MapRaster(
    override val id: String,
    val url: String,
    val visible: Boolean,
) : LayerModel
